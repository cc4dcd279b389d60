/*
 * Dialog listener: the negative button only dismisses the dialog, while the positive button
 * dismisses it first and then starts the overlay feature's cutout.
 */
package com.caldebex.fotorsdk.editor.feature.overlay

import com.caldebex.fotorsdk.widget.FotorActionDialog

internal class ConfirmDialogListener constructor(private val overlayFeature: OverlayFeature) :
    FotorActionDialog.ActionDialogListener {

    override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
        dialogFragment.dismiss()
    }

    override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
        dialogFragment.dismiss()
        overlayFeature.startCutOut()
    }
}
