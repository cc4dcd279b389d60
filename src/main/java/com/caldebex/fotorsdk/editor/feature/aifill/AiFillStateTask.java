/*
 * Runnable that holds one AiFillFeature and, when run, passes it to the static
 * AiFillFeature.initCanvasAfterLayoutBridge.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

public final class AiFillStateTask implements Runnable {
    public final AiFillFeature feature;

    public AiFillStateTask(AiFillFeature aiFillFeature) {
        this.feature = aiFillFeature;
    }

    @Override
    public final void run() {
        AiFillFeature.initCanvasAfterLayoutBridge(this.feature);
    }
}
