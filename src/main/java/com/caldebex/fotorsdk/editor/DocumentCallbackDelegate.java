/*
 * Bridges a Lottie load listener to the editor activity, so a loaded composition reaches the
 * activity that built this listener.
 */
package com.caldebex.fotorsdk.editor;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

/**
 * Forwards each result to FotorEditorActivity.onAdLottieLoaded with the held activity.
 */
public final class DocumentCallbackDelegate implements LottieListener {

    public final FotorEditorActivity activity;

    public DocumentCallbackDelegate(FotorEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        // The result is cast without a check, so a non-composition result throws
        // ClassCastException.
        activity.onAdLottieLoaded((LottieComposition) result);
    }
}
