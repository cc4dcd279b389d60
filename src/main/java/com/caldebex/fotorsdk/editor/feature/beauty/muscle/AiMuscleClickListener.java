/*
 * Bridges Android click dispatch to the feature. It holds one feature reference, set at
 * construction, and forwards each click together with the clicked view.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.muscle;

import android.view.View;

/**
 * Routes the retry button click to AiMuscleFeature.onRetryClick.
 */
public final class AiMuscleClickListener implements View.OnClickListener {
    public final AiMuscleFeature feature;

    public AiMuscleClickListener(AiMuscleFeature aiMuscleFeature) {
        this.feature = aiMuscleFeature;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.feature.onRetryClick(view);
    }
}
