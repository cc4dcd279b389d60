package com.caldebex.fotorsdk.editor.feature.recipe;

import android.view.View;

/**
 * Forwards clicks to ImportCodeActivity.dispatchBackClick and keeps a strong reference to the
 * activity.
 */
public final class ImportCodeClick1 implements View.OnClickListener {
    public final ImportCodeActivity activity;

    public ImportCodeClick1(ImportCodeActivity importCodeActivity) {
        this.activity = importCodeActivity;
    }

    @Override
    public final void onClick(View view) {
        ImportCodeActivity.dispatchBackClick(this.activity, view);
    }
}
