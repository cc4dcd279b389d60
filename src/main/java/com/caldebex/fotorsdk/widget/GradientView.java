/*
 * View that strokes a rounded-rectangle border with a left-to-right color gradient. The shader
 * spans the current width, so it is rebuilt on every size change and whenever a color changes.
 * Changes to the radius or border width only need a redraw.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.caldebex.fotorsdk.utils.UtilsKt;

public final class GradientView extends View {
    private final Paint paint;

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // Field initializers run before this constructor body, so bordWidth already holds its 1 dp
        // value here.
        paint.setStrokeWidth(bordWidth);
    }

    private int startColor = Color.parseColor("#FF7AF7B4");
    private int endColor = Color.parseColor("#FF7A99F5");

    private int radius = UtilsKt.dp(8F);
    private int bordWidth=UtilsKt.dp(1F);
    private final RectF rect = new RectF();

    private void updateShader() {
        // Until the first size change or color setter call, the paint has no shader.
        paint.setShader(new LinearGradient(0F, getHeight() / 2f, getWidth(), getHeight() / 2f, startColor, endColor, Shader.TileMode.CLAMP));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(0F, 0F, getWidth(), getHeight());
        // A stroke is centered on its path, so insetting by half the width keeps it inside the
        // view: a width of 100 with a 2 px border draws from 1 to 99.
        rect.inset(bordWidth/2f,bordWidth/2f);
        canvas.drawRoundRect(rect, radius * 1f, radius * 1f, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    public final int getStartColor() {
        return startColor;
    }

    public final void setStartColor(int i) {
        startColor = i;
        updateShader();
    }

    public final int getEndColor() {
        return endColor;
    }

    public final void setEndColor(int i) {
        endColor = i;
        updateShader();
    }

    public final int getRadius() {
        return radius;
    }

    public final void setRadius(int i) {
        radius = i;
        postInvalidate();
    }

    public final int getBordWidth() {
        return bordWidth;
    }

    public final void setBordWidth(int i) {
        bordWidth = i;
        paint.setStrokeWidth(bordWidth);
        postInvalidate();
    }

    /**
     * Returns the live paint, so changes to it show on the next draw.
     */
    public final Paint getMPaint() {
        return paint;
    }

    public final RectF getRect() {
        return rect;
    }

}
