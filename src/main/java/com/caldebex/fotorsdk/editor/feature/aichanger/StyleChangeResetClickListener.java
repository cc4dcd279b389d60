package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

/**
 * Holds no fragment, so onRootClick receives only the clicked view.
 */
public final class StyleChangeResetClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        AiChangerStyleChangeFragment.onRootClick(v);
    }
}
