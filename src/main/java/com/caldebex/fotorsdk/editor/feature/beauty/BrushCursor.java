/*
 * Draws a cursor that follows the finger. While a finger is down, it copies the bitmap region
 * chosen by a MosaicBrush into the brush's destination rectangle, outlines that rectangle with a
 * rounded stroke, and rings the brush center with a circle whose radius is paintSize. handleTouch
 * records the position. setup must run before draw or nothing is drawn. setPaintSize and setZoom
 * pass later size changes on to the brush.
 */
package com.caldebex.fotorsdk.editor.feature.beauty;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.editor.feature.mosaic.MosaicBrush;
import kotlin.jvm.internal.Intrinsics;

public final class BrushCursor {
    private final Paint paint;
    // A negative coordinate means no finger is currently on the view.
    private float touchX = -1.0F;
    private float touchY = -1.0F;
    private int originalSize;
    private float paintSize;
    private float cornerRadius;
    private MosaicBrush mosaicBrush;

    public BrushCursor() {
        Paint paint = new Paint(4);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8.0F);
        // -16777216 is 0xFF000000, opaque black, so the white (-1) stroke gets a dark shadow
        // around it.
        paint.setShadowLayer(4.0F, 0.0F, 0.0F, -16777216);
        paint.setColor(-1);
        paint.setAntiAlias(true);
        this.paint = paint;
    }

    public final float getTouchX() {
        return this.touchX;
    }

    public final void setTouchX(float touchX) {
        this.touchX = touchX;
    }

    public final float getTouchY() {
        return this.touchY;
    }

    public final void setTouchY(float touchY) {
        this.touchY = touchY;
    }

    public final void setup(float paintSize, int originalSize, float cornerRadius, int width, int height, int textureWidth) {
        this.paintSize = paintSize;
        this.originalSize = originalSize;
        this.cornerRadius = cornerRadius;
        MosaicBrush brush;
        // The brush is square, with sides of originalSize, and is offset 15 dp on both axes. draw
        // stays a no-op until this runs.
        int offset = SizeUtils.dp2px(15.0F);
        brush = new MosaicBrush(this.originalSize, this.originalSize, offset, offset, this.cornerRadius,
            width, height, textureWidth);
        this.mosaicBrush = brush;
    }

    public final void draw(Canvas canvas, Bitmap bitmap, float scaleX, float scaleY) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        float x = this.touchX;
        if (!(x < 0.0F)) {
            float y = this.touchY;
            if (!(y < 0.0F)) {
                MosaicBrush brush = this.mosaicBrush;
                if (brush == null) {
                    return;
                }

                // The brush is updated for the touch point and scale before its rectangles are
                // read. If it then reports hidden, nothing is drawn.
                brush.update(x, y, scaleX, scaleY);
                if (brush.hidden) {
                    return;
                }

                canvas.drawBitmap(bitmap, brush.getSourceRect(), brush.getDestinationRect(), (Paint) null);
                // The stroke width is reset before each shape because one Paint serves both
                // shapes: 8 for the rounded outline and 4 for the circle.
                this.paint.setStrokeWidth(8.0F);
                canvas.drawRoundRect(brush.getDestinationRect(), this.cornerRadius, this.cornerRadius, this.paint);
                this.paint.setStrokeWidth(4.0F);
                canvas.drawCircle(brush.getCenterX(), brush.getCenterY(), this.paintSize, this.paint);
            }
        }
    }

    public final void handleTouch(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Actions 0 and 2 are ACTION_DOWN and ACTION_MOVE, and 1 and 3 are ACTION_UP and
        // ACTION_CANCEL. Any other action, including multi-pointer ones, leaves the position
        // unchanged.
        switch (event.getAction()) {
            case 0:
            case 2:
                this.touchX = event.getX();
                this.touchY = event.getY();
                return;
            case 1:
            case 3:
                this.touchX = -1.0F;
                this.touchY = -1.0F;
                return;
            default:
        }
    }

    public final void setPaintSize(float newSize) {
        this.paintSize = newSize;
        MosaicBrush brush = this.mosaicBrush;
        if (brush != null) {
            brush.setPaintSize(newSize);
        }
    }

    public final void setZoom(float ratio) {
        // Brush size shrinks as zoom grows. originalSize 120 at ratio 2 gives 60, and the int cast
        // truncates 120 / 3.5 = 34.28 to 34.
        float newSize = this.originalSize / ratio;
        MosaicBrush brush = this.mosaicBrush;
        if (brush != null) {
            brush.setSize((int)newSize);
        }
    }
}
