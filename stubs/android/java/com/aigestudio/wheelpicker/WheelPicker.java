// Stand-in for AigeStudio's WheelPicker: a vertical wheel list drawn in code; dragging it settles on an item.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List data = new ArrayList();
    private int current;
    private int visibleCount = 5;
    private int itemTextColor = Color.GRAY;
    private int selectedItemTextColor = Color.BLACK;
    private int indicatorColor = Color.TRANSPARENT;
    private boolean atmospheric;
    private boolean curved;
    private float downY;
    private int offset;
    private OnItemSelectedListener onItemSelectedListener;
    private OnWheelChangeListener onWheelChangeListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
        invalidate();
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        visibleCount = Math.max(1, count);
        requestLayout();
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public void setItemTextSize(int size) {
        paint.setTextSize(size);
        requestLayout();
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        current = Math.max(0, Math.min(current, this.data.size() - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public int getCurrentItemPosition() {
        return current;
    }

    public void setSelectedItemPosition(int position) {
        current = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        onWheelChangeListener = listener;
    }

    private int itemHeight() {
        return (int) (paint.getTextSize() * 1.6f);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float textWidth = 0;
        for (Object o : data) {
            textWidth = Math.max(textWidth, paint.measureText(String.valueOf(o)));
        }
        int w = (int) textWidth + getPaddingLeft() + getPaddingRight();
        int h = itemHeight() * visibleCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = itemHeight();
        float cy = getHeight() / 2f;
        float half = visibleCount * h / 2f;
        if (indicatorColor != Color.TRANSPARENT) {
            paint.setColor(indicatorColor);
            canvas.drawLine(0, cy - h / 2f, getWidth(), cy - h / 2f, paint);
            canvas.drawLine(0, cy + h / 2f, getWidth(), cy + h / 2f, paint);
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < data.size(); i++) {
            float y = cy + (i - current) * h + offset;
            float distance = Math.abs(y - cy);
            if (distance > half + h) {
                continue;
            }
            paint.setColor(distance < h / 2f ? selectedItemTextColor : itemTextColor);
            if (atmospheric) {
                paint.setAlpha(Math.max(40, 255 - (int) (215 * distance / (half + h))));
            }
            canvas.save();
            if (curved) {
                // A vertical squash by the cosine of the distance stands in for the curve;
                // AigeStudio's wheel rotates items in 3D with a Camera.
                canvas.scale(1f, (float) Math.cos(Math.min(1.4, distance / half * Math.PI / 2)), getWidth() / 2f, y);
            }
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
            canvas.restore();
        }
    }

    /**
     * Only dragging is handled: there is no fling or scroller, so state 2 (scrolling) never
     * reaches the change listener. AigeStudio's wheel keeps turning after release and reports that
     * state.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(-(data.size() - 1 - current) * h, Math.min(current * h, (int) (event.getY() - downY)));
                if (onWheelChangeListener != null) {
                    onWheelChangeListener.onWheelScrollStateChanged(1);
                    onWheelChangeListener.onWheelScrolled(offset);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the wheel snaps at once to the nearest item. For example, with 40 px
                // items, a 70 px drag down from item 5 gives 5 - round(1.75) = 3, where
                // AigeStudio's wheel animates into place.
                int target = current - Math.round(offset / (float) h);
                offset = 0;
                setSelectedItemPosition(target);
                if (onWheelChangeListener != null) {
                    onWheelChangeListener.onWheelScrollStateChanged(0);
                    onWheelChangeListener.onWheelSelected(current);
                }
                if (onItemSelectedListener != null && !data.isEmpty()) {
                    onItemSelectedListener.onItemSelected(this, data.get(current), current);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
