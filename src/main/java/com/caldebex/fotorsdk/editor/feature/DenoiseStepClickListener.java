package com.caldebex.fotorsdk.editor.feature;

/**
 * Drives the denoise guide of AdjustFeature: its steps only point at the panel's slider, so a step
 * click changes nothing, and the guide ends as the HSL one does.
 */
class DenoiseStepClickListener extends TipsStepClickListener {
    DenoiseStepClickListener(AdjustFeature adjustFeature) {
        super(adjustFeature);
    }

    @Override
    public void featureStepClick(int step) {
    }
}
