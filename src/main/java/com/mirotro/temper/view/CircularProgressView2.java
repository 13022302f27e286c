/*
 * Draws the same ring and arc as CircularProgressView, but here the background ring is a single
 * colour and the optional two-colour gradient belongs to the progress arc. mColorArray holds that
 * gradient. It is set from the progColorS and progColorE attributes or from the gradient setters,
 * and it is re-applied to the progress paint on every onMeasure. setProgress animates linearly
 * without a callback.
 */
package com.mirotro.temper.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.mirotro.temper.R;
import com.mirotro.temper.utils.Out;

public class CircularProgressView2 extends View {
    public ValueAnimator getAnimator() {
        return animator;
    }

    private Paint mProgPaint;
    private RectF mRectF;
    private float mProgress;
    private Paint mBackPaint;
    private int[] mColorArray;
    private ValueAnimator animator;

    public CircularProgressView2(Context context) {
        this(context, null);
    }

    public CircularProgressView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CircularProgressView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取属性
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        // 背部圆圈
        mBackPaint = new Paint();
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackPaint.setAntiAlias(true);
        mBackPaint.setDither(true);


        mBackPaint.setStrokeWidth(mTypedArray.getDimension(R.styleable.CircularProgressView_backWidth, 5));
        // The background colour is read from the progColor attribute, defaulting to transparent.
        mBackPaint.setColor(mTypedArray.getColor(R.styleable.CircularProgressView_progColor, Color.TRANSPARENT));

        // 前部圆圈
        mProgPaint = new Paint();
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setAntiAlias(true);
        mProgPaint.setDither(true);
        mProgPaint.setStrokeWidth(mTypedArray.getDimension(R.styleable.CircularProgressView_progWidth, 10));


        int colors = mTypedArray.getColor(R.styleable.CircularProgressView_progColorS, -0x1);
        int colore = mTypedArray.getColor(R.styleable.CircularProgressView_progColorE, -0x1);
        // -1 is both the default and the not-set marker, so a gradient is used only when both ends
        // are given and neither equals -1; otherwise the arc keeps the paint's default colour.
        if (colors == -1 || colore == -1) {
            mColorArray = null;

        } else {
            mColorArray = new int[]{colors, colore};

        }


        mProgress = mTypedArray.getFloat(R.styleable.CircularProgressView_progress, 0);
        mTypedArray.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int paddingH = getPaddingLeft() + getPaddingRight(); // 水平方向 padding
        int contentW = getMeasuredWidth() - paddingH; // View 宽度减去 padding
        int paddingV = getPaddingTop() + getPaddingBottom(); // 竖直方向 padding
        int contentH = getMeasuredHeight() - paddingV; // View 高度减去 padding
        int diameter = contentW > contentH ? contentH : contentW; // 比较宽高，以小的值作为直径
        Paint maxPaint = mBackPaint.getStrokeWidth() > mProgPaint.getStrokeWidth() ?
                mBackPaint : mProgPaint; // 获取较大宽度的 Paint
        // Subtracting the wider stroke keeps the centred stroke inside the content. For example,
        // content 100x120 with strokes 5 and 10 gives diameter 100 - 10 = 90, and l = (100 - 90) /
        // 2 plus the left padding.
        diameter -= maxPaint.getStrokeWidth();

        int l = (contentW - diameter) / 2 + getPaddingLeft();
        int t = (contentH - diameter) / 2 + getPaddingTop();
        mRectF = new RectF(l, t, l + diameter, t + diameter);
        if (mColorArray != null && mColorArray.length > 1) {
            // Rebuilt here because the gradient's length depends on the measured width, which is 0
            // before layout.
            mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        // Sweep is 360 * mProgress / 100 degrees from 275, just past the top; progress 50 draws
        // half a ring.
        canvas.drawArc(mRectF, 275, 360 * mProgress / 100, false, mProgPaint);
    }

    public float getProgress() {
        return mProgress;
    }


    /**
     * Jumps immediately; a running animator still overwrites mProgress on its next frame.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();

    }

    /**
     * Guarded so it works before any animator exists; then resets progress to 0.
     */
    public void stopProgress() {
        try {
            animator.cancel();
        } catch (Exception e) {
        }

        try {
            setProgress(0);
        } catch (Exception e) {
        }
    }

    /**
     * Cancels any earlier animation, then animates from the current value to progress over
     * duration milliseconds; a duration of 0 or less jumps straight to the value.
     */
    public void setProgress(int progress, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        // Created even when duration is 0 or less, so getAnimator then returns an animator that
        // never ran.
        animator = ValueAnimator.ofFloat(mProgress, progress);

        if (duration <= 0) {
            animator.cancel();
            setProgress(progress);
            Out.out("执行删除动画没？");
            return;
        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();

            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.start();

    }

    public void setBackWidth(int width) {
        mBackPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBackColor(int color) {
        // The argument is a colour resource id, resolved through the context.
        mBackPaint.setColor(ContextCompat.getColor(getContext(), color));
        invalidate();
    }

    public void setProgWidth(int width) {
        mProgPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgColor(int color) {
        mProgPaint.setColor(ContextCompat.getColor(getContext(), color));
        // mColorArray is kept, so the next onMeasure puts its gradient back over this solid
        // colour.
        mProgPaint.setShader(null);
        invalidate();
    }

    public void setProgColor(int colors, int colore) {
        // Stored in mColorArray so later measures keep these colours; resource ids are resolved
        // first.
        mColorArray = new int[]{ContextCompat.getColor(getContext(), colors), ContextCompat.getColor(getContext(), colore)};
        mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
        invalidate();
    }

    public void setProgColor(int[] colorArray) {
        // Fewer than two colours cannot form a LinearGradient, so null or short input is ignored
        // and mColorArray is kept.
        if (colorArray == null || colorArray.length < 2) {
            return;
        }
        mColorArray = new int[colorArray.length];
        for (int i = 0; i < colorArray.length; i++) {
            mColorArray[i] = ContextCompat.getColor(getContext(), colorArray[i]);
        }
        mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
        invalidate();
    }


}
