package com.caldebex.fotorsdk.editor.feature.newfilter;

import com.tradplus.ads.ww1;

/**
 * Runnable that passes the captured callback to NewFilterFeature.runCallbackLater.
 */
public final class CallbackTask implements Runnable {

    public final ww1 callback;

    public CallbackTask(ww1 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        NewFilterFeature.runCallbackLater(this.callback);
    }
}
