package com.caldebex.fotorsdk.editor.feature.newfilter;

/**
 * Runnable that calls NewFilterFeature.smoothScrollResources with the state captured at
 * construction.
 */
public final class StateTask implements Runnable {

    public final NewFilterFeature feature;
    public final int state;

    public StateTask(NewFilterFeature newFilterFeature, int i) {
        this.feature = newFilterFeature;
        this.state = i;
    }

    @Override
    public final void run() {
        this.feature.smoothScrollResources(this.state);
    }
}
