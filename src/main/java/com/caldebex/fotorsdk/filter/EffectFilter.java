/*
 * Applies a scripted image effect to a source bitmap and mixes the result with the source by a
 * blend ratio. The renderer runs the script from the params into effectBitmap, and its callback
 * calls applyBlend, which records the effect id in lastEffectId and draws source and effect into
 * the destination. While the id stays the same, later calls skip the script and only reblend, so a
 * change of blend ratio alone is cheap; setting lastEffectId to -1 forces the script to run again.
 * With no valid effect, the source is copied to the destination and effectBitmap is recycled.
 * process goes through renderer.runScript and returns the destination, while updatePreview uses
 * applyScriptAsync and, when only reblending, the result listener.
 */
package com.caldebex.fotorsdk.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;
import android.util.Log;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.EffectBaseParams;
import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.libcge.CGEImageProcessor;

public class EffectFilter extends BaseFilter2 {
    private static final String LOG_TAG = "h";
    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(EffectFilter.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    /**
     * Id of the effect last blended from effectBitmap; -1 means none, so the next process or
     * preview runs the script again.
     */
    private int lastEffectId;
    /**
     * Raw script output at source size, mixed into the destination by computeBlend.
     */
    private Bitmap effectBitmap;
    /**
     * ARGB_8888 scratch target used for blending when not inPlace; its pixels are copied to the
     * destination afterwards.
     */
    private Bitmap blendBuffer;
    private Paint blendPaint;
    private Paint copyPaint;
    /**
     * Set by release so that finalize does not release a second time.
     */
    private boolean released = false;
    private boolean pendingUpdate;

    public EffectFilter(BaseFilter.FilterCallback context, Bitmap source, Bitmap dist, EffectsParams params) {
        this(context, source, dist, params, AssetsLevel.ORIGINAL);
    }

    public EffectFilter(BaseFilter.FilterCallback context, Bitmap source, Bitmap dist, EffectsParams params, AssetsLevel assetsLevel) {
        this(context, source, dist, params, null, assetsLevel);
    }

    public EffectFilter(BaseFilter.FilterCallback context, Bitmap source, Bitmap dist, BaseParams params, CGEImageProcessor.ResultListener listener, AssetsLevel assetsLevel) {
        // The last argument to super is true only for AssetsLevel.ORIGINAL.
        super(context, source, dist, params, listener, assetsLevel == AssetsLevel.ORIGINAL);

        this.lastEffectId = -1;

        if (source != null) {
            this.effectBitmap = BitmapUtils.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        }

        if (!inPlace && source != null) {
            this.blendBuffer = BitmapUtils.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        this.blendPaint = new Paint(Paint.DITHER_FLAG);
        this.blendPaint.setFilterBitmap(true);

        this.copyPaint = new Paint(Paint.DITHER_FLAG);
        // SRC mode makes the first draw in computeBlend replace every canvas pixel, alpha
        // included, so leftovers from an earlier blend cannot show through.
        this.copyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        this.copyPaint.setFilterBitmap(true);
    }

    @Override
    public void release() {
        // Drops this filter's four bitmap references after the superclass has released; this
        // method recycles none of them.
        super.release();
        this.srcBitmap = null;
        this.dstBitmap = null;
        this.effectBitmap = null;
        this.blendBuffer = null;
        released = true;
    }

    @Override
    public Bitmap process() {
        return processEffect(false);
    }

    @Override
    protected void finalize() throws Throwable {
        LOGGER.debug("----finalize----:" + released);
        if(!released) {
            release();
        }

        super.finalize();
    }

    @Override
    public void updatePreview() {
        if (hasValidEffect()) {
            Bitmap dist = null;
            // The destination is reused only if it can still be drawn into; otherwise this call
            // blends into a new bitmap with the source's size and config.
            if (this.dstBitmap != null && !this.dstBitmap.isRecycled() && dstBitmap.isMutable()) {
                dist = this.dstBitmap;
            } else {
                dist = BitmapUtils.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), srcBitmap.getConfig());
            }

            if (isEffectChanged()) {
                final Bitmap finalDist = dist;

                if (this.effectBitmap == null || this.effectBitmap.isRecycled()) {
                    this.effectBitmap = BitmapUtils.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), srcBitmap.getConfig());
                }

                // Once the async script has filled effectBitmap, the callback blends it into
                // finalDist and records the new effect id.
                renderer.applyScriptAsync(params.genScript(), this.effectBitmap, new Runnable() {
                    @Override
                    public void run() {
                    applyEffectResult(EffectFilter.this, finalDist);
                    }
                });
            } else if (resultListener != null) {
                // Same effect id as last time, so effectBitmap is still current and only the blend
                // ratio is reapplied before the result is delivered.
                applyBlend(dist);
                resultListener.onResult(dist);
            }
        } else {
            this.lastEffectId = -1;
            if (this.resultListener != null) {
                this.resultListener.onResult(copySourceWithoutEffect());
            }
        }
    }

    @Override
    public void setSource(Bitmap bitmap) {
        super.setSource(bitmap);

        if (bitmap != null) {
            if (this.effectBitmap != null) {
                this.effectBitmap.isRecycled();
            }
            // effectBitmap must match the new source's size and config, so it is always
            // reallocated here.
            this.effectBitmap = BitmapUtils.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        }

        if (!inPlace && bitmap != null) {
            // The blend buffer is kept unless it is missing, recycled or a different size; its
            // config is always ARGB_8888.
            if (this.blendBuffer == null || this.blendBuffer.isRecycled()
                    || this.blendBuffer.getWidth() != bitmap.getWidth() || this.blendBuffer.getHeight() != bitmap.getHeight()) {
                this.blendBuffer = BitmapUtils.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            }
        }
    }

    public void blendSync() {
        if (inPlace) {
            // Blending synchronously into dstBitmap through the scratch buffer is allowed only
            // when not inPlace.
            throw new IllegalStateException("compute blend just used for UI operation");
        } else {
            computeBlend(srcBitmap, dstBitmap, effectBitmap, (EffectBaseParams) params);
        }
    }

    private void computeBlend(Bitmap srcBitmap, Bitmap showBitmap, Bitmap effectBitmap, EffectBaseParams effectParams) {
        // The target must be drawable; otherwise the blend is skipped and only an error is logged.
        if (showBitmap == null || showBitmap.isRecycled() || !showBitmap.isMutable()) {
            Log.e(LOG_TAG, "compute blend with invalid bitmap");
            return;
        }

        final boolean isDisableCanvas = inPlace;

        if (effectParams.getBlend() < 1.0f && effectBitmap != null) {
            LOGGER.debug("doBlend with canvas:" + effectParams.getBlend());
            final long startTime = System.currentTimeMillis();

            // mix source and effect by the blend ratio
            final Bitmap canvasBitmap = isDisableCanvas ? showBitmap : this.blendBuffer;
            final Canvas canvas = new Canvas(canvasBitmap);
            canvas.drawBitmap(srcBitmap, 0, 0, this.copyPaint);

            // For a blend of 0.5, alpha = (int) 127.5 = 127, so the source is drawn at 128 and the
            // effect over it at 127, which gives roughly an even mix.
            int alpha = (int) (255 * effectParams.getBlend());
            this.blendPaint.setAlpha(255 - alpha);
            canvas.drawBitmap(srcBitmap, 0, 0, blendPaint);

            this.blendPaint.setAlpha(alpha);
            canvas.drawBitmap(effectBitmap, 0, 0, blendPaint);

            if (canvasBitmap != showBitmap) {
                BitmapUtils.copyPixels(canvasBitmap, showBitmap);
            }

            final long now = System.currentTimeMillis();
            LOGGER.debug(LOG_TAG, "compute blend speed time:" + (now - startTime) + "ms");
        } else if (effectParams.getBlend() >= 1.0f && effectBitmap != null) {
            BitmapUtils.copyPixels(effectBitmap, showBitmap);
        }

    }

    static void applyEffectResult(EffectFilter fxFilter, Bitmap dist) {
        fxFilter.applyBlend(dist);
    }

    private boolean hasValidEffect() {
        if (params != null) {
            EffectBaseParams fxParams = (EffectBaseParams) params;

            // An effect counts as valid only with a real id and a non-empty script;
            // TextUtils.isEmpty also treats a null script as empty.
            if (fxParams.getId() != -1 && !TextUtils.isEmpty(fxParams.getEffectScript())) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    private boolean isEffectChanged() {
        // Compares the id in the current params with the last blended id; with -1 stored, any real
        // id counts as changed.
        return params != null && ((EffectBaseParams) params).getId() != lastEffectId;
    }

    private void applyBlend(Bitmap distBitmap) {
        EffectBaseParams fxParams = (EffectBaseParams) params;
        if (fxParams != null) {
            // The id is recorded before blending, so the next call with the same id skips the
            // script and only reblends.
            lastEffectId = fxParams.getId();
            computeBlend(srcBitmap, distBitmap, effectBitmap, fxParams);
        }
    }

    /**
     * Reuses dstBitmap when it exists, else makes an ARGB_8888 copy. effectBitmap is recycled to
     * free its memory; the effect paths reallocate it when needed.
     */
    private Bitmap copySourceWithoutEffect() {
        Bitmap bitmap = dstBitmap;
        if (bitmap == null) {
            bitmap = BitmapUtils.copy(srcBitmap, Bitmap.Config.ARGB_8888);
        } else {
            // An existing dstBitmap is overwritten with the source pixels rather than replaced.
            BitmapUtils.copyPixels(srcBitmap, bitmap);
        }

        if (effectBitmap != null && !effectBitmap.isRecycled()) {
            effectBitmap.recycle();
            effectBitmap = null;
        }

        return bitmap;
    }

    public Bitmap processEffect(boolean forceUpdate) {
        if (hasValidEffect()) {
            Bitmap dist = null;
            if (dstBitmap != null && !dstBitmap.isRecycled() && dstBitmap.isMutable()) {
                dist = dstBitmap;
            } else {
                // A bitmap made here is not kept in dstBitmap, so each call with an unusable
                // dstBitmap allocates a new one.
                dist = BitmapUtils.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), srcBitmap.getConfig());
            }
            // forceUpdate runs the script again even when the id is unchanged, for example after
            // the script's other settings change.
            if (isEffectChanged() || forceUpdate) {
                LOGGER.debug("do fx filter");
                final Bitmap finalDist = dist;

                if (this.effectBitmap == null || this.effectBitmap.isRecycled()) {
                    this.effectBitmap = BitmapUtils.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), srcBitmap.getConfig());
                }
                renderer.runScript(params.genScript(), this.effectBitmap, new Runnable() {
                    @Override
                    public void run() {
                        applyEffectResult(EffectFilter.this, finalDist);
                    }
                });
            }

            // dist holds the blend only after the script's callback has run into it.
            return dist;
        } else {
            this.lastEffectId = -1;
            return copySourceWithoutEffect();
        }
    }

    public void refresh(boolean forceUpdate) {
        if (forceUpdate) {
            // A forced refresh goes straight to the superclass preview and skips this class's
            // check of effect id and blend.
            super.updatePreview();
        } else {
            this.updatePreview();
        }
    }

    public EffectsParams getEffectsParams() {
        return (EffectsParams) this.params;
    }

    public boolean isPendingUpdate() {
        return pendingUpdate;
    }

    public void reset() {
        resetState(true);
    }

    public void resetState(boolean reset) {
        // With reset, the destination is restored to the plain source pixels; either way the
        // stored id is cleared so that the next run executes the script.
        if (reset && this.srcBitmap != null && this.dstBitmap != null) {
            BitmapUtils.copyPixels(this.srcBitmap, this.dstBitmap);
        }

        lastEffectId = -1;
    }

    public void setDestBitmap(Bitmap dstBitmap) {
        this.dstBitmap = dstBitmap;
    }

    public void setPendingUpdate(boolean b) {
        this.pendingUpdate = b;
    }
}
