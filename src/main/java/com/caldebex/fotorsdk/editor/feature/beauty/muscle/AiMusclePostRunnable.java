package com.caldebex.fotorsdk.editor.feature.beauty.muscle;

/**
 * Runnable that calls AiMuscleFeature.openMemberPage when it is run.
 */
public final class AiMusclePostRunnable implements Runnable {
    public final AiMuscleFeature feature;

    public AiMusclePostRunnable(AiMuscleFeature aiMuscleFeature) {
        this.feature = aiMuscleFeature;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.feature.openMemberPage();
    }
}
