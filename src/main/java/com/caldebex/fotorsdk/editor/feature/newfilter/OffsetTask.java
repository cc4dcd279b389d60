package com.caldebex.fotorsdk.editor.feature.newfilter;

/**
 * Runnable that clicks, while the feature is active, the filter item at the offset captured at
 * construction.
 */
public final class OffsetTask implements Runnable {

    public final NewFilterFeature feature;
    public final int offset;

    public OffsetTask(NewFilterFeature newFilterFeature, int i) {
        this.feature = newFilterFeature;
        this.offset = i;
    }

    @Override
    public final void run() {
        if (this.feature.isActive()) {
            this.feature.onFilterItemClick(this.offset);
        }
    }
}
