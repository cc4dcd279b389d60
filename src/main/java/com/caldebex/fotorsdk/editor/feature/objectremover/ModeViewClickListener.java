package com.caldebex.fotorsdk.editor.feature.objectremover;

import android.view.View;

/**
 * Click listener that passes both the mode view and the clicked view to dispatchMode1Click.
 */
public final class ModeViewClickListener implements View.OnClickListener{
    public final ObjectRemoveModeView modeView;

    public ModeViewClickListener(ObjectRemoveModeView objectRemoveModeView) {
        this.modeView = objectRemoveModeView;
    }

    @Override
    public final void onClick(View view) {
        ObjectRemoveModeView.dispatchMode1Click(this.modeView, view);
    }
}
