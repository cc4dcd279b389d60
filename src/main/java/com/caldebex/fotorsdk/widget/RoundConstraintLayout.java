/*
 * A ConstraintLayout whose whole drawing, background and children included, is clipped to a
 * rounded rectangle and can be outlined along that edge with a horizontal two-colour gradient.
 * Radius, stroke width and the two colours come from layout attributes. onSizeChanged and
 * setRadius rebuild the path and shader, and draw applies them around the normal drawing. A skin
 * helper loads background attributes at construction and reapplies them when the skin changes or a
 * background resource is set.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldebex.fotorsdk.R;
import com.tradplus.ads.SkinSupportable;
import com.tradplus.ads.SkinBackgroundHelper;

public class RoundConstraintLayout extends ConstraintLayout implements SkinSupportable {

    private final Paint strokePaint = new Paint();
    private final Path clipPath = new Path();
    private float radius = 0F;
    private float strokeWidth;
    /**
     * Start and end colours of the border gradient; both stay transparent unless the attributes
     * set them.
     */
    private final int[] strokeColors = {Color.TRANSPARENT, Color.TRANSPARENT};

    private SkinBackgroundHelper skinHelper;


    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The skin helper is created before initAttributes and reads its background attributes
        // from the same AttributeSet and default style.
        skinHelper = new SkinBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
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
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving first lets restoreToCount drop the clip afterwards, so drawing outside this view
        // is not clipped. The stroke is drawn before the restore, so only the half of it that lies
        // inside the path is visible.
        int i = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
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
        // The clip path is rebuilt when the size or the radius changes.
        clipPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
        clipPath.close();

        // update stroke paint
        if (strokeWidth > 0) {
            // The gradient runs along the horizontal centre line from x 0 to x w, and CLAMP holds
            // the end colours beyond that span.
            LinearGradient linearGradient = new LinearGradient(0, (int) (h * 0.5f), w, (int) (h * 0.5f), strokeColors, null, Shader.TileMode.CLAMP);
            strokePaint.setShader(linearGradient);
        }
    }

    @Override
    public void setBackgroundResource(int resourceId) {
        super.setBackgroundResource(resourceId);
        // Keeps the skin helper informed of the resource so a later applySkin can reload it.
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resourceId);
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Reuses onSizeChanged with the current size to rebuild the path; before layout the size
        // is 0, so the path stays empty until the real size arrives.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }
}
