/*
 * Draws a rectangular outline in a configurable color over a FrameLayout's area. The constructor
 * prepares the paint first, then reads the color from the styled attribute, falling back to a
 * color resource. setSelectorColor stores the color and requests a redraw, and onDraw applies it
 * to the paint on every pass, so color changes never touch the paint directly.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.caldebex.fotorsdk.R;

public class FotorEffectSelectorView extends FrameLayout {

    private int selectorColor;
    private Paint selectorPaint;
    public FotorEffectSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The paint must exist before the first onDraw, which the invalidate inside
        // setSelectorColor can schedule.
        this.initPaint();

        TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.FotorEffectSelectorView, defStyleAttr, 0);
        setSelectorColor(attrsArray.getColor(R.styleable.FotorEffectSelectorView_fotorEffectSelectorView_Color,
                context.getResources().getColor(R.color.fotor_fx_effect_effects_listview_item_background_pressed)));
        attrsArray.recycle();
    }

    private void initPaint() {
        selectorPaint = new Paint();
        float strokeSize = 2.0f;
        selectorPaint.setStrokeWidth(strokeSize);
        selectorPaint.setStyle(Paint.Style.STROKE);
        // FrameLayout skips its own onDraw by default, so without this the outline would never
        // appear.
        setWillNotDraw(false);
        // Zero is LAYER_TYPE_NONE, so the view draws straight onto the parent's canvas with no
        // offscreen layer.
        setLayerType(0, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        selectorPaint.setColor(selectorColor);

        // A stroke straddles its path, so the rectangle is inset by half the stroke: with width 2
        // the path runs from 1 to width-1 across and from 1 to height down. The bottom is not
        // inset, so the clip at the view bounds trims the lower half of that edge.
        float left = selectorPaint.getStrokeWidth() / 2.0f;
        float bottom = getHeight();
        RectF rect = new RectF(left, left, getWidth() - left, bottom);
        RectF mRectF = new RectF(0, 0, (float) getWidth(), (float) getHeight());
        canvas.save();
        canvas.clipRect(mRectF);
        canvas.drawRect(rect, selectorPaint);
        canvas.restore();
    }

    public void setSelectorColor(int selectorColor) {
        this.selectorColor = selectorColor;
        invalidate();
    }
}
