package com.caldebex.fotorsdk.editor.feature;

/**
 * Drives the dehaze guide of AdjustFeature: its steps only point at the panel's slider, so a step
 * click changes nothing, and the guide ends as the HSL one does.
 */
class DehazeStepClickListener extends TipsStepClickListener {
    DehazeStepClickListener(AdjustFeature adjustFeature) {
        super(adjustFeature);
    }

    @Override
    public void featureStepClick(int step) {
    }
}
