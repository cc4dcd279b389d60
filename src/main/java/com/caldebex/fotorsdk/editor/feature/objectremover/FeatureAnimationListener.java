/*
 * Forwards each ValueAnimator frame to ObjectRemoverFeature.bindProgressAnimator together with the
 * feature captured at construction, so the feature's static handler runs once per frame.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover;

import android.animation.ValueAnimator;

public final class FeatureAnimationListener implements ValueAnimator.AnimatorUpdateListener{
    public final ObjectRemoverFeature feature;

    public FeatureAnimationListener(ObjectRemoverFeature objectRemoverFeature) {
        this.feature = objectRemoverFeature;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ObjectRemoverFeature.bindProgressAnimator(this.feature, valueAnimator);
    }
}
