/*
 * Runs a bitmap through ServerSuperResolutionExecutor and keeps the first successful result for
 * later calls. process chooses the input: dstBitmap when it is set, otherwise srcBitmap itself
 * when inPlace is true, otherwise a copy of srcBitmap. runServerSuperResolution then builds a new
 * executor, sets its face enhance flag from active, and calls enhance with useCache. The listener
 * hears onStart and onError only when inPlace is false. release turns off retryOnWait on the last
 * executor and drops the listener.
 */
package com.caldebex.fotorsdk.editor.feature.resolution;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.editor.filter.params.SuperResolutionParams;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.utils.BitmapUtils;

public class ServerSuperResolutionFilter extends BaseFilter {
    public boolean active;//是否开始人脸复原
    Bitmap resultBitmap = null;
    public boolean useCache = true;
    ServerSuperResolutionExecutor.SuperResolutionCallback listener;
    private ServerSuperResolutionExecutor executor;

    public ServerSuperResolutionFilter(FilterCallback callback, Bitmap srcBitmap, Bitmap workBitmap,
                                       SuperResolutionParams superResolutionParams) {
        this(callback, srcBitmap, workBitmap, superResolutionParams, false);
    }

    public ServerSuperResolutionFilter(FilterCallback callback, Bitmap srcBitmap, Bitmap workBitmap,
                                       SuperResolutionParams superResolutionParams, boolean preview) {
        super(callback, srcBitmap, workBitmap, superResolutionParams, preview);
    }

    private Bitmap runServerSuperResolution(Bitmap inputBitmap) {
        // Once a result is held, later calls return it without contacting the executor, even when
        // the input bitmap differs.
        if (resultBitmap != null) {
            return resultBitmap;
        }

        if (!inPlace && this.listener != null) {
            this.listener.onStart();
        }

        // Each uncached call creates its own executor; the field keeps only the latest one, and
        // that is the one release reaches.
        executor = new ServerSuperResolutionExecutor(listener);
        executor.init(context, inPlace);
        executor.useFaceEnhance = active;
        SuperResolutionResult result = executor.enhance(inputBitmap, useCache);
        if (result.success) {
            resultBitmap = result.resultBitmap;

            return resultBitmap;
        } else {
            if (!inPlace && listener != null) {
                this.listener.onError(result.errorCode, result.nextAction);
            }
        }

        // Null means failure; no result is stored, so a later process call tries again with a new
        // executor.
        return null;
    }

    @Override
    public void release() {
        super.release();

        if (executor != null) {
            executor.retryOnWait = false;
        }
        listener = null;
    }

    @Override
    public Bitmap process() {
        Bitmap input = dstBitmap;
        if (input == null) {
            // Preview passes srcBitmap itself. Otherwise srcBitmap must be non-null, because
            // getConfig() is called on it.
            if (inPlace) {
                input = srcBitmap;
            } else {
                input = BitmapUtils.copy(srcBitmap, srcBitmap.getConfig());
            }
        }
        return runServerSuperResolution(input);
    }

    public void setListener(ServerSuperResolutionExecutor.SuperResolutionCallback listener) {
        this.listener = listener;
    }

}
