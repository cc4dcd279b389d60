/*
 * Applies AI skin retouching to a photo through AiSkinProcessor. process picks the input bitmap
 * and runAiSkin builds a processor, initialises it with the context and the inPlace flag and runs
 * it. A successful result bitmap is returned; on failure the error code and next action go to the
 * callback outside preview mode, and null is returned.
 */
package com.caldebex.fotorsdk.editor.filter;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.editor.feature.aiskin.AiSkinProcessor;
import com.caldebex.fotorsdk.editor.feature.resolution.SuperResolutionResult;
import com.caldebex.fotorsdk.editor.filter.params.RetouchSkinParams;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.utils.BitmapUtils;

public class RetouchSkinFilter extends BaseFilter {

    /**
     * Passed to processSkin on each run, so it must be set before process is called.
     */
    public boolean resolutionEnabled = true;
    /**
     * Given to the AiSkinProcessor constructor when it is built, so setCallback must run before
     * process for that run to use it.
     */
    private AiSkinProcessor.AiSkinCallback callback;

    public RetouchSkinFilter(FilterCallback _callback, Bitmap _sourceBitmap, Bitmap _resultBitmap, RetouchSkinParams params) {
        this(_callback, _sourceBitmap, _resultBitmap, params, false);
    }

    /**
     * keepFaceState goes to BaseFilter; the shorter constructor passes false.
     */
    public RetouchSkinFilter(FilterCallback _callback, Bitmap _sourceBitmap, Bitmap _resultBitmap, RetouchSkinParams params, boolean keepFaceState) {
        super(_callback, _sourceBitmap, _resultBitmap, params, keepFaceState);
    }

    private Bitmap runAiSkin(final Bitmap srcBitmap, RetouchSkinParams params) {

        // A new processor is created and initialised for every run; nothing is kept between calls.
        AiSkinProcessor old = new AiSkinProcessor(callback);

        old.init(this.context, this.inPlace);

        SuperResolutionResult result = old.processSkin(srcBitmap, resolutionEnabled);

        if (result.success) {
            return result.resultBitmap;
        }

        // Errors are reported only outside preview mode and only when a callback is set; null is
        // returned either way.
        if (!inPlace && callback != null) {
            callback.onError(result.errorCode, result.nextAction);
        }

        return null;
    }

    @Override
    public Bitmap process() {
        // The working bitmap (dstBitmap) is used when given. Without one, preview mode (inPlace)
        // passes srcBitmap directly and otherwise the processor gets a copy.
        Bitmap src = dstBitmap;

        if (src == null) {
            if (inPlace) {
                src = srcBitmap;
            } else {
                src = BitmapUtils.copy(srcBitmap, srcBitmap.getConfig());
            }
        }

        return runAiSkin(src, (RetouchSkinParams) params);
    }

    public void setCallback(AiSkinProcessor.AiSkinCallback callback) {
        this.callback = callback;
    }
}
