/*
 * Runnable that holds one AiFillFeature and, when run, passes it to AiFillFeature.showUiGuideFor.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

public final class AiFillDelayedTask implements Runnable {
    public final AiFillFeature feature;

    public AiFillDelayedTask(AiFillFeature aiFillFeature) {
        this.feature = aiFillFeature;
    }

    @Override
    public final void run() {
        AiFillFeature.showUiGuideFor(this.feature);
    }
}
