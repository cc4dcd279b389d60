package com.caldebex.fotorsdk.editor.filter;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.editor.feature.resolution.ServerSuperResolutionExecutor;
import com.caldebex.fotorsdk.editor.feature.resolution.SuperResolutionResult;
import com.caldebex.fotorsdk.filter.TonyEnhanceFilter;
import com.caldebex.fotorsdk.filter.params.TonyEnhanceParams;
import com.caldebex.fotorsdk.jni.FotorNativeAlgothims;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.utils.BitmapUtils;

/**
 * One-tap enhance: with the upscaler on, the source is first upscaled on the server (once; the
 * upscaled bitmap is handed back through OnUpscaledListener and can be handed in again with
 * setUpscaledBitmap), then the native enhance runs at the params' level on it.
 */
public class SuperResolutionFilter extends TonyEnhanceFilter {

    public interface OnUpscaledListener {
        void onUpscaled(Bitmap bitmap);
    }

    private boolean showProgress = true;
    private Bitmap upscaledBitmap;
    private ServerSuperResolutionExecutor.SuperResolutionCallback executorCallback;
    private OnUpscaledListener upscaledListener;
    private ServerSuperResolutionExecutor executor;

    public SuperResolutionFilter(ContextProvider contextProvider, Bitmap srcBitmap, Bitmap dstBitmap, TonyEnhanceParams params) {
        super(contextProvider, srcBitmap, dstBitmap, params);
    }

    public SuperResolutionFilter(ContextProvider contextProvider, Bitmap srcBitmap, Bitmap dstBitmap, TonyEnhanceParams params, boolean inPlace) {
        super(contextProvider, srcBitmap, dstBitmap, params, inPlace);
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setUpscaledBitmap(Bitmap bitmap) {
        this.upscaledBitmap = bitmap;
    }

    public void setExecutorCallback(ServerSuperResolutionExecutor.SuperResolutionCallback callback) {
        this.executorCallback = callback;
    }

    public void setOnUpscaledListener(OnUpscaledListener listener) {
        this.upscaledListener = listener;
    }

    @Override
    public Bitmap process() {
        TonyEnhanceParams enhanceParams = (TonyEnhanceParams) this.params;
        if (!enhanceParams.openUpscaler) {
            // a bitmap of its own: the restoration executors recycle the source and the destination they hand in
            Bitmap dst = BitmapUtils.copy(srcBitmap, srcBitmap.getConfig());
            FotorNativeAlgothims.nativeDoEnhance(srcBitmap, dst, enhanceParams.getEnhanceLevel().getLevel());
            return dst;
        }
        if (upscaledBitmap == null || upscaledBitmap.isRecycled()) {
            // onStart fires only for a non-preview run that shows its progress.
            if (!inPlace && showProgress && executorCallback != null) {
                executorCallback.onStart();
            }
            executor = new ServerSuperResolutionExecutor(executorCallback);
            executor.init(context, inPlace);
            SuperResolutionResult result = executor.enhance(srcBitmap, SubscribeManager.getInstance().isVip());
            if (!result.success) {
                if (executorCallback != null) {
                    executorCallback.onError(result.errorCode, result.nextAction);
                }
                return null;
            }
            upscaledBitmap = result.resultBitmap;
            if (upscaledListener != null) {
                upscaledListener.onUpscaled(upscaledBitmap);
            }
        }
        if (enhanceParams.isNoEnhance()) {
            return upscaledBitmap;
        }
        // The upscaled bitmap is larger than dstBitmap: enhance into a copy of it.
        Bitmap dst = BitmapUtils.copy(upscaledBitmap, upscaledBitmap.getConfig());
        FotorNativeAlgothims.nativeDoEnhance(upscaledBitmap, dst, enhanceParams.getEnhanceLevel().getLevel());
        return dst;
    }

    @Override
    public void release() {
        super.release();
        if (executor != null) {
            executor.retryOnWait = false;
        }
        executorCallback = null;
        upscaledListener = null;
    }
}
