package com.caldebex.fotorsdk.editor.feature.newfilter;

import com.tradplus.ads.vu2;

/**
 * Lottie failure listener that passes each failure to AdFilterProvider.onError.
 */
public final class ErrorForwarder implements vu2 {

    @Override
    public final void onResult(Object it) {
        AdFilterProvider.onError((Throwable) it);
    }
}
