/*
 * Runnable that holds one AiFillFeature and, when run, passes it to the static
 * AiFillFeature.initCanvasBitmapBridge.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

public final class AiFillCloseTask implements Runnable {
    public final AiFillFeature feature;

    public AiFillCloseTask(AiFillFeature aiFillFeature) {
        this.feature = aiFillFeature;
    }

    @Override
    public final void run() {
        AiFillFeature.initCanvasBitmapBridge(this.feature);
    }
}
