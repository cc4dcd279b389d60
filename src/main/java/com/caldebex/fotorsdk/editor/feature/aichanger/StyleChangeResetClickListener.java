package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

/**
 * Holds no fragment: a click on the content layout is swallowed.
 */
public final class StyleChangeResetClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // Does nothing: the content layout keeps the click from reaching the root, which closes the dialog.
    }
}
