// Stand-in for SwipeMenuLayout: the first child is the row; the other children are menu buttons revealed by swiping it left.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Releasing a drag snaps straight to fully open or fully closed, depending on whether more than
 * half the menu is showing; the library's SwipeMenuLayout animates this change instead of jumping.
 */
public class SwipeMenuLayout extends ViewGroup {
    private final int touchSlop;
    private float downX, downY;
    private int downScroll, menuWidth;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (getChildCount() == 0) {
            setMeasuredDimension(resolveSize(0, widthSpec), resolveSize(0, heightSpec));
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthSpec, heightSpec);
        int h = content.getMeasuredHeight();
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                measureChild(menu, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                menuWidth += menu.getMeasuredWidth();
            }
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthSpec), h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        int x = content.getMeasuredWidth();
        content.layout(0, 0, x, content.getMeasuredHeight());
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                menu.layout(x, 0, x + menu.getMeasuredWidth(), menu.getMeasuredHeight());
                x += menu.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            downScroll = getScrollX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dx = Math.abs(event.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                onInterceptTouchEvent(event);
                if (dragging) {
                    scrollTo(Math.max(0, Math.min(menuWidth, downScroll + (int) (downX - event.getX()))), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
