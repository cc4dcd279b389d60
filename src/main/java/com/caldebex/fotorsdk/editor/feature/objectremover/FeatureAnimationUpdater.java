/*
 * Forwards each ValueAnimator frame to ObjectRemoverFeature.bindLoadingProgress together with the
 * feature captured at construction, so the feature's static handler runs once per frame.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover;

import android.animation.ValueAnimator;

public final class FeatureAnimationUpdater implements ValueAnimator.AnimatorUpdateListener{
    public final ObjectRemoverFeature feature;

    public FeatureAnimationUpdater(ObjectRemoverFeature objectRemoverFeature) {
        this.feature = objectRemoverFeature;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ObjectRemoverFeature.bindLoadingProgress(this.feature, valueAnimator);
    }
}
