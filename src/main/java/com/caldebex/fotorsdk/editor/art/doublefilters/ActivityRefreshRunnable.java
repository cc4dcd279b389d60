/*
 * Runnable that, when run, passes the captured activity to
 * DoubleFiltersArtActivity.hideStrengthPanelFor, so that call can be posted or scheduled.
 */
package com.caldebex.fotorsdk.editor.art.doublefilters;

public final class ActivityRefreshRunnable implements Runnable {
    public final DoubleFiltersArtActivity activity;

    public ActivityRefreshRunnable(DoubleFiltersArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DoubleFiltersArtActivity.hideStrengthPanelFor(this.activity);
    }
}
