package com.caldebex.fotorsdk.collage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.FrameLayout;

import com.caldebex.fotorsdk.collage.painter.BackgroundPainter;
import com.caldebex.fotorsdk.collage.params.BackgroundParam;

import java.util.List;

/**
 * The collage's drawing surface: the background (colour or texture, with the slots' shadow) under
 * the slot views, which place themselves by their slot paths (canvas coordinates). The axis guides
 * (centre lines) show while a slot is being adjusted.
 */
public class CollageCanvasView extends FrameLayout {

    public interface OnSlotViewClickListener {
        void onSlotClick(CollageSlotItemView slotItemView);
    }

    /** The slot pictures being read: begin, progress 0-100, end. */
    public interface OnLoadSlotImageListener {
        void onLoadBegin();

        void onLoadProgress(float value);

        void onLoadEnd();
    }

    private final BackgroundPainter backgroundPainter;
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BackgroundParam backgroundParam;
    private int sourceWidth;
    private int sourceHeight;
    private boolean axisVisible;

    public CollageCanvasView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClipChildren(false);
        backgroundPainter = new BackgroundPainter(context);
        float density = context.getResources().getDisplayMetrics().density;
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(density);
        axisPaint.setColor(Color.rgb(0x18, 0x84, 0xFC));
        axisPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
    }

    /** The background and the template's original size (the texture scale is taken from it). */
    public void setBackground(BackgroundParam param, int templateWidth, int templateHeight) {
        this.backgroundParam = param;
        this.sourceWidth = templateWidth;
        this.sourceHeight = templateHeight;
        invalidate();
    }

    /** The shadow around the slots (radius in dp; 0 for none). */
    public void setShadow(float radius, List<Path> slotPaths) {
        backgroundPainter.setShadow(radius, slotPaths);
        invalidate();
    }

    public void setAxisVisible(boolean visible) {
        axisVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backgroundParam != null && getWidth() > 0 && getHeight() > 0) {
            backgroundPainter.setParam(backgroundParam, sourceWidth, sourceHeight);
            backgroundPainter.draw(canvas, getWidth(), getHeight());
        }
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (axisVisible) {
            canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), axisPaint);
            canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, axisPaint);
        }
    }
}
