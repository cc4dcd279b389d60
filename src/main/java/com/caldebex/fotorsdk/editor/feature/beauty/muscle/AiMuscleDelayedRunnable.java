package com.caldebex.fotorsdk.editor.feature.beauty.muscle;

/**
 * Runnable that calls AiMuscleFeature.setForceRetry when it is run.
 */
public final class AiMuscleDelayedRunnable implements Runnable {
    public final AiMuscleFeature feature;

    public AiMuscleDelayedRunnable(AiMuscleFeature aiMuscleFeature) {
        this.feature = aiMuscleFeature;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.feature.setForceRetry();
    }
}
