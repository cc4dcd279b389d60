/*
 * Lets a plain View.OnClickListener reach the activity's top-ad click handler. The clicked view is
 * passed through as is, and the activity cannot be swapped after construction.
 */
package com.caldebex.fotorsdk.editor;

import android.view.View;

/**
 * Forwards clicks to FotorEditorActivity.onTopAdClick with the held activity.
 */
public final class EditorToolbarClickDelegate implements View.OnClickListener {

    public final FotorEditorActivity activity;

    public EditorToolbarClickDelegate(FotorEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onTopAdClick(view);
    }
}
