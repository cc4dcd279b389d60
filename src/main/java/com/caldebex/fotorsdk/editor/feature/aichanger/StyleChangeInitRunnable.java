package com.caldebex.fotorsdk.editor.feature.aichanger;

/**
 * When run, calls runPosted with the held fragment.
 */
public final class StyleChangeInitRunnable implements Runnable {
    public final AiChangerStyleChangeFragment fragment;

    public StyleChangeInitRunnable(AiChangerStyleChangeFragment styleChangeFragment) {
        this.fragment = styleChangeFragment;
    }

    @Override
    public final void run() {
        AiChangerStyleChangeFragment$initView$8.runPosted(this.fragment);
    }
}
