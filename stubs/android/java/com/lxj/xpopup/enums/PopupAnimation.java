// Stand-in for XPopup's PopupAnimation: the only animation the app asks for (a fade-in).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScrollAlphaFromTop
}
