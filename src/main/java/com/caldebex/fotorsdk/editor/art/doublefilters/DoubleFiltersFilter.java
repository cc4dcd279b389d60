/*
 * Blends two filter looks into one image. applyEffect runs the input bitmap through two CGE
 * processors, each driven by its own EffectsParams script, and writes the results to pooled
 * bitmaps temp and temp2. temp2 is cut to the alpha of sourceBitmap (scaled to the input size) to
 * form a mask. The result is temp drawn in OVERLAY mode with the mask drawn over it. The
 * processors are rebuilt on every call and prepared again on both success and failure; a null
 * input or any exception yields null.
 */
package com.caldebex.fotorsdk.editor.art.doublefilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.editor.art.ArtBaseFilter;
import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.filter.textureloader.TextureLoaderFactory;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.libcge.CGEImageProcessor;
import com.caldebex.libcge.gpu.info.GpuInfo;
import com.caldebex.libcge.engine.LoggedGLEngine;
import com.caldebex.libcge.engine.CachedGLEngine;

public class DoubleFiltersFilter extends ArtBaseFilter {
    private final Context context;
    /**
     * Its alpha decides where the second processor's output appears; it is rescaled to each
     * input's size.
     */
    private final Bitmap sourceBitmap;

    /**
     * Script and blend settings for the processor whose output is the base layer.
     */
    private final EffectsParams firstParams;
    /**
     * Script and blend settings for the processor whose output is masked and drawn on top.
     */
    private final EffectsParams secondParams;

    /**
     * Replaced on every applyEffect call by createFilters, so neither processor keeps state
     * between calls.
     */
    private CGEImageProcessor firstFilter;
    private CGEImageProcessor secondFilter;

    /**
     * Cast to PackDataSource.AssetSource when texture loaders are built. If the cast fails,
     * applyEffect returns null.
     */
    private final PackDataSource.FeaturePluginHandle listener;


    public DoubleFiltersFilter(Context context, Bitmap bitmap, EffectsParams params1, EffectsParams params2, PackDataSource.FeaturePluginHandle listener) {
        this.context = context;
        this.sourceBitmap = bitmap;
        this.firstParams = params1;
        this.secondParams = params2;
        this.listener = listener;
    }


    /**
     * Both filters always get the same implementation. The LoggedGLEngine pair is used only when
     * GpuInfo.isGpuAvailable(context) holds and the longer side is below GpuInfo.getMaxTextureSize().
     */
    private void createFilters(Bitmap bitmap) {
        // The longer side is checked against the texture limit; for a 4000x3000 input, 4000 is
        // compared.
        int maxSize = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (GpuInfo.isGpuAvailable(context) && maxSize < GpuInfo.getMaxTextureSize()) {
            firstFilter = new LoggedGLEngine(context, false, false, true);
            secondFilter = new LoggedGLEngine(context, false, false, true);
        } else {
            firstFilter = new CachedGLEngine(context, false, false, true);
            secondFilter = new CachedGLEngine(context, false, false, true);
        }
    }

    @Override
    protected Bitmap applyEffect(Bitmap bitmap) {
        // Returns before any pooled bitmap is taken.
        if (null == bitmap)
            return null;

        // Glide's pool get returns an ARGB_8888 bitmap of the input's size. The caller owns it
        // once it is returned.
        Bitmap resultBitmap = com.bumptech.glide.Glide.get(ToastUtils2.context).getBitmapPool().get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            // Processor choice follows this input's size, so it can differ between calls.
            createFilters(bitmap);

            Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
            bitmapPaint.setFilterBitmap(true);
            bitmapPaint.setDither(true);

            Paint overlayPaint = new Paint();
            overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
            overlayPaint.setAntiAlias(true);
            overlayPaint.setDither(true);

            Paint srcInPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            srcInPaint.setDither(true);

            // The scaled copy matches the input pixel for pixel, so the DST_IN pass lines up with
            // temp2.
            Bitmap source = Bitmap.createScaledBitmap(sourceBitmap, bitmap.getWidth(), bitmap.getHeight(), true);
            Bitmap mask = com.bumptech.glide.Glide.get(ToastUtils2.context).getBitmapPool().get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Bitmap temp2 = com.bumptech.glide.Glide.get(ToastUtils2.context).getBitmapPool().get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Bitmap temp = com.bumptech.glide.Glide.get(ToastUtils2.context).getBitmapPool().get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas resultCanvas = new Canvas(resultBitmap);

            // Loads textures at ORIGINAL asset level from the listener's assets.
            firstFilter.setTextureLoader(TextureLoaderFactory.createLoaderForLevel(context, (PackDataSource.AssetSource) listener, AssetsLevel.ORIGINAL));
            firstFilter.setSourceData(bitmap, false, true);
            String command = firstParams.genScript();
            // At a blend of 1 or more the script is used as generated. Below 1, the wrapper embeds
            // getDisplayBlend rather than this raw value.
            float blend = firstParams.getBlend();
            // Partial blend: render into a temporary layer and mix it back at the given opacity
            if (blend < 1.f)
                command = "layer tmp start;" + command + "layer tmp swap;blend layer tmp opacity " + firstParams.getDisplayBlend() + ";layer tmp end;";

            // The first processor's result is written into temp.
            firstFilter.applyScriptAsync(command, temp, null);

            secondFilter.setTextureLoader(TextureLoaderFactory.createLoaderForLevel(context, (PackDataSource.AssetSource) listener, AssetsLevel.ORIGINAL));
            secondFilter.setSourceData(bitmap, false, true);
            // The first processor's script is overwritten here; the second processor gets the same
            // layer wrapping when its own blend is below 1.
            command = secondParams.genScript();
            if (secondParams.getBlend() < 1.f)
                command = "layer tmp start;" + command + "layer tmp swap;blend layer tmp opacity " + secondParams.getDisplayBlend() + ";layer tmp end;";
            // The second processor's result is written into temp2, which later becomes the masked
            // layer.
            secondFilter.applyScriptAsync(command, temp2, null);

            Canvas maskCanvas = new Canvas(mask);

            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0.0f);

            // Copies the second result into the mask bitmap before it is cut.
            maskCanvas.drawBitmap(temp2, 0, 0, bitmapPaint);
            maskCanvas.save();
            bitmapPaint.setColorFilter(null);
            // DST_IN keeps mask pixels scaled by source alpha. A source alpha of 0 clears that
            // mask pixel, and 255 keeps it unchanged.
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            maskCanvas.drawBitmap(source, 0, 0, bitmapPaint);
            // Clears the mode so later draws with this paint are not masked.
            bitmapPaint.setXfermode(null);
            maskCanvas.restore();
            // The first processor's output is the base layer of the result.
            resultCanvas.drawBitmap(temp, 0, 0, overlayPaint);
            // Drawn with the default source-over mode, so the second look covers the base wherever
            // sourceBitmap was opaque.
            resultCanvas.drawBitmap(mask, 0, 0, srcInPaint);
            // Intermediates are released here; only resultBitmap leaves this method.
            mask.recycle();
            temp.recycle();
            source.recycle();
            temp.recycle();
            temp2.recycle();
            // Both processors are prepared after use, mirroring the catch block.
            firstFilter.prepare();
            secondFilter.prepare();
            return resultBitmap;
        } catch (Exception e) {
            LogUtils.e("oom doFilter() called with: sourceBitmap = [" + bitmap + "]");
            // The null checks cover a failure before any processor was ever created. Fields from
            // an earlier call are prepared as well.
            if (firstFilter != null)
                firstFilter.prepare();
            if (secondFilter != null)
                secondFilter.prepare();
            return null;
        }
    }

}
