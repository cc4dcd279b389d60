/*
 * Done-step listener for AdjustFeature's tips guide that ignores step clicks and, on the first
 * done callback, marks the experience, sets the pending flag and posts AdjustResetRunnable for one
 * second later.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.widget.FOTipsGuideView;

class TipsDoneListenerD implements FOTipsGuideView.FeatureStepListener {
    final AdjustFeature feature;

    TipsDoneListenerD(AdjustFeature adjustFeature) {
        this.feature = adjustFeature;
    }

    @Override
    public void featureStepClick(int step) {

    }

    @Override
    public void stepDone() {
        // The pending flag allows only one delayed finish.
        if (!this.feature.hasPendingFlag) {
            AdjustFeature.markExperience(this.feature);
            this.feature.hasPendingFlag = true;
            this.feature.imageView.postDelayed(new AdjustResetRunnable(this), 1000);
        }
    }

    // Entry point for the delayed runnable.
    public static void invokeFinishTips(TipsDoneListenerD listener) {
        listener.finishTips();
    }

    private void finishTips() {
        this.feature.onTipsGuideFinished();
    }
}
