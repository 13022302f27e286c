// Stand-in for XPopup's PopupInfo: the options an XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public int maxWidth;
    public boolean hasShadowBg = true;
    public boolean isCenterHorizontal;
    public View atView;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition;
}
