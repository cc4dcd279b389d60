/*
 * Runnable that, when run, calls BaseAiCreateFeature.dispatchStartGenerationOnUi with the feature
 * fixed at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class AiCreateRunnable implements Runnable {
    public final BaseAiCreateFeature feature;

    public AiCreateRunnable(BaseAiCreateFeature baseAiCreateFeature) {
        this.feature = baseAiCreateFeature;
    }

    @Override
    public final void run() {
        BaseAiCreateFeature.dispatchStartGenerationOnUi(this.feature);
    }
}
