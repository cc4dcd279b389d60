/*
 * Runs two effect scripts over the same source, one for the background and one for the person, and
 * merges them with the person matte. The back and front results come from two CGE processors that
 * initProcessor creates for each call, choosing the engine class by GPU support and image size.
 * The front result is cut to the person matte with DST_IN and drawn over the back result, which is
 * drawn with OVERLAY onto a blank pool bitmap. The finally block calls prepare() on both
 * processors whether processing succeeds or throws; on any exception the method returns null.
 */
package com.caldebex.fotorsdk.editor.filter;

import com.bumptech.glide.Glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.editor.filter.params.DoubleFiltersParams;
import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.filter.textureloader.TextureLoaderFactory;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.libcge.CGEImageProcessor;
import com.caldebex.libcge.gpu.info.GpuInfo;
import com.caldebex.libcge.engine.LoggedGLEngine;
import com.caldebex.libcge.engine.CachedGLEngine;

public class DualEffectFilter extends MattingFilter {

    private final EffectsParams backParams;
    private final EffectsParams frontParams;
    private CGEImageProcessor frontRenderer;
    private CGEImageProcessor backRenderer;

    /**
     * Cast to PackDataSource.AssetSource when the texture loaders are built; a failed cast is
     * caught in process and yields null.
     */
    private final PackDataSource.FeaturePluginHandle pluginRef;

    public DualEffectFilter(BaseFilter.FilterCallback _callback, final Bitmap _sourceBitmap, Bitmap _alphaBitmap, DoubleFiltersParams _params) {
        super(_callback, _sourceBitmap, _alphaBitmap, _params);
        this.backParams = _params.getBackParams();
        this.frontParams = _params.getFrontParams();
        pluginRef = _params.getPluginRef();
    }

    @Override
    protected void initProcessor(Bitmap sourceBitmap) {
        // The longer side must be strictly below the GPU's max texture size: 4000 px against a
        // 4096 limit picks LoggedGLEngine, 4096 picks CachedGLEngine.
        int maxSize = Math.max(sourceBitmap.getWidth(), sourceBitmap.getHeight());

        if (GpuInfo.isGpuAvailable(context) && maxSize < GpuInfo.getMaxTextureSize()) {
            backRenderer = new LoggedGLEngine(context, false, false, true);
            frontRenderer = new LoggedGLEngine(context, false, false, true);
        } else {
            backRenderer = new CachedGLEngine(context, false, false, true);
            frontRenderer = new CachedGLEngine(context, false, false, true);
        }
    }

    /**
     * 双重效果流程设定为，背后两个分别调用 Matting 的后端处理，最后和人像蒙版处理
     *
     * @param _srcBitmap bitmap to filter
     * @param _alphaBitmap alpha bitmap to filter
     */
    @Override
    protected Bitmap process(Bitmap _srcBitmap, Bitmap _alphaBitmap) {
        if (_srcBitmap == null) {
            return null;
        }

        Bitmap result = null;

        // ret is the returned composite; if anything in the try throws, result stays null and ret
        // is not returned.
        Bitmap ret = Glide.get(this.context).getBitmapPool().get(_srcBitmap.getWidth(), _srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        try {

            initProcessor(_srcBitmap);

            Paint personPaint = new Paint(Paint.DITHER_FLAG);
            personPaint.setFilterBitmap(true);
            personPaint.setDither(true);

            Paint drawPaint = new Paint();
            drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
            drawPaint.setAntiAlias(true);
            drawPaint.setDither(true);

            Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            maskPaint.setDither(true);
            // The matte is stretched per axis to the source size, so a matte of a different aspect
            // ratio is distorted, not letterboxed.
            Bitmap personMask = Bitmap.createScaledBitmap(_alphaBitmap, _srcBitmap.getWidth(), _srcBitmap.getHeight(), true);

            Bitmap maskedBitmap = Glide.get(ToastUtils2.context).getBitmapPool().get(_srcBitmap.getWidth(), _srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);

            Bitmap frontBitmap = Glide.get(ToastUtils2.context).getBitmapPool().get(_srcBitmap.getWidth(), _srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);

            Bitmap backBitmap = Glide.get(ToastUtils2.context).getBitmapPool().get(_srcBitmap.getWidth(), _srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(ret);

            // back 参数处理
            backRenderer.setTextureLoader(TextureLoaderFactory.createLoaderForLevel(context, (PackDataSource.AssetSource) pluginRef, AssetsLevel.ORIGINAL));

            backRenderer.setSourceData(_srcBitmap, false, true);

            String scriptBack = backParams.genScript();
            float blendBack = backParams.getBlend();
            // Below full blend, the script runs in a temporary layer that is then blended back
            // over the original at getDisplayBlend() opacity; at 1 or more the plain script runs.
            if (blendBack < 1f) {
                scriptBack = "layer tmp start;" + scriptBack + "layer tmp swap;" + "blend layer tmp opacity " + backParams.getDisplayBlend() + ";layer tmp end;";
            }

            backRenderer.applyScriptAsync(scriptBack, backBitmap, null);

            // front 参数处理

            frontRenderer.setTextureLoader(TextureLoaderFactory.createLoaderForLevel(context, (PackDataSource.AssetSource) pluginRef, AssetsLevel.ORIGINAL));

            frontRenderer.setSourceData(_srcBitmap, false, true);

            String scriptFront = frontParams.genScript();
            float blendFront = frontParams.getBlend();
            // Same partial-blend wrapping as the back pass, using the front params.
            if (blendFront < 1f) {
                scriptFront = "layer tmp start;" + scriptFront + "layer tmp swap;" + "blend layer tmp opacity " + frontParams.getDisplayBlend() + ";layer tmp end;";
            }

            frontRenderer.applyScriptAsync(scriptFront, frontBitmap, null);

            // mask front
            Canvas alphaCanvas = new Canvas(maskedBitmap);

            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            // draw front
            alphaCanvas.drawBitmap(frontBitmap, 0, 0, personPaint);

            // draw mask
            alphaCanvas.save();
            // ignore dst color
            personPaint.setColorFilter(null);
            // DST_IN scales each front pixel by the matte's alpha, leaving only the person area of
            // the front result.
            personPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            alphaCanvas.drawBitmap(personMask, 0, 0, personPaint);
            // reset paint
            personPaint.setXfermode(null);
            alphaCanvas.restore();

            // 绘制背景
            canvas.drawBitmap(backBitmap, 0, 0, drawPaint);
            // 绘制人像调整
            canvas.drawBitmap(maskedBitmap, 0, 0, maskPaint);

            // The working bitmaps are recycled; ret is kept as the result.
            maskedBitmap.recycle();
            backBitmap.recycle();
            personMask.recycle();
            backBitmap.recycle();
            frontBitmap.recycle();
            result = ret;
        } catch (Exception e) {
            // Any exception, including out-of-memory surfaced as one, is logged and the method
            // returns null.
            LogUtils.e("oom doFilter() called with: sourceBitmap = [" + _srcBitmap + "]", e);
        } finally {
            // Renderers are released on both the success and the error path.
            if (backRenderer != null) {
                backRenderer.prepare();
            }
            if (frontRenderer != null) {
                frontRenderer.prepare();
            }
        }

        return result;
    }

    @Override
    public Bitmap createMask() {
        // The matte comes from DoubleFiltersParams, so params must be of that type.
        return ((DoubleFiltersParams) this.params).getPersonBitmap();
    }
}
