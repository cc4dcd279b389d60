package com.caldebex.fotorsdk.editor.feature.recipe;

import android.view.View;

/**
 * Clear-icon click: empties the activity's input field. Keeps a strong reference to the
 * activity.
 */
public final class ImportCodeClick2 implements View.OnClickListener {
    public final ImportCodeActivity activity;

    public ImportCodeClick2(ImportCodeActivity importCodeActivity) {
        this.activity = importCodeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getInputView().setText("");
    }
}
