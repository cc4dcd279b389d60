/*
 * Same done-step handling as the other AdjustFeature guide listeners, scheduling
 * AdjustUpdateRunnable one second later; step clicks are ignored.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.widget.FOTipsGuideView;

class TipsDoneListenerB implements FOTipsGuideView.FeatureStepListener {
    final AdjustFeature feature;

    TipsDoneListenerB(AdjustFeature adjustFeature) {
        this.feature = adjustFeature;
    }

    @Override
    public void featureStepClick(int step) {

    }

    @Override
    public void stepDone() {
        if (!this.feature.hasPendingFlag) {
            // Here markExperience runs before the flag is set, unlike the dismiss listener, so it
            // sees the flag still false.
            AdjustFeature.markExperience(this.feature);
            AdjustFeature feature = this.feature;
            feature.hasPendingFlag = true;
            // 1000 ms delay before the guide finishes.
            feature.imageView.postDelayed(new AdjustUpdateRunnable(this), 1000);
        }
    }

    // Entry point for the delayed runnable.
    public static void invokeFinishTips(TipsDoneListenerB listener) {
        listener.finishTips();
    }

    private void finishTips() {
        this.feature.onTipsGuideFinished();
    }
}
