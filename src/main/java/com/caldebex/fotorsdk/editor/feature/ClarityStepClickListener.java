package com.caldebex.fotorsdk.editor.feature;

/**
 * Drives the clarity guide of AdjustFeature: its steps only point at the panel's slider, so a step
 * click changes nothing, and the guide ends as the HSL one does.
 */
class ClarityStepClickListener extends TipsStepClickListener {
    ClarityStepClickListener(AdjustFeature adjustFeature) {
        super(adjustFeature);
    }

    @Override
    public void featureStepClick(int step) {
    }
}
