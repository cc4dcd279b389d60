/*
 * Listens for AdjustFeature's tips guide to finish: on the done step it sets the feature's pending
 * flag, calls markExperience, and posts a runnable on the image view that ends the guide one
 * second later through onTipsGuideFinished.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.widget.FOTipsGuideView;

class TipsDismissListener implements FOTipsGuideView.FeatureStepListener {
    final AdjustFeature feature;

    TipsDismissListener(AdjustFeature adjustFeature) {
        this.feature = adjustFeature;
    }

    @Override
    public void featureStepClick(int step) {

    }

    @Override
    public void stepDone() {
        // The flag stops repeated done callbacks from scheduling a second finish, and this
        // listener never clears it.
        if (!this.feature.hasPendingFlag) {
            this.feature.hasPendingFlag = true;
            AdjustFeature.markExperience(this.feature);
            this.feature.imageView.postDelayed(new AdjustDismissRunnable(this), 1000);
        }
    }

    // Entry point for the delayed runnable.
    public static void invokeFinishTips(TipsDismissListener listener) {
        listener.finishTips();
    }

    private void finishTips() {
        this.feature.onTipsGuideFinished();
    }
}
