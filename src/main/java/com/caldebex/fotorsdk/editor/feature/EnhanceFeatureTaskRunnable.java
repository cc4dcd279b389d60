/*
 * Runnable whose only work is calling finishFeature on the StepListener given at construction,
 * letting that call be posted or scheduled elsewhere.
 */
package com.caldebex.fotorsdk.editor.feature;

/**
 * Runnable that calls EnhanceFeature.StepListener.finishFeature for the held listener.
 */
public final class EnhanceFeatureTaskRunnable implements Runnable {
    public final EnhanceFeature.StepListener listener;

    public EnhanceFeatureTaskRunnable(EnhanceFeature.StepListener stepListener) {
        this.listener = stepListener;
    }

    @Override
    public final void run() {
        this.listener.finishFeature();
    }
}
