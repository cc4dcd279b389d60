/*
 * Runnable whose run calls finishExperience on the StepClickListener given at construction, and
 * nothing else.
 */
package com.caldebex.fotorsdk.editor.feature;

/**
 * Runnable that calls StepClickListener.runStep for the held listener.
 */
public final class TonyEnhanceAnimRunnable implements Runnable {
    public final StepClickListener listener;

    public TonyEnhanceAnimRunnable(StepClickListener stepClickListener) {
        this.listener = stepClickListener;
    }

    @Override
    public final void run() {
        this.listener.finishExperience();
    }
}
