/*
 * Lets a plain View.OnClickListener reach the activity's top-ad close handler. The clicked view is
 * passed through unchanged, and the activity reference is fixed at construction.
 */
package com.caldebex.fotorsdk.editor;

import android.view.View;

/**
 * Forwards clicks to FotorEditorActivity.onCloseTopAd with the held activity.
 */
public final class EditorPanelClickDelegate implements View.OnClickListener {

    public final FotorEditorActivity activity;

    public EditorPanelClickDelegate(FotorEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onCloseTopAd(view);
    }
}
