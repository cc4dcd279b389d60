package com.caldebex.fotorsdk.editor.feature.aichanger;

/**
 * Registers the keyboard listener on the held fragment when this runs.
 */
public final class StyleChangeRunnable implements Runnable {
    public final AiChangerStyleChangeFragment fragment;

    public StyleChangeRunnable(AiChangerStyleChangeFragment styleChangeFragment) {
        this.fragment = styleChangeFragment;
    }

    @Override
    public final void run() {
        AiChangerStyleChangeFragment.registerKeyboardListener(this.fragment);
    }
}
