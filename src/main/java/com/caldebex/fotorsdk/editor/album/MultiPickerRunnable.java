/*
 * When run, calls refreshMainFragment on the MultiPickerAct captured at construction.
 */
package com.caldebex.fotorsdk.editor.album;

public final class MultiPickerRunnable implements Runnable {
    public final MultiPickerAct activity;

    public MultiPickerRunnable(MultiPickerAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.refreshMainFragment();
    }
}
