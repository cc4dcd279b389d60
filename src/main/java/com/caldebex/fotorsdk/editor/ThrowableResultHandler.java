/*
 * Lottie failure listener that casts the result to Throwable and logs it under the editor
 * activity's tag; it does nothing else.
 */
package com.caldebex.fotorsdk.editor;

import com.airbnb.lottie.LottieListener;

public final class ThrowableResultHandler implements LottieListener {

    @Override
    public final void onResult(Object result) {
        android.util.Log.e(FotorEditorActivity.TAG, "setBottomAd: ", (Throwable) result);
    }
}
