/*
 * Base class for filters that turn their parameters into a script and have a GPU engine render it
 * between the source and destination bitmaps. The constructor chooses the engine once, based on
 * GPU availability and whether the source fits the maximum texture size. It passes that engine the
 * bitmaps, the texture loader and the result listener. Subclasses share the renderer and
 * resultListener fields, and setSourceBitmap and setTextureLoader forward changes to the engine.
 */
package com.caldebex.fotorsdk.filter;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.libcge.CGEImageProcessor;
import com.caldebex.libcge.ICGETextureLoader;
import com.caldebex.libcge.engine.CachedGLEngine;
import com.caldebex.libcge.engine.LoggedGLEngine;
import com.caldebex.libcge.gpu.info.GpuInfo;

/**
 * SDK图片处理GPU渲染基类
 */
public abstract class GpuFilter extends BaseFilter {

    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory
        .createLogger(GpuFilter.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Passed to the engine at construction; subclasses also call it directly to deliver results.
     */
    protected CGEImageProcessor.ResultListener resultListener;
    protected CGEImageProcessor renderer;

    public GpuFilter(ContextProvider contextProvider, Bitmap srcBitmap, Bitmap dstBitmap, BaseParams params,
            ICGETextureLoader textureLoader, CGEImageProcessor.ResultListener resultListener, boolean inPlace) {
        // super stores the bitmaps first, so this.srcBitmap and this.dstBitmap below are the ones
        // the engine receives.
        super(contextProvider, srcBitmap, dstBitmap, params, inPlace);
        this.resultListener = resultListener;

        // size is the longer side of the source, or 0 when there is no source.
        int size = srcBitmap != null ? Math.max(srcBitmap.getWidth(), srcBitmap.getHeight()) : 0;
        int gpuTextureSize = GpuInfo.getMaxTextureSize();
        // Example: with a maximum texture size of 4096 and an available GPU, a 3000x2000 source
        // gives size 3000 and a LoggedGLEngine, while a 5000x3000 source gets a CachedGLEngine. A
        // reported maximum of 0 is treated as no limit.
        boolean forceUseCache = GpuInfo.isGpuAvailable(context) && (size < gpuTextureSize || gpuTextureSize == 0);
        if (forceUseCache) {
            renderer = new LoggedGLEngine(context, this.srcBitmap, this.dstBitmap, textureLoader, resultListener);
        } else {
            renderer = new CachedGLEngine(context, this.srcBitmap, this.dstBitmap, textureLoader, resultListener);
        }
    }

    public GpuFilter(ContextProvider contextProvider, Bitmap srcBitmap, Bitmap dstBitmap, BaseParams params, CGEImageProcessor.ResultListener resultListener,
                     boolean inPlace) {
        this(contextProvider, srcBitmap, dstBitmap, params, null, resultListener, inPlace);
    }

    public GpuFilter(ContextProvider contextProvider, Bitmap srcBitmap, Bitmap dstBitmap, BaseParams params, boolean inPlace) {
        this(contextProvider, srcBitmap, dstBitmap, params, null, null, inPlace);
    }

    @Override
    public void release() {
        super.release();
        // Any Throwable from prepare is swallowed, so release always completes.
        try {
            renderer.prepare();
        } catch (Throwable e) {
        }
    }

    public void setSourceBitmap(Bitmap srcBitmap) {
        // The engine receives the new source before the field is replaced.
        renderer.setSourceData(srcBitmap, true, false);
        this.srcBitmap = srcBitmap;
    }

    /**
     * 设置纹理加载器
     *
     * @param loader
     */
    public void setTextureLoader(ICGETextureLoader loader) {
        renderer.setTextureLoader(loader);
    }

    @Override
    public Bitmap process() {
        LOGGER.d("do filter");
        String script = params.genScript();
        LOGGER.d("script:" + script);
        // No follow-up callback is attached; dstBitmap is returned as the output and is null if
        // none was given.
        renderer.applyScriptAsync(script, dstBitmap, null);
        return dstBitmap;
    }

    public void renderScript() {
        String script = params.genScript();
        LOGGER.d("script:" + script);
        // Unlike process, no output bitmap is passed here.
        renderer.applyScript(script);
    }
}
