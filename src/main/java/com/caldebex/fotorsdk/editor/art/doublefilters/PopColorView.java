/*
 * Long-press view that shows an original bitmap with a mask bitmap drawn on top. Both are centred
 * on the origin and placed on screen by a ViewCamera transform that takes a bottom margin into
 * account. While a long press is active and a long-press bitmap is set, that bitmap replaces the
 * pair. Touches go to long-press detection first and then to the camera. Scale changes from the
 * camera are reported to the hosting activity when it is an IBaseArtActivity. setBitmaps must run
 * before anything can be drawn.
 */
package com.caldebex.fotorsdk.editor.art.doublefilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.brush.toolkit.ViewCamera;
import com.caldebex.fotorsdk.editor.art.IBaseArtActivity;
import com.caldebex.fotorsdk.editor.art.LongPressView;

public class PopColorView extends LongPressView implements ViewCamera.BrushViewportListener {

    Paint bitmapPaint;
    Paint erasePaint;
    /**
     * Draws the mask bitmap over the original in the default source-over mode.
     */
    Paint maskPaint;

    private ViewCamera viewCamera;

    private Bitmap originalBitmap;
    private Bitmap maskBitmap;
    private Bitmap longPressBitmap;

    /**
     * Passed to every applyTransform call, so content is positioned with this space reserved at
     * the bottom.
     */
    private int bottomMargin;

    public PopColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        bitmapPaint.setAntiAlias(true);

        erasePaint = new Paint(Paint.DITHER_FLAG);
        erasePaint.setAntiAlias(true);

        maskPaint = new Paint(Paint.DITHER_FLAG);
        maskPaint.setAntiAlias(true);
        // DST_OUT makes erasePaint remove destination pixels wherever it draws.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        viewCamera = new ViewCamera(this);
        // Registering this view lets scale changes reach onViewScaleChanged.
        viewCamera.setViewportListener(this);
    }


    @Override
    protected void drawOverlay(Canvas cavas, Paint paint) {
        super.drawOverlay(cavas, paint);
        if (longPressBitmap != null) {
            viewCamera.applyTransform(cavas, bottomMargin);
            // Centres the bitmap on the camera origin; a 1000x800 bitmap is drawn at (-500, -400).
            float x = -longPressBitmap.getWidth() / 2f;
            float y = -longPressBitmap.getHeight() / 2f;
            cavas.drawBitmap(longPressBitmap, x, y, paint);
            viewCamera.restoreTransform(cavas);
        }
    }

    public float getOffsetX() {
        Rect r = new Rect();
        getGlobalVisibleRect(r);

        // Left edge of the view's visible area in the root view's coordinates.
        return r.left;
    }

    public float getOffsetY() {
        Rect r = new Rect();
        getGlobalVisibleRect(r);

        return r.top;
    }

    public float getScale() {
        return viewCamera.getScale();
    }

    public ViewCamera getViewCamera() {
        return viewCamera;
    }

    @Override
    public void onViewScaleChanged(float scale) {
        // Only hosts implementing IBaseArtActivity are notified; other contexts are ignored.
        if (getContext() instanceof IBaseArtActivity) {
            ((IBaseArtActivity<?>) getContext()).onViewportChanged();
        }
    }

    public void setBitmaps(Bitmap orig, Bitmap mask) {
        originalBitmap = orig;
        maskBitmap = mask;
        // The camera fits content to the view and sizes it from the original alone. The mask lines
        // up only if it has the same size, because it uses the same offsets. orig must not be
        // null.
        viewCamera.setFitToView(true);
        viewCamera.setContentSize(originalBitmap.getWidth(), originalBitmap.getHeight());
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing until setBitmaps has supplied both bitmaps and neither has been recycled.
        if (originalBitmap == null || maskBitmap == null || originalBitmap.isRecycled() || maskBitmap.isRecycled()) {
            LogUtils.e("绘制失败onDraw() called with: mOriginalBitmap = [" + originalBitmap + "]" + "mMaskBitmap" + maskBitmap);
            return;
        }
        // Offsets come from the original's size, as in drawOverlay, so every layer shares one
        // centre.
        float x = -originalBitmap.getWidth() / 2f;
        float y = -originalBitmap.getHeight() / 2f;

        viewCamera.applyTransform(canvas, bottomMargin);
        // While long-pressed, the long-press bitmap is shown instead of the effect
        if (!showLongPress || longPressBitmap == null || longPressBitmap.isRecycled()) {
            Log.d("PopColorView", "onDraw() called with: canvas = [绘制特效]");

            canvas.drawBitmap(originalBitmap, x, y, bitmapPaint);

            canvas.drawBitmap(maskBitmap, x, y, maskPaint);
        } else {
            canvas.drawBitmap(longPressBitmap, x, y, bitmapPaint);
            Log.d("PopColorView", "onDraw() called with: canvas = [绘制原图]");
        }
        // Must pair with applyTransform above, or later drawing would inherit the camera
        // transform.
        viewCamera.restoreTransform(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Long-press detection sees each event before the camera handles pan and zoom.
        checkEvent2(event);
        viewCamera.onTouchEvent(event);
        // Consuming every event keeps the following move and up events coming to this view.
        return true;
    }

    @Override
    public void postInvalidate() {
        super.postInvalidate();
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setLongPressBitmap(Bitmap longPressBitmap) {
        // Does not invalidate; the new bitmap appears on the next draw.
        this.longPressBitmap = longPressBitmap;
    }
}
