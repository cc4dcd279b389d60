/*
 * Runnable that, when run, calls onExperienceDone on the TonyEnhanceFeature fixed at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class TonyEnhanceRefreshRunnable implements Runnable {
    public final TonyEnhanceFeature feature;

    public TonyEnhanceRefreshRunnable(TonyEnhanceFeature tonyEnhanceFeature) {
        this.feature = tonyEnhanceFeature;
    }

    @Override
    public final void run() {
        this.feature.onExperienceDone();
    }
}
