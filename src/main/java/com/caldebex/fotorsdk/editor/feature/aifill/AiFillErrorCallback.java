/*
 * Lottie listener that accepts any result object and does nothing with it.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

import com.airbnb.lottie.LottieListener;

public final class AiFillErrorCallback implements LottieListener {
    public AiFillErrorCallback() {
    }

    @Override
    public final void onResult(Object obj) {
        // failures are ignored
    }
}
