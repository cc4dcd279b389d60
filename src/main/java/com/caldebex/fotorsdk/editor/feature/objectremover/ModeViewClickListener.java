package com.caldebex.fotorsdk.editor.feature.objectremover;

import android.view.View;

/**
 * Click listener that asks the mode view to change to the first mode.
 */
public final class ModeViewClickListener implements View.OnClickListener{
    public final ObjectRemoveModeView modeView;

    public ModeViewClickListener(ObjectRemoveModeView objectRemoveModeView) {
        this.modeView = objectRemoveModeView;
    }

    @Override
    public final void onClick(View view) {
        this.modeView.checkAndChange(0);
    }
}
