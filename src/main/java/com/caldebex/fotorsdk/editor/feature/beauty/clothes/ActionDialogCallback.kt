/*
 * Maps dialog buttons to two optional Runnables: each button dismisses the dialog, then runs its
 * action.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clothes

import com.caldebex.fotorsdk.widget.FotorActionDialog

class ActionDialogCallback(private val confirmAction: Runnable?, private val cancelAction: Runnable?) : FotorActionDialog.ActionDialogListener {
    override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
        // Dismissing first means a null action still closes the dialog.
        dialogFragment.dismiss()
        cancelAction?.run()
    }

    override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
        dialogFragment.dismiss()
        confirmAction?.run()
    }
}
