/*
 * Runnable that keeps a position and, when run, passes it with its container to the static
 * FotorFeaturesContainer.clickPosition.
 */
package com.caldebex.fotorsdk.editor.widget;

public final class PositionRunnable implements Runnable {

    public final FotorFeaturesContainer container;
    public final int position;

    public PositionRunnable(FotorFeaturesContainer container, int position) {
        this.container = container;
        this.position = position;
    }

    @Override
    public final void run() {
        FotorFeaturesContainer.clickPosition(this.container, this.position);
    }
}
