package com.caldebex.fotorsdk.editor.feature.newfilter;

/**
 * Runnable that calls NewFilterFeature.selectFilterItemIfAttachedLater with the offset captured at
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
        NewFilterFeature.selectFilterItemIfAttachedLater(this.feature, this.offset);
    }
}
