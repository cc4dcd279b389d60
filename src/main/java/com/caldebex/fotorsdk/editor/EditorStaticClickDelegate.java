package com.caldebex.fotorsdk.editor;

import android.view.View;

/**
 * Holds no state and forwards every click to FotorEditorActivity.bridgeNoOpClick.
 */
public final class EditorStaticClickDelegate implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        FotorEditorActivity.bridgeNoOpClick(view);
    }
}
