/*
 * Wraps a Kotlin Function0 as a Runnable so it can be posted or executed; any value invoke returns
 * is discarded.
 */
package com.caldebex.fotorsdk.editor.feature.newfilter;

import kotlin.jvm.functions.Function0;

/**
 * Runnable that runs the captured callback, if any.
 */
public final class CallbackTask implements Runnable {

    public final Function0 callback;

    public CallbackTask(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
