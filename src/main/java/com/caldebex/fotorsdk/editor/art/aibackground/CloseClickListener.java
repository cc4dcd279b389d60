/*
 * Click listener for the reset dialog's close icon. It holds the dialog and its checkbox and
 * forwards each click to AiBackgroundResetDialog.onCloseClick, which dismisses the dialog and
 * reports onClose and the checkbox state.
 */
package com.caldebex.fotorsdk.editor.art.aibackground;

import android.view.View;
import android.widget.CheckBox;

public final class CloseClickListener implements View.OnClickListener {

    public final AiBackgroundResetDialog dialog;
    public final CheckBox checkBox;

    public CloseClickListener(AiBackgroundResetDialog dialog, CheckBox checkBox) {
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        com.caldebex.fotorsdk.editor.art.aibackground.AiBackgroundResetDialog.onCloseClick(this.dialog, this.checkBox, view);
    }
}
