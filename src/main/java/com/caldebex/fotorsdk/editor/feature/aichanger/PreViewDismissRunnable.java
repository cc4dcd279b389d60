package com.caldebex.fotorsdk.editor.feature.aichanger;

/**
 * When run, calls onContentLaidOut on the held dialog.
 */
public final class PreViewDismissRunnable implements Runnable {
    public final PreViewPageDialogFragment dialog;

    public PreViewDismissRunnable(PreViewPageDialogFragment pageDialogFragment) {
        this.dialog = pageDialogFragment;
    }

    @Override
    public final void run() {
        PreViewPageDialogFragment.onContentLaidOut(this.dialog);
    }
}
