package com.caldebex.fotorsdk.editor.feature.objectremover;

import android.view.View;

/**
 * Click listener that passes both the mode view and the clicked view to dispatchMode2Click.
 */
public final class ModeViewSecondClickListener implements View.OnClickListener{
    public final ObjectRemoveModeView modeView;

    public ModeViewSecondClickListener(ObjectRemoveModeView objectRemoveModeView) {
        this.modeView = objectRemoveModeView;
    }

    @Override
    public final void onClick(View view) {
        ObjectRemoveModeView.dispatchMode2Click(this.modeView, view);
    }
}
