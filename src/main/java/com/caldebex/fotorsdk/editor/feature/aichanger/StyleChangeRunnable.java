/*
 * Runnable that registers a soft-keyboard change listener on the style change fragment's dialog
 * window, so the fragment can react when the keyboard closes.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

public final class StyleChangeRunnable implements Runnable {
    public final AiChangerStyleChangeFragment fragment;

    public StyleChangeRunnable(AiChangerStyleChangeFragment styleChangeFragment) {
        this.fragment = styleChangeFragment;
    }

    @Override
    public final void run() {
        // Without a dialog window no keyboard listener is set.
        android.app.Dialog dialog = this.fragment.getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Each run registers a new listener bound to the same fragment.
            com.blankj.utilcode.util.KeyboardUtils.registerSoftInputChangedListener(dialog.getWindow(), new StyleChangeSoftInputListener(this.fragment));
        }
    }
}
