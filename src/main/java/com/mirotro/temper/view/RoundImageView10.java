/*
 * Clips the image content to a rounded rectangle with a 10dp corner radius on each draw.
 */
package com.mirotro.temper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose corners are rounded by 10dp.
 */
public class RoundImageView10 extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundImageView10(Context context) {
        super(context);
    }

    public RoundImageView10(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView10(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converted to pixels on each draw; at density 3 the radius is 30px.
        float r = 10 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, r, r, Path.Direction.CW);
        canvas.save();
        // The clip is set before super.onDraw so that the drawable is cut, and save/restore keeps
        // it from affecting later drawing. The background is drawn outside onDraw and is not
        // clipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
