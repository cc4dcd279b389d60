/*
 * Adds to a tab layout a fill colour and a corner radius that can be set from layout attributes or
 * from code. The colour is kept as a resource id and resolved to a value on load, on each
 * setTBackground call and again in applySkin, so a skin change can swap the colour behind the same
 * id.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.R;
import androidx.core.content.ContextCompat;
import com.tradplus.ads.SkinSupportable;

public class TRadiusTabLayout extends DiscoverTabLayout implements SkinSupportable {
    private float radius = 0;
    private float radiusFactor = 1f;

    /**
     * Stored as a colour resource id rather than a colour value, so applySkin can resolve it
     * again.
     */
    private int backgroundRes = R.color.fotor_transparent;

    private RectF bounds;

    private Paint fillPaint;

    public TRadiusTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TRadiusTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bounds = new RectF();
        fillPaint = new Paint();

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Lets onDraw run even though a layout skips its own drawing by default.
        setWillNotDraw(false);


        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TRadiusTabLayout);
        backgroundRes = a.getResourceId(R.styleable.TRadiusTabLayout_t_bg_color, R.color.fotor_transparent);
        radius = a.getDimension(R.styleable.TRadiusTabLayout_t_radius, 0f);
        a.recycle();

        int backgroundColor = ContextCompat.getColor(getContext(), backgroundRes);

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(backgroundColor);


    }

    @Override
    public void applySkin() {
        // The fill colour is refreshed before the superclass applies its own skin changes.
        int backgroundColor = ContextCompat.getColor(getContext(), backgroundRes);
        fillPaint.setColor(backgroundColor);
        super.applySkin();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setRadiusFactor(float radiusFactor) {
        this.radiusFactor = radiusFactor;
        invalidate();
    }

    /**
     * bg must be a colour resource id; getColor throws for an id that does not name one.
     */
    public void setTBackground(int bg) {
        this.backgroundRes = bg;
        int backgroundColor = ContextCompat.getColor(getContext(), backgroundRes);
        fillPaint.setColor(backgroundColor);
        invalidate();
    }

    public void setTRadius(float radius) {
        this.radius = radius;
        invalidate();
    }
}
