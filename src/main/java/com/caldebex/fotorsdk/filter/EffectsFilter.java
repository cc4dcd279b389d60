/*
 * Renders an effect script from the parameters into an offscreen fxBitmap through the GPU
 * renderer. It then blends that result with the source into the output bitmap, weighted by the
 * blend strength. lastEffectId records the effect last applied, so the script is only rendered
 * again when the effect id differs or a rebuild is forced; otherwise the cached fxBitmap is
 * reused. When the parameters carry no effect, the source is copied to the output and the cached
 * effect bitmap is recycled. renderFx returns the output, while renderScript returns nothing and
 * reports through the result listener in its cached and no-effect paths.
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

/**
 * 效果资源渲染滤镜
 */
public class EffectsFilter extends GpuFilter {
    private static final String TAG = "h";
    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory
        .createLogger(EffectsFilter.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    /**
     * Set by release and checked in finalize, so finalization only calls release when no explicit
     * release happened.
     */
    private boolean released2 = false;
    /**
     * Holds the rendered effect before blending. It has the source's size and config and is
     * recreated in setSourceBitmap or whenever it was recycled.
     */
    private Bitmap fxBitmap;
    /**
     * Scratch target for blending when not in place, source-sized and ARGB_8888; it is null when
     * inPlace is true.
     */
    private Bitmap blendBitmap;
    private Paint filterPaint;
    private Paint blendPaint;

    // 上一次使用的效果资源
    private int lastEffectId;
    // 是否需要缓存渲染效果结果
    private boolean keepCache;

    public EffectsFilter(ContextProvider contextProvider, Bitmap srcBitmap, Bitmap dstBitmap, BaseParams params, CGEImageProcessor.ResultListener listener,
                         AssetsLevel assetsLevel) {
        // inPlace is true only for AssetsLevel.ORIGINAL. In that mode blending draws straight into
        // the destination and no blendBitmap is created.
        super(contextProvider, srcBitmap, dstBitmap, params, listener, assetsLevel == AssetsLevel.ORIGINAL);
        if (srcBitmap != null) {
            fxBitmap = BitmapUtils.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(),
                srcBitmap.getConfig());
        }
        if (!inPlace && srcBitmap != null) {
            blendBitmap = BitmapUtils.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        }
        filterPaint = new Paint(Paint.DITHER_FLAG);
        filterPaint.setFilterBitmap(true);
        blendPaint = new Paint(Paint.DITHER_FLAG);
        // SRC mode makes the first draw in blend overwrite whatever the target held, so pixels
        // from an earlier blend do not show through.
        blendPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        blendPaint.setFilterBitmap(true);
    }

    public EffectsFilter(ContextProvider contextProvider, Bitmap srcBitmap, Bitmap dstBitmap, EffectsParams params, AssetsLevel assetsLevel) {
        this(contextProvider, srcBitmap, dstBitmap, params, null, assetsLevel);
    }

    /**
     * 使用两张Bitmap进行混合操作
     *
     * @param src
     * @param dst
     * @param fx
     * @param params
     */
    private void blend(Bitmap src, Bitmap dst, Bitmap fx, EffectsParams params) {
        // Only a live, mutable destination can receive drawn or copied pixels; anything else is
        // logged and skipped.
        if (dst == null || dst.isRecycled() || !dst.isMutable()) {
            Log.e(TAG, "compute blend with invalid bitmap");
            return;
        }

        boolean useDst = this.inPlace;
        // Below full strength, the three draws mix source and effect by alpha. For example, blend
        // 0.4 gives fxAlpha 102, so the source is drawn again at alpha 153 and the effect on top
        // at 102. When fx is null neither branch runs and dst stays as it was.
        if (params.getBlend() < 1.0f && fx != null) {
            LOGGER.d("doBlend with canvas:" + params.getBlend());
            long t1 = System.currentTimeMillis();
            Bitmap target = useDst ? dst : blendBitmap;
            Canvas canvas = new Canvas(target);
            canvas.drawBitmap(src, 0, 0, blendPaint);
            int fxAlpha = (int) (params.getBlend() * 255);
            filterPaint.setAlpha(255 - fxAlpha);
            canvas.drawBitmap(src, 0, 0, filterPaint);
            filterPaint.setAlpha(fxAlpha);
            canvas.drawBitmap(fx, 0, 0, filterPaint);
            // When not in place, the mix was drawn into blendBitmap and is then copied into dst.
            if (target != dst) {
                BitmapUtils.copyPixels(target, dst);
            }
            long t2 = System.currentTimeMillis();
            LOGGER.d(TAG, "compute blend speed time:" + (t2 - t1) + "ms");
        } else if (params.getBlend() >= 1.0f && fx != null) {
            BitmapUtils.copyPixels(fx, dst);
        }
    }

    private void applyEffect(Bitmap result) {
        EffectBaseParams effectParams = this.getParams();
        if (effectParams != null) {
            // Recording the id here is what lets effectChanged report false on the next call with
            // the same effect.
            lastEffectId = effectParams.getId();
            blend(this.srcBitmap, result, fxBitmap, this.getParams());
        }
    }

    /**
     * 判断使用效果渲染滤镜是否有效果资源
     *
     * @return true 有效 false 无效果
     */
    private boolean hasEffect() {
        if (params != null) {
            EffectBaseParams effectParams = getParams();
            // An id of -1 or an empty script counts as no effect, which is why -1 serves as the
            // reset value for lastEffectId.
            return effectParams.getId() != -1 && !TextUtils.isEmpty(effectParams.getEffectScript());
        }
        return false;
    }

