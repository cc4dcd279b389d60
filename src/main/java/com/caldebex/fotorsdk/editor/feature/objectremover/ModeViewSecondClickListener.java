package com.caldebex.fotorsdk.editor.feature.objectremover;

import android.view.View;

/**
 * Click listener that asks the mode view to change to the second mode.
 */
public final class ModeViewSecondClickListener implements View.OnClickListener{
    public final ObjectRemoveModeView modeView;

    public ModeViewSecondClickListener(ObjectRemoveModeView objectRemoveModeView) {
        this.modeView = objectRemoveModeView;
    }

    @Override
    public final void onClick(View view) {
        this.modeView.checkAndChange(1);
    }
}
