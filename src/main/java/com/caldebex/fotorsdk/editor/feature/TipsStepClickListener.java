/*
 * Guide listener that also drives the HSL view while the tips play: some guide steps trigger an
 * item click there, and the done step sets the pending flag, marks the experience and posts
 * AdjustRefreshRunnable one second later.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.widget.FOTipsGuideView;

class TipsStepClickListener implements FOTipsGuideView.FeatureStepListener {
    final AdjustFeature feature;

    TipsStepClickListener(AdjustFeature adjustFeature) {
        this.feature = adjustFeature;
    }

    @Override
    public void featureStepClick(int step) {
        // Step 1 clicks HSL item 2 and step 4 clicks item 5, and every other step does nothing.
        if (step == 1) {
            AdjustFeature.getHslView(this.feature).itemClick(2);
        } else if (step == 4) {
            AdjustFeature.getHslView(this.feature).itemClick(5);
        }
    }

    @Override
    public void stepDone() {
        // The first done callback wins, and repeats are skipped while the flag stays set.
        if (!this.feature.hasPendingFlag) {
            this.feature.hasPendingFlag = true;
            AdjustFeature.markExperience(this.feature);
            this.feature.imageView.postDelayed(new AdjustRefreshRunnable(this), 1000);
        }
    }

    // Entry point for the delayed runnable.
    public static void invokeFinishTips(TipsStepClickListener listener) {
        listener.finishTips();
    }

    private void finishTips() {
        this.feature.onTipsGuideFinished();
    }
}
