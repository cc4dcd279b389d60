/*
 * Click listener that hands each clicked view, together with its held EditorState, to the static
 * EditorState.onEditViewClick.
 */
package com.caldebex.fotorsdk.editor;

import android.view.View;

public final class EditorOnClickDelegate implements View.OnClickListener {

    public final EditorState target;

    public EditorOnClickDelegate(EditorState target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        EditorState.onEditViewClick(target, view);
    }
}
