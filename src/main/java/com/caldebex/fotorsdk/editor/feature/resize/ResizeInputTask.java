package com.caldebex.fotorsdk.editor.feature.resize;

/**
 * When run, starts the fragment's keyboard listener through
 * ResizeInputFragment.registerKeyboardListener.
 */
public final class ResizeInputTask implements Runnable {
    public final ResizeInputFragment fragment;

    public ResizeInputTask(ResizeInputFragment resizeInputFragment) {
        this.fragment = resizeInputFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ResizeInputFragment.registerKeyboardListener(this.fragment);
    }
}
