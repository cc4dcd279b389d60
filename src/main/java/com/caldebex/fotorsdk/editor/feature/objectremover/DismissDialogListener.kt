/*
 * Either button only dismisses the dialog. The dialog passed in is non-null here.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover

import com.caldebex.fotorsdk.widget.FotorActionDialog

class DismissDialogListener() : FotorActionDialog.ActionDialogListener {
    override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
        dialogFragment.dismiss()
    }

    override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
        dialogFragment.dismiss()
    }
}
