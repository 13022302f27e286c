// Stand-in for XPopup's PopupPosition: Top opens an attached popup above its view (default: below).
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Top
}
