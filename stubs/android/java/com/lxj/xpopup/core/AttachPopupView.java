// Stand-in for XPopup's AttachPopupView: its content opens next to the builder's atView (above it for PopupPosition.Top).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
        contentView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    protected Drawable getPopupBackground() {
        return null;
    }

    @Override
    protected void init() {
        super.init();
        contentView.setBackground(getPopupBackground());
        if (popupInfo.atView != null) {
            contentView.setVisibility(INVISIBLE);
            post(this::place);
        }
    }

    private void place() {
        View at = popupInfo.atView;
        int[] a = new int[2];
        int[] me = new int[2];
        at.getLocationInWindow(a);
        getLocationInWindow(me);
        int w = contentView.getWidth();
        int h = contentView.getHeight();
        int x = popupInfo.isCenterHorizontal ? a[0] + (at.getWidth() - w) / 2 : a[0];
        // Above only for PopupPosition.Top, else below, then clamped into the overlay; XPopup
        // picks the side with room when no position is set.
        int y = popupInfo.popupPosition == PopupPosition.Top ? a[1] - h : a[1] + at.getHeight();
        contentView.setTranslationX(Math.max(0, Math.min(x - me[0], getWidth() - w)));
        contentView.setTranslationY(Math.max(0, Math.min(y - me[1], getHeight() - h)));
        contentView.setVisibility(VISIBLE);
    }
}