    /**
     * 判断当前的效果资源是否发生改变
     *
     * @return
     */
    private boolean effectChanged() {
        // After a reset to -1, this is true for any real effect, because hasEffect already
        // excludes id -1.
        return params != null && getParams().getId() != lastEffectId;
    }

    /**
     * 在没有效果处理的逻辑下，拷贝目标图片
     * @return
     */
    private Bitmap copyResult() {
        // With no destination, a fresh ARGB_8888 copy of the source is returned; otherwise the
        // source pixels overwrite dstBitmap.
        Bitmap result = dstBitmap;
        if (dstBitmap == null) {
            result = BitmapUtils.copy(srcBitmap, Bitmap.Config.ARGB_8888);
        } else {
            BitmapUtils.copyPixels(srcBitmap, result);
        }
        // Dropping the cached effect means the next effect render has to recreate fxBitmap.
        if (fxBitmap != null && !fxBitmap.isRecycled()) {
            fxBitmap.recycle();
            fxBitmap = null;
        }
        return result;
    }

    public Bitmap renderFx(boolean forceRebuild) {
        if (hasEffect()) {
            // Falls back to a new source-sized bitmap when dstBitmap is missing, recycled or
            // immutable, because blend writes into the result.
            Bitmap result = (dstBitmap != null && !dstBitmap.isRecycled() && dstBitmap.isMutable()) ?
                dstBitmap : BitmapUtils.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), srcBitmap.getConfig());
            // When the effect is unchanged and no rebuild is forced, nothing is rendered again; a
            // new result bitmap gets the already rendered fxBitmap blended into it.
            if (effectChanged() || forceRebuild) {
                LOGGER.d("do fx filter");
                if (fxBitmap == null || fxBitmap.isRecycled()) {
                    fxBitmap = BitmapUtils.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(),
                        srcBitmap.getConfig());
                }
                final Bitmap target = result;
                // The blend into result happens in this callback, which runs before the call
                // returns.
                renderer.applyScriptAsync(params.genScript(), fxBitmap, new Runnable() {
                    @Override
                    public void run() {
                        applyEffect(target);
                    }
                });
            } else if (result != dstBitmap) {
                applyEffect(result);
            }
            return result;
        } else {
            // Resetting to -1 makes the next call that carries an effect render it anew.
            lastEffectId = -1;
            return copyResult();
        }
    }

    @Override
    public void release() {
        super.release();
        srcBitmap = null;
        dstBitmap = null;
        fxBitmap = null;
        blendBitmap = null;
        released2 = true;
    }

    @Override
    public void setSourceBitmap(Bitmap srcBitmap) {
        super.setSourceBitmap(srcBitmap);
        // Both cached bitmaps are recycled and rebuilt at the new source's size, so later blends
        // draw bitmaps of matching dimensions.
        if (srcBitmap != null) {
            if (fxBitmap != null && !fxBitmap.isRecycled()) {
                fxBitmap.recycle();
            }
            fxBitmap = BitmapUtils.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(),
                    srcBitmap.getConfig());
        }
        if (!inPlace && srcBitmap != null) {
            if (blendBitmap != null && !blendBitmap.isRecycled()) {
                blendBitmap.recycle();
            }
            blendBitmap = BitmapUtils.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
    }

    @Override
    public Bitmap process() {
        return renderFx(false);
    }

    public void setDstBitmap(Bitmap dstBitmap) {
        this.dstBitmap = dstBitmap;
    }

    public void resetEffect(boolean force) {
        // Forcing copies the source over dstBitmap, so the output shows no effect; in either case
        // the next render treats the effect as changed.
        if (force) {
            if (srcBitmap != null && dstBitmap != null) {
                BitmapUtils.copyPixels(srcBitmap, dstBitmap);
            }
        }
        lastEffectId = -1;
    }

    public void setKeepCache(boolean keepCache) {
        this.keepCache = keepCache;
    }

    public boolean isKeepCache() {
        return keepCache;
    }

    @Override
    public EffectsParams getParams() {
        return (EffectsParams) params;
    }

    @Override
    public void renderScript() {
        if (hasEffect()) {

            Bitmap result = (dstBitmap != null && !dstBitmap.isRecycled() && dstBitmap.isMutable()) ?
                dstBitmap : BitmapUtils.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), srcBitmap.getConfig());

            // Unlike renderFx there is no forceRebuild here; an unchanged effect is blended again
            // into result and reported.
            if (effectChanged()) {
                if (fxBitmap == null || fxBitmap.isRecycled()) {
                    fxBitmap = BitmapUtils.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(),
                            srcBitmap.getConfig());
                }
                final Bitmap target = result;

                renderer.runScript(params.genScript(), fxBitmap, new Runnable() {
                    @Override
                    public void run() {
                       applyEffect(target);
                    }
                });
            } else {
                // Without a listener, the unchanged path does nothing.
                if (resultListener != null) {
                    applyEffect(result);
                    resultListener.onResult(result);
                }
            }
        } else {
            lastEffectId = -1;
            // copyResult, and with it the recycling of fxBitmap, only runs when a listener is
            // present to receive the copy.
            if (resultListener != null) {
                resultListener.onResult(copyResult());
            }
        }
    }

    /**
     * Blends the cached fxBitmap into dstBitmap again using the current blend strength, without
     * rendering the script. It is allowed only when not in place, since it relies on blendBitmap.
     */
    public void computeBlend() {
        if (inPlace) {
            throw new IllegalStateException("compute blend just used for UI operation");
        }
        blend(srcBitmap, dstBitmap, fxBitmap, (EffectsParams) params);
    }

    @Override
    protected void finalize() throws Throwable {
        LOGGER.d("----finalize----:" + released2);
        if (!released2) {
            release();
        }
        super.finalize();
    }
}
