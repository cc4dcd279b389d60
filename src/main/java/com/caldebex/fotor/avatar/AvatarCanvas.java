/*
 * Draws a cut-out target image between a back and a front bitmap, both placed by one matrix fitted
 * to the view width. setBitmaps stores the two layers and builds that matrix. When the target
 * bitmap's aspect differs from the stored ratio, setBitmaps passes it to setRatio. setRatio
 * rebuilds a crop rect of that aspect centred in the view, and re-centres the person region at 85%
 * of its fitting scale. It then transforms the outline paths with the new target matrix. onDraw
 * paints the back layer, then the base view's content, then the front layer, so the target sits
 * between them.
 */
package com.caldebex.fotor.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.editor.art.backgroundremove.BgRemoverCanvasView;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;

import java.io.IOException;

public final class AvatarCanvas extends BgRemoverCanvasView {
    private Bitmap backBitmap;

    private Bitmap frontBitmap;

    /**
     * Shared by both the back and the front bitmap, so the two layers always line up with each
     * other.
     */
    private final Matrix mBackMatrix;

    private final Paint mBackPaint;

    public AvatarCanvas(Context context, AttributeSet attributeSet) throws IOException {
        super(context, attributeSet);
        mBackMatrix = new Matrix();
        mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public boolean isPersonOverlayEnabled() {
        // The person overlay is shown only in debug builds.
        return EnvironmentSwitch.isDebug();
    }

    @Override
    public boolean isFreeMode() {
        return true;
    }

    public final Bitmap getBackBitmap() {
        return backBitmap;
    }

    public final void setBackBitmap(Bitmap bitmap) {
        backBitmap = bitmap;
    }

    public final Bitmap getFrontBitmap() {
        return frontBitmap;
    }

    public final void setFrontBitmap(Bitmap bitmap) {
        frontBitmap = bitmap;
    }

    public final Matrix getMBackMatrix() {
        return mBackMatrix;
    }

    public final Paint getMBackPaint() {
        return mBackPaint;
    }

    @Override
    public Rect getTargetCropRect() {
        return getCropRect();
    }

    /**
     * Sets the crop aspect to the target bitmap's width over height, for example 1200x1600 gives
     * 0.75. It does nothing while no target bitmap is set.
     */
    public final void syncRatioToBitmap() {
        Bitmap bitmap = this.targetBitmap;
        if (bitmap != null) {
            setRatio(((bitmap.getWidth() * 1.0f) / this.targetBitmap.getHeight()));
        }
    }

    public final void setBitmaps(Bitmap backBitmap, Bitmap bitmap) {
        this.backBitmap = backBitmap;
        this.frontBitmap = bitmap;
        // A null back bitmap leaves the previous matrix in place. For example, a 1080x1920 view
        // with a 540-wide bitmap gives scale 2 and a downward shift of (1920 - 1080) / 2 = 420.
        if (backBitmap != null) {
            // Fit the back bitmap to the view width and center it vertically
            float scale = (getWidth() * 1.0f) / backBitmap.getWidth();
            mBackMatrix.reset();
            mBackMatrix.postScale(scale, scale);
            mBackMatrix.postTranslate(0.0f, ((getHeight() * 1.0f) - getWidth()) / 2);
        }
        Bitmap bitmap2 = this.targetBitmap;
        if (bitmap2 != null) {
            float width = (bitmap2.getWidth() * 1.0f) / this.targetBitmap.getHeight();
            // Calls setRatio only when the aspect has changed, because setRatio resets the target
            // matrix and the crop.
            if (width != getRatio1()) {
                setRatio(width);
            }
        }
        // Uses postInvalidate rather than invalidate, so this method may also be called off the UI
        // thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = this.backBitmap;
        if (bitmap != null) {
            // Drawn before super.onDraw, so the back layer ends up beneath the target. The front
            // layer is drawn afterwards with the same matrix, so it ends up on top.
            canvas.drawBitmap(bitmap, this.mBackMatrix, this.mBackPaint);
        }
        super.onDraw(canvas);
        Bitmap bitmap2 = this.frontBitmap;
        if (bitmap2 != null) {
            canvas.drawBitmap(bitmap2, this.mBackMatrix, this.mBackPaint);
        }
    }

    @Override
    public void setRatio(float aspect) {
        float canvasRatio = (getWidth() * 1.0f) / getHeight();
        // An aspect of -1 means "use the target bitmap's own aspect". targetBitmap is read without
        // a null check, so it must be set before this is called.
        if (aspect == -1.0f) {
            aspect = (this.targetBitmap.getWidth() * 1.0f) / this.targetBitmap.getHeight();
        }
        float ratio = aspect;
        float centerX = (getCropRect().left) + (getCropRect().width() * getCropCenterPercentX());
        float centerY = (getCropRect().top) + (getCropRect().height() * getCropCenterPercentY());
        RectF mappedRectF = new RectF();
        RectF targetRectF = new RectF(0.0f, 0.0f, this.targetBitmap.getWidth(), this.targetBitmap.getHeight());
        getTargetMatrix().mapRect(mappedRectF, targetRectF);
        // A wider aspect fills the width and centres vertically. For example, in a 1000x2000 view
        // (canvas ratio 0.5), ratio 1 gives top 500 and bottom 1500. A narrower aspect fills the
        // height instead: ratio 0.25 gives left 250 and right 750.
        if (ratio > canvasRatio) {
            getCropRect().left = 0;
            getCropRect().right = getWidth();
            getCropRect().top = (int) ((getHeight() - (getWidth() / ratio)) / 2);
            getCropRect().bottom = (int) ((getCropRect().top) + (getCropRect().width() / ratio));
        } else if (ratio == canvasRatio || ratio == -1.0f) {
            getCropRect().left = 0;
            getCropRect().right = getWidth();
            getCropRect().top = 0;
            getCropRect().bottom = getHeight();
        } else {
            getCropRect().top = 0;
            getCropRect().bottom = getHeight();
            getCropRect().left = (int) ((getWidth() - (getHeight() * ratio)) / 2);
            getCropRect().right = (int) ((getCropRect().left) + (getCropRect().height() * ratio));
        }
        // Center the person rect on the canvas, scaled to 85% of the size that fits
        RectF personRect = getPersonRect();
        float centerX2 = (getPersonRect().left * 1.0f) + (personRect.width() * 0.5f);
        float centerY2 = (personRect.top * 1.0f) + (personRect.height() * 0.5f);
        float scaleX = (getCanvasWidth() * 1.0f) / personRect.width();
        float canvasHeight = getCanvasHeight() * 1.0f;
        float height = personRect.height();
        // For example, a 1000x1000 canvas and a 400x500 person rect give min(2.5, 2) * 0.85 = 1.7.
        float scale = Math.min(scaleX, canvasHeight / height) * 0.85f;
        float cropCenterCanvasX = getCanvasWidth() / 2.0f;
        float cropCenterCanvasY = getCanvasHeight() / 2.0f;
        getTargetMatrix().reset();
        getTargetMatrix().postTranslate(-centerX2 + cropCenterCanvasX, -centerY2 + cropCenterCanvasY);
        // The matrix translates first and then scales about the canvas centre, so the person's
        // centre stays at that point while it is scaled.
        getTargetMatrix().postScale(scale, scale, cropCenterCanvasX, cropCenterCanvasY);
        float centerPercentX = getCropCenterPercentX();
        float centerPercentY = getCropCenterPercentY();
        LogUtils.d("cropCenterPercentX dx = " + centerX2 + "  dy = " + centerY2 + "  lastDx=" + centerX + " lastDy=" + centerY + " targetMatrix = " + getTargetMatrix() + "cropCenterPercentX = " + centerPercentX + "  cropCenterPercentY = " + centerPercentY + " centerX=");
        LogUtils.d("setRatio() called with: personRectF = " + personRect + " targetMatrix=" + getTargetMatrix() + " cropRect=" + getCropRect() + " targetBitmap=" + this.targetBitmap.getWidth() + "," + this.targetBitmap.getHeight() + " ");
        // Keeps the outline path and the person-rect path in step with the newly built target
        // matrix.
        getTargetPath().transform(getTargetMatrix(), getTargetDstPath());
        getPersonRectPath().transform(getTargetMatrix(), getPersonRectDstPath());
        targetRectF.set(0.0f, 0.0f, this.targetBitmap.getWidth(), this.targetBitmap.getHeight());
        getTargetMatrix().mapRect(mappedRectF, targetRectF);
        setRatio1(ratio);
        // Stores the resolved aspect instead of the -1 sentinel.
        if (getRatio1() == -1.0f) {
            setRatio1((this.targetBitmap.getWidth() * 1.0f) / this.targetBitmap.getHeight());
        }
        matrixCropReset(false);
        invalidate();
    }
}
