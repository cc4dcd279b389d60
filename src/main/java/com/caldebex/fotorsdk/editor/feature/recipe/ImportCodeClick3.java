package com.caldebex.fotorsdk.editor.feature.recipe;

import android.view.View;

/**
 * Forwards clicks to ImportCodeActivity.submitCode and keeps a strong reference to the
 * activity.
 */
public final class ImportCodeClick3 implements View.OnClickListener {
    public final ImportCodeActivity activity;

    public ImportCodeClick3(ImportCodeActivity importCodeActivity) {
        this.activity = importCodeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.submitCode();
    }
}
