/*
 * A Runnable that, when run, hands its captured AiFillFeature to the static onResultsObserved
 * handler and keeps no state of its own.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

public final class AiFillObserverTaskOne implements Runnable {
    public final AiFillFeature feature;

    public AiFillObserverTaskOne(AiFillFeature aiFillFeature) {
        this.feature = aiFillFeature;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AiFillFeature.onResultsObserved(this.feature);
    }
}
