// Stand-in for XPopup's BasePopupView: a full-window overlay on the activity's decor view holding getImplLayoutId().
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    protected final FrameLayout contentView;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        contentView = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int max = popupInfo.maxWidth;
                if (max > 0 && MeasureSpec.getSize(widthSpec) > max) {
                    int mode = MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
                    widthSpec = MeasureSpec.makeMeasureSpec(max, mode);
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        contentView.setClickable(true);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> dismiss());
    }

    protected abstract int getImplLayoutId();

    public BasePopupView show() {
        if (getParent() == null) {
            Context c = getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (!(c instanceof Activity)) {
                throw new IllegalStateException("A popup needs an Activity context");
            }
            ViewGroup decor = (ViewGroup) ((Activity) c).getWindow().getDecorView();
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        init();
        return this;
    }

    protected void init() {
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        // Any non-null PopupAnimation gives the same 200 ms fade-in, and dismissal is instant;
        // XPopup plays the chosen animation, such as a scale or slide, on show and dismiss.
        if (popupInfo.popupAnimation != null) {
            contentView.setAlpha(0f);
            contentView.animate().alpha(1f).setDuration(200).start();
        }
        onShow();
    }

    protected void initPopupContent() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentView, true);
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            onDismiss();
        }
    }

    protected void onDismiss() {
    }
}
