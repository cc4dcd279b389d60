package com.caldebex.fotorsdk.editor.feature.recipe;

import android.view.View;

/**
 * Forwards clicks to ImportCodeActivity.dispatchClearClick and keeps a strong reference to the
 * activity.
 */
public final class ImportCodeClick2 implements View.OnClickListener {
    public final ImportCodeActivity activity;

    public ImportCodeClick2(ImportCodeActivity importCodeActivity) {
        this.activity = importCodeActivity;
    }

    @Override
    public final void onClick(View view) {
        ImportCodeActivity.dispatchClearClick(this.activity, view);
    }
}
