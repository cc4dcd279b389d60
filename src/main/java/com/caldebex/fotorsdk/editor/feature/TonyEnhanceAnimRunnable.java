package com.caldebex.fotorsdk.editor.feature;

/**
 * Runnable that calls TonyEnhanceFeature.StepClickListener.runStep for the held listener.
 */
public final class TonyEnhanceAnimRunnable implements Runnable {
    public final TonyEnhanceFeature.StepClickListener listener;

    public TonyEnhanceAnimRunnable(TonyEnhanceFeature.StepClickListener stepClickListener) {
        this.listener = stepClickListener;
    }

    @Override
    public final void run() {
        TonyEnhanceFeature.StepClickListener.runStep(this.listener);
    }
}
