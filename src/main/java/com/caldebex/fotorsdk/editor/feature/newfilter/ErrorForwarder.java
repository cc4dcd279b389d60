/*
 * Lottie failure listener that casts the result to Throwable for AdFilterProvider.onError.
 */
package com.caldebex.fotorsdk.editor.feature.newfilter;

import com.airbnb.lottie.LottieListener;

public final class ErrorForwarder implements LottieListener {

    @Override
    public final void onResult(Object it) {
        AdFilterProvider.onError((Throwable) it);
    }
}
