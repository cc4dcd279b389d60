/*
 * Runnable that holds one AiFillFeature and, when run, passes it to AiFillFeature.showStepTipsFor.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

public final class AiFillUpdateTask implements Runnable {
    public final AiFillFeature feature;

    public AiFillUpdateTask(AiFillFeature aiFillFeature) {
        this.feature = aiFillFeature;
    }

    @Override
    public final void run() {
        AiFillFeature.showStepTipsFor(this.feature);
    }
}
