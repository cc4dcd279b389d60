/*
 * An image view that draws a flash bitmap over its own image content while a flag is on and a
 * flash bitmap was set from layout attributes. The flash is drawn inside an offscreen layer, so it
 * only shows where the image already has pixels. setNeedAnim sets the flag and stopFlashAnim
 * clears it, and stopFlashAnim also runs when the view leaves its window; each change redraws the
 * view. Pressing darkens the drawable with a translucent black filter, and releasing removes it.
 */
package com.caldebex.fotor.main;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.caldebex.photoeffectstudio.R;

public class FlashImageView2 extends AppCompatImageView {
    private Bitmap flashBitmap;
    private PorterDuffXfermode flashXfermode;
    private int flashOffset = 0;
    private boolean needAnim = false;

    private Paint flashPaint;

    private ValueAnimator flashAnimator;
    private long flashDuration = 1000;

    private int viewWidth = 0;

    public FlashImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        flashPaint = new Paint();
        flashPaint.setColor(Color.WHITE);
        // SRC_ATOP keeps the destination's alpha, so the flash is clipped to the pixels the image
        // has drawn.
        flashXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlashImageView2);
            // Indexes 1 and 0 are positions in the styleable array; a resource id of zero leaves
            // the bitmap null, which keeps onDraw on the plain path.
            int res = ta.getResourceId(1, 0);
            if (res != 0) {
                flashBitmap = BitmapFactory.decodeResource(getResources(), res);
            }
            flashDuration = ta.getInteger(0, 1000);

            ta.recycle();
        }
    }

    public void stopFlashAnim() {
        // Without a flash bitmap the flag has no effect on drawing, so nothing is cancelled or
        // redrawn.
        if (flashBitmap == null) {
            return;
        }
        if (flashAnimator != null) {
            flashAnimator.cancel();
        }
        setNeedAnim(false);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        if (pressed) {
            drawable.setColorFilter(0x99000000, PorterDuff.Mode.SRC_ATOP);
        } else {
            drawable.clearColorFilter();
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopFlashAnim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!needAnim || flashBitmap == null) {
            super.onDraw(canvas);
            return;
        }
        // The layer gives SRC_ATOP a destination that holds only this image, not whatever the
        // parent already drew beneath it.
        int layCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        flashPaint.setXfermode(flashXfermode);
        canvas.drawBitmap(flashBitmap, flashOffset, 0, flashPaint);
        // Resetting the mode keeps the shared paint plain for any later use.
        flashPaint.setXfermode(null);
        canvas.restoreToCount(layCount);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.e("FlashImageView2", "onSizeChanged , mWidth = " + viewWidth);
        viewWidth = w;
    }

    public void setNeedAnim(boolean needAnim) {
        this.needAnim = needAnim;
        invalidate();
    }
}
