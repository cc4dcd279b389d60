package com.caldebex.fotorsdk.editor.feature.faceunblur;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.editor.feature.listener.FaceUnblurListener;
import com.caldebex.fotorsdk.editor.filter.params.FaceUnblurParams;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.utils.BitmapUtils;

/**
 * Runs the server face unblur on the working bitmap (or a copy of the source) and keeps the first
 * successful result for all later calls. The editor's feature runs it with a listener for its
 * progress; the HD save runs it in preview mode (inPlace), with no callbacks.
 */
public class FaceUnblurFilter extends BaseFilter {
    /** Gets the stage callbacks, but only outside preview mode; may be null. */
    private FaceUnblurListener listener;
    /** Stays null until an unblur succeeds, so the next call after a failure tries again. */
    private Bitmap cachedResult;
    /** False for a retry paid with credits: the task is then submitted as a credits task. */
    public boolean applyOnSuccess = true;

    public FaceUnblurFilter(FilterCallback callback, Bitmap srcBitmap, Bitmap workBitmap, FaceUnblurParams params) {
        this(callback, srcBitmap, workBitmap, params, false);
    }

    public FaceUnblurFilter(FilterCallback callback, Bitmap srcBitmap, Bitmap workBitmap, FaceUnblurParams params,
                            boolean preview) {
        super(callback, srcBitmap, workBitmap, params, preview);
    }

    @Override
    public Bitmap process() {
        Bitmap input = dstBitmap;
        if (input == null) {
            input = inPlace ? srcBitmap : BitmapUtils.copy(srcBitmap, srcBitmap.getConfig());
        }
        if (cachedResult != null) {
            return cachedResult;
        }
        if (!inPlace && listener != null) {
            listener.onStart();
        }
        ServerFaceUnblurExecutor executor = new ServerFaceUnblurExecutor(inPlace ? null : listener);
        executor.init(context, inPlace);
        FaceUnblurResult result = executor.executeFaceUnblur(input, !applyOnSuccess);
        if (result.success) {
            return cachedResult = result.resultBitmap;
        }
        if (!inPlace && listener != null) {
            listener.onError(result.errorCode, result.nextAction);
        }
        return null;
    }

    public void setListener(FaceUnblurListener listener) {
        this.listener = listener;
    }

    @Override
    public void release() {
        super.release();
        listener = null;
    }
}
