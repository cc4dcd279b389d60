package com.caldebex.fotorsdk.editor.feature.recipe;

import android.view.View;
import com.caldebex.fotorsdk.utils.FastClickUtils;

/**
 * Back-icon click: goes back through ImportCodeActivity.onBackPressed, guarded by FastClickUtils, and keeps a strong reference to the
 * activity.
 */
public final class ImportCodeClick1 implements View.OnClickListener {
    public final ImportCodeActivity activity;

    public ImportCodeClick1(ImportCodeActivity importCodeActivity) {
        this.activity = importCodeActivity;
    }

    @Override
    public final void onClick(View view) {
        if (FastClickUtils.safeClick()) {
            this.activity.onBackPressed();
        }
    }
}
