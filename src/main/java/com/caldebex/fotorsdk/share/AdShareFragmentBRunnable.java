/*
 * Runnable that, when run, calls AdShareFragmentB.onPostViewCreated with the fragment it was
 * constructed with.
 */
package com.caldebex.fotorsdk.share;

public final class AdShareFragmentBRunnable implements Runnable {
    public final AdShareFragmentB fragment;

    public AdShareFragmentBRunnable(AdShareFragmentB adShareFragmentB) {
        this.fragment = adShareFragmentB;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdShareFragmentB.onPostViewCreated(this.fragment);
    }
}
