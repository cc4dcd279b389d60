package com.caldebex.fotorsdk.editor.feature.recipe;

/**
 * Wraps ImportCodeActivity.dispatchFocusInput so it can be passed where a Runnable is expected.
 */
public final class ImportCodeRunnable implements Runnable {
    public final ImportCodeActivity activity;

    public ImportCodeRunnable(ImportCodeActivity importCodeActivity) {
        this.activity = importCodeActivity;
    }

    @Override
    public final void run() {
        ImportCodeActivity.dispatchFocusInput(this.activity);
    }
}
