/*
 * Runnable that holds one AiFillFeature and, when run, passes it to the static
 * AiFillFeature.onRefreshButtonStateBridge.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

public final class AiFillProcessTask implements Runnable {
    public final AiFillFeature feature;

    public AiFillProcessTask(AiFillFeature aiFillFeature) {
        this.feature = aiFillFeature;
    }

    @Override
    public final void run() {
        AiFillFeature.onRefreshButtonStateBridge(this.feature);
    }
}
