/*
 * Base for mask-driven filters: process() builds a mask with the subclass's createMask and hands
 * it, with the source bitmap, to the subclass's two-argument process. That method may use the GL
 * engine set up by initProcessor.
 */
package com.caldebex.fotorsdk.editor.filter;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.libcge.CGEImageProcessor;
import com.caldebex.libcge.gpu.info.GpuInfo;
import com.caldebex.libcge.engine.LoggedGLEngine;
import com.caldebex.libcge.engine.CachedGLEngine;

public abstract class MattingFilter extends BaseFilter {
    /**
     * Null until initProcessor runs, so subclasses must call it before using this field.
     */
    protected CGEImageProcessor processor;

    public MattingFilter(FilterCallback callback, Bitmap srcBitmap, Bitmap effectBitmap, BaseParams params) {
        super(callback, srcBitmap, effectBitmap, params, false);
    }

    protected abstract Bitmap process(Bitmap bitmap, Bitmap mask);

    protected abstract Bitmap createMask();

    /**
     * Uses LoggedGLEngine only when GpuInfo.isGpuAvailable(context) holds and the bitmap's longer side is below GpuInfo.getMaxTextureSize().
     * Otherwise it uses CachedGLEngine.
     */
    protected void initProcessor(Bitmap bitmap) {
        int maxLen = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (GpuInfo.isGpuAvailable(context) && (maxLen < GpuInfo.getMaxTextureSize())) {
            processor = new LoggedGLEngine(context, false, false, true);
        } else {
            processor = new CachedGLEngine(context, false, false, true);
        }
    }

    @Override
    public Bitmap process() {
        // createMask runs first on each call, before the subclass's process sees the source.
        return process(srcBitmap, createMask());
    }
}
