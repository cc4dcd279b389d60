package com.caldebex.fotorsdk.editor.feature.resize;

/**
 * Each run calls ResizeInputFragment.applyConfirmLayout on the held fragment, with no guard against
 * repeats.
 */
public final class ResizeInputUpdateTask implements Runnable {
    public final ResizeInputFragment fragment;

    public ResizeInputUpdateTask(ResizeInputFragment resizeInputFragment) {
        this.fragment = resizeInputFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ResizeInputFragment.applyConfirmLayout(this.fragment);
    }
}
