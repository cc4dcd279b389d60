package com.caldebex.fotorsdk.editor.feature;

import com.airbnb.lottie.LottieListener;

public final class BaseAiCreateErrorCallback implements LottieListener {
    @Override
    public final void onResult(Object obj) {
        // Empty: a failed error animation is ignored.
    }
}
