package com.caldebex.fotorsdk.editor.feature.objectremover;

import android.widget.TextView;

/**
 * Runnable that passes the captured TextView to moveSelectionTo for the captured mode view when run.
 */
public final class ModeViewTextUpdater implements Runnable{
    public final ObjectRemoveModeView modeView;
    public final TextView textView;

    public ModeViewTextUpdater(ObjectRemoveModeView objectRemoveModeView, TextView textView) {
        this.modeView = objectRemoveModeView;
        this.textView = textView;
    }

    @Override
    public final void run() {
        this.modeView.moveSelectionTo(this.textView);
    }
}
