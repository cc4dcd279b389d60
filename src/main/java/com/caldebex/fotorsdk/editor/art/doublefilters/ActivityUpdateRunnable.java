/*
 * Runnable that, when run, passes the captured activity to
 * DoubleFiltersArtActivity.showStrengthPanelFor, so that call can be posted or scheduled.
 */
package com.caldebex.fotorsdk.editor.art.doublefilters;

public final class ActivityUpdateRunnable implements Runnable {
    public final DoubleFiltersArtActivity activity;

    public ActivityUpdateRunnable(DoubleFiltersArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DoubleFiltersArtActivity.showStrengthPanelFor(this.activity);
    }
}
