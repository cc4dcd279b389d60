/*
 * Runnable that, when run, calls FotorFeaturesContainer.restoreCutoutScroll on its container.
 */
package com.caldebex.fotorsdk.editor.widget;

public final class UpdateFeaturesRunnable implements Runnable {

    public final FotorFeaturesContainer container;

    public UpdateFeaturesRunnable(FotorFeaturesContainer fotorFeaturesContainer) {
        this.container = fotorFeaturesContainer;
    }

    @Override
    public final void run() {
        this.container.restoreCutoutScroll();
    }
}
