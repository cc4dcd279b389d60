package com.caldebex.fotorsdk.editor.feature.recipe;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Forwards editor actions to dispatchEditorAction. Returning true consumes the action, so the
 * default IME handling is skipped.
 */
public final class ImportCodeEditorActionListener implements TextView.OnEditorActionListener {
    public final ImportCodeActivity activity;

    public ImportCodeEditorActionListener(ImportCodeActivity importCodeActivity) {
        this.activity = importCodeActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return ImportCodeActivity.dispatchEditorAction(this.activity, textView, i, keyEvent);
    }
}
