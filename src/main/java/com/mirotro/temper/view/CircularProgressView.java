/*
 * Draws a full background ring with a two-colour gradient and, above it, a progress arc whose
 * sweep is the progress as a percent of a turn. XML attributes give the starting widths, colours
 * and progress. onMeasure fits a centred square into the padded content and rebuilds the
 * background gradient from mColorArray. setProgress either jumps to a value or runs a linear
 * ValueAnimator that updates mProgress, reports each frame to a callback and redraws.
 */
package com.mirotro.temper.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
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

public class CircularProgressView extends View {

    public ValueAnimator getAnimator() {
        return animator;
    }

    private Paint mProgPaint;
    private RectF mRectF;
    /**
     * Percent of a full ring; onDraw sweeps 360 * mProgress / 100 degrees.
     */
    private float mProgress;
    private Paint mBackPaint;
    /**
     * Background gradient colours, kept so onMeasure can rebuild the shader at the real size.
     */
    private int[] mColorArray;
    private ValueAnimator animator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取属性
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        // 背部圆圈
        mBackPaint = new Paint();
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackPaint.setAntiAlias(true);
        mBackPaint.setDither(true);

        mColorArray = new int[]{mTypedArray.getColor(R.styleable.CircularProgressView_backColorS, -0x1),
                mTypedArray.getColor(R.styleable.CircularProgressView_backColorE, -0x1)};


        mBackPaint.setStrokeWidth(mTypedArray.getDimension(R.styleable.CircularProgressView_backWidth, 5));
        // Measured width is still 0 while constructing, so this shader spans nothing until
        // onMeasure replaces it.
        mBackPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray,
                null, Shader.TileMode.MIRROR));

        // 前部圆圈
        mProgPaint = new Paint();
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setAntiAlias(true);
        mProgPaint.setDither(true);
        mProgPaint.setStrokeWidth(mTypedArray.getDimension(R.styleable.CircularProgressView_progWidth, 10));
        mProgPaint.setColor(mTypedArray.getColor(R.styleable.CircularProgressView_progColor, 0xFF0000FF));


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
        // Shrinking by the wider stroke keeps the whole stroke, which is centred on the circle
        // path, inside the content; the compound assignment truncates the float to int. Example: a
        // 200x150 view with padding 10 per side and strokes 5 and 10 gives content 180x130 and
        // diameter 130 - 10 = 120.
        diameter -= maxPaint.getStrokeWidth();

        // Centres the square: with those numbers l = (180 - 120) / 2 + 10 = 40 and t = (130 - 120)
        // / 2 + 10 = 15.
        int l = (contentW - diameter) / 2 + getPaddingLeft();
        int t = (contentH - diameter) / 2 + getPaddingTop();
        mRectF = new RectF(l, t, l + diameter, t + diameter);
        if (mColorArray != null && mColorArray.length > 1) {
            Out.out("测量的height&&widht==" + getMeasuredHeight() + "   ==" + getMeasuredWidth());
            // Gradient runs from (0,0) to (measured height, measured width) and uses mColorArray,
            // which setBackColor also overwrites.
            mBackPaint.setShader(new LinearGradient(0, 0, getMeasuredHeight(), getMeasuredWidth(),
                    mColorArray, null, Shader.TileMode.MIRROR));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        // Angles run clockwise from three o'clock, so the arc starts at 275 degrees, just past the
        // top; progress 25 sweeps 90 degrees.
        canvas.drawArc(mRectF, 275, 360 * mProgress / 100, false, mProgPaint);
    }


    public float getProgress() {
        return mProgress;
    }


    /**
     * Sets the value at once without touching a running animator, which can overwrite it on its
     * next frame.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();

    }

    /**
     * Each step is wrapped so the call does not throw when no animator has been created yet;
     * progress then returns to 0 straight away.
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
     * Cancels any earlier animation so only one animator writes mProgress, then animates from the
     * current value to progress over duration milliseconds. A duration of 0 or less sets the value
     * at once and skips the callback; otherwise the callback must be non-null, since every frame
     * passes it the value.
     */
    public void setProgress(int progress, long duration, MyCicleProgressUpdateCallback myCicleProgressUpdateCallback) {
        if (animator != null) {
            animator.cancel();
        }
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
                myCicleProgressUpdateCallback.onProgress(mProgress);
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

    public void setProgWidth(int width) {
        mProgPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgColor(int color) {
        // Takes a colour resource id; the shader is cleared because while a paint has a shader its
        // colour is not used for drawing.
        mProgPaint.setColor(ContextCompat.getColor(getContext(), color));
        mProgPaint.setShader(null);
        invalidate();
    }

    /**
     * Both arguments are colour resource ids. Replacing mColorArray means the next onMeasure
     * rebuilds the gradient with these colours.
     */
    public void setBackColor(int colors, int colore) {
        mColorArray = new int[]{ContextCompat.getColor(getContext(), colors), ContextCompat.getColor(getContext(), colore)};
        mBackPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
        invalidate();
    }


    public void setProgColor(int colors, int colore) {
        // These colours apply to the progress arc only; mColorArray stays with the background ring.
        int[] progColors = new int[]{ContextCompat.getColor(getContext(), colors), ContextCompat.getColor(getContext(), colore)};
        // Gradient length is fixed at the width measured at call time; onMeasure does not rebuild
        // the progress shader.
        mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), progColors, null, Shader.TileMode.MIRROR));
        invalidate();
    }


    public void setProgColor(int[] colorArray) {
        // LinearGradient needs at least two colours, so null or shorter input is ignored and the
        // paint is left unchanged.
        if (colorArray == null || colorArray.length < 2) {
            return;
        }
        int[] progColors = new int[colorArray.length];
        for (int i = 0; i < colorArray.length; i++) {
            progColors[i] = ContextCompat.getColor(getContext(), colorArray[i]);
        }
        mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), progColors, null, Shader.TileMode.MIRROR));
        invalidate();
    }


}
