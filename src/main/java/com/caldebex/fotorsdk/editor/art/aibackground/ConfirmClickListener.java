/*
 * Click listener for the reset dialog's confirm button. It holds the dialog and its checkbox and
 * forwards each click to AiBackgroundResetDialog.onConfirmClick, which dismisses the dialog and
 * reports onConfirm and the checkbox state.
 */
package com.caldebex.fotorsdk.editor.art.aibackground;

import android.view.View;
import android.widget.CheckBox;

public final class ConfirmClickListener implements View.OnClickListener{

    public final AiBackgroundResetDialog dialog;
    public final CheckBox checkBox;

    public ConfirmClickListener(AiBackgroundResetDialog dialog, CheckBox checkBox) {
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        com.caldebex.fotorsdk.editor.art.aibackground.AiBackgroundResetDialog
                .onConfirmClick(this.dialog, this.checkBox, view);
    }
}
