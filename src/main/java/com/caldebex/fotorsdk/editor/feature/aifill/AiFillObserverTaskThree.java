/*
 * A Runnable that, when run, hands its captured AiFillFeature to the static onRequestEndObserved
 * handler and keeps no state of its own.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

public final class AiFillObserverTaskThree implements Runnable {
    public final AiFillFeature feature;

    public AiFillObserverTaskThree(AiFillFeature aiFillFeature) {
        this.feature = aiFillFeature;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AiFillFeature.onRequestEndObserved(this.feature);
    }
}
