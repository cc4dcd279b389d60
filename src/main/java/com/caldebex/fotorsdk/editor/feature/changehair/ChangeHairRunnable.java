package com.caldebex.fotorsdk.editor.feature.changehair;

/**
 * Runnable that hands off to ChangeHairFeature.reportExposure for the captured feature.
 */
public final class ChangeHairRunnable implements Runnable {
    public final ChangeHairFeature feature;

    public ChangeHairRunnable(ChangeHairFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void run() { this.feature.reportExposure(); }
}
