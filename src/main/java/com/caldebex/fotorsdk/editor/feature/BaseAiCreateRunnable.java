/*
 * When run, calls the static dispatchUnlockTips with the BaseAiCreateFeature given at
 * construction, so that call can be scheduled as a task.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class BaseAiCreateRunnable implements Runnable {
    public final BaseAiCreateFeature feature;

    public BaseAiCreateRunnable(BaseAiCreateFeature baseAiCreateFeature) {
        this.feature = baseAiCreateFeature;
    }

    @Override
    public final void run() {
        BaseAiCreateFeature.dispatchUnlockTips(this.feature);
    }
}
