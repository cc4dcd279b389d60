package com.caldebex.fotorsdk.editor.feature.newfilter;

/**
 * Runnable that calls NewFilterFeature.selectFilterItem with the position captured at
 * construction.
 */
public final class PositionTask implements Runnable {

    public final NewFilterFeature feature;
    public final int position;

    public PositionTask(NewFilterFeature newFilterFeature, int i) {
        this.feature = newFilterFeature;
        this.position = i;
    }

    @Override
    public final void run() {
        this.feature.selectFilterItem(this.position);
    }
}
