package com.caldebex.fotorsdk.editor.feature.newfilter;

import kotlin.jvm.functions.Function0;

/**
 * Runnable that passes the captured callback to NewFilterFeature.runCallbackLater.
 */
public final class CallbackTask implements Runnable {

    public final Function0 callback;

    public CallbackTask(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        NewFilterFeature.runCallbackLater(this.callback);
    }
}
