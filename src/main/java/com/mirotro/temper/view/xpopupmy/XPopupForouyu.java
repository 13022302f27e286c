package com.mirotro.temper.view.xpopupmy;

import android.content.Context;

import com.lxj.xpopup.XPopup;

/**
 * The project's own entry to XPopup's builder, used for the chat bubbles' long-press menu.
 */
public class XPopupForouyu {

    public static class Builder extends XPopup.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
