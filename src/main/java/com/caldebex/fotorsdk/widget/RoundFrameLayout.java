/*
 * Clips a ConstraintLayout, background and children included, to a rounded rectangle and can
 * outline the same edge with a horizontal gradient between two colours. Radius, stroke width and
 * colours are read from the RoundLayout attributes. onSizeChanged rebuilds the clip path and
 * gradient for each new size, and draw wraps the normal drawing in that clip.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldebex.fotorsdk.R;

public class RoundFrameLayout extends ConstraintLayout {

    private final Paint strokePaint = new Paint();
    private final Path clipPath = new Path();
    private float radius = 0F;
    private float strokeWidth;
    /**
     * Both gradient ends default to transparent, and attributes missing from the layout also leave
     * them at 0, which is fully transparent.
     */
    private final int[] strokeColors = {Color.TRANSPARENT, Color.TRANSPARENT};


    public RoundFrameLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private int dpToPx(float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
        return (int) px;
    }

    private void initAttributes(Context context, AttributeSet attrs, int defAttr) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout, defAttr, 0);

        radius = a.getDimension(R.styleable.RoundLayout_radius, 0);
        strokeWidth = a.getDimension(R.styleable.RoundLayout_strokeWidth, 0);
        // stroke color
        strokeColors[0] = a.getColor(R.styleable.RoundLayout_strokeStartColor, 0);
        strokeColors[1] = a.getColor(R.styleable.RoundLayout_strokeEndColor, 0);
        a.recycle();

        // paint
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dpToPx(strokeWidth));
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // The clip applies to background, content and children alike, and restoring to the saved
        // count removes it before the parent continues drawing.
        int i = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        // The border is drawn only for a positive width, the same check that decides whether its
        // shader is created.
        if (strokeWidth > 0) {
            canvas.drawPath(clipPath, strokePaint);
        }
        canvas.restoreToCount(i);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // update clip path
        clipPath.reset();
        // Equal x and y radii give circular corners; with a radius of 0 the path is a plain
        // rectangle covering the view.
        clipPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
        clipPath.close();

        // update stroke paint
        if (strokeWidth > 0) {
            LinearGradient linearGradient = new LinearGradient(0, (int) (h * 0.5f), w, (int) (h * 0.5f), strokeColors, null, Shader.TileMode.CLAMP);
            strokePaint.setShader(linearGradient);
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Passes the current size as both new and old size so the path is rebuilt with the new
        // radius without waiting for a layout change.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }
}
