/*
 * Runnable that holds one AiFillFeature and, when run, passes it to the static
 * AiFillFeature.refreshStateBridge.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

public final class AiFillRefreshTask implements Runnable {
    public final AiFillFeature feature;

    public AiFillRefreshTask(AiFillFeature aiFillFeature) {
        this.feature = aiFillFeature;
    }

    @Override
    public final void run() {
        AiFillFeature.refreshStateBridge(this.feature);
    }
}
