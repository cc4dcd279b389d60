/*
 * Passes each error a Lottie listener reports to BackgroundAdHolder.handleError, casting the
 * result to Throwable.
 */
package com.caldebex.fotorsdk.editor.feature.background;

import com.airbnb.lottie.LottieListener;

public final class BackgroundAdErrorCallback implements LottieListener {

    @Override
    public final void onResult(Object error) {
        BackgroundAdHolder.handleError((Throwable) error);
    }
}
