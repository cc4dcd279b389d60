/*
 * Click listener that passes the clicked view and its held EditorState to the static
 * EditorState.onToolbarClick handler.
 */
package com.caldebex.fotorsdk.editor;

import android.view.View;

public final class EditorViewClickDelegate implements View.OnClickListener {

    public final EditorState target;

    public EditorViewClickDelegate(EditorState target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        EditorState.onToolbarClick(target, view);
    }
}
