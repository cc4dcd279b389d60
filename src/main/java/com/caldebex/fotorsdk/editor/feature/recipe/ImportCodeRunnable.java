package com.caldebex.fotorsdk.editor.feature.recipe;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Gives the activity's input field the focus and asks for the soft keyboard, as a Runnable.
 */
public final class ImportCodeRunnable implements Runnable {
    public final ImportCodeActivity activity;

    public ImportCodeRunnable(ImportCodeActivity importCodeActivity) {
        this.activity = importCodeActivity;
    }

    @Override
    public final void run() {
        this.activity.getInputView().requestFocus();
        KeyboardUtils.showSoftInput();
    }
}
