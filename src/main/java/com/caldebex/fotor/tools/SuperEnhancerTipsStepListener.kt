/*
 * Resets the tips guide to feature step 0 once a step is done and ignores clicks on individual
 * steps.
 */
package com.caldebex.fotor.tools

import com.caldebex.fotorsdk.widget.FOTipsGuideView

class SuperEnhancerTipsStepListener(private val tipsGuideView: FOTipsGuideView) :
    FOTipsGuideView.FeatureStepListener {
    override fun stepDone() {
        tipsGuideView.setFeatureStep(0)
    }

    override fun featureStepClick(index: Int) {
    }
}
