/*
 * Draws a stroked circular arc. While an animation runs, the arc sweeps from startAngle around to
 * a full circle, using an AlphaAnimation's alpha value as the 0-to-1 sweep fraction. Attributes
 * set the stroke width, colour and start angle. onSizeChanged recomputes the square track rect
 * that onDraw strokes.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Transformation;

import com.caldebex.photoeffectstudio.R;

public class CircleAnimView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float strokeWidth;
    private RectF bounds; // the track rect
    private int startAngle;  // in degrees.

    private AlphaAnimation alphaAnimation;
    private Transformation transformation;
    private boolean animating;

    public CircleAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle, 0);
    }

    /**
     * Fits the track into the largest square at the top-left, inset by half the stroke so the
     * stroke is not clipped; e.g. a 100x80 view with a 4px stroke gives the rect (2,2)-(78,78).
     */
    private void updateBounds() {
        final int size = Math.min(getWidth(), getHeight());
        final float pad = strokeWidth / 2;
        bounds = new RectF(pad, pad, size - pad, size - pad);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        final Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.CircleAnimView, defStyle, defStyleRes);
        // Defaults to 2dp, converted to pixels for the current display density.
        strokeWidth = a.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        int color = a.getColor(3, context.getResources().getColor(R.color.fotor_controlNormal_light));
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        startAngle = a.getInteger(2, 0);
        a.getInteger(0, 1000);
        a.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating) {
            final long time = getDrawingTime();
            // The alpha animation serves only as a clock: its alpha at the current drawing time
            // becomes the sweep fraction, so 0.5 draws a 180-degree arc.
            alphaAnimation.getTransformation(time, transformation);
            float scale = transformation.getAlpha();
            canvas.drawArc(bounds, startAngle, 360 * scale, false, paint);
            // Once the sweep reaches a full circle the flag drops, so the frame requested below
            // draws no arc and requests no further frames.
            if (scale >= 1.0f) {
                animating = false;
            }
            // Requests the next frame; on API 16 and up the request is synced to the display's
            // animation timing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            } else {
                postInvalidate();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();
    }
}
