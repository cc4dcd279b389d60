package com.caldebex.fotorsdk.editor.feature;

/**
 * Drives the film guide of AdjustFeature: its steps only point at the panel's slider, so a step
 * click changes nothing, and the guide ends as the HSL one does.
 */
class FilmStepClickListener extends TipsStepClickListener {
    FilmStepClickListener(AdjustFeature adjustFeature) {
        super(adjustFeature);
    }

    @Override
    public void featureStepClick(int step) {
    }
}
