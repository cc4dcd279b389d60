/*
 * Runnable that, when run, calls the static FotorFeaturesContainer.refreshVisibleViews for its
 * container.
 */
package com.caldebex.fotorsdk.editor.widget;

public final class RefreshRunnable implements Runnable {

    public final FotorFeaturesContainer container;

    public RefreshRunnable(FotorFeaturesContainer fotorFeaturesContainer) {
        this.container = fotorFeaturesContainer;
    }

    @Override
    public final void run() {
        FotorFeaturesContainer.refreshVisibleViews(this.container);
    }
}
