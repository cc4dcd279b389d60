/*
 * Lets either button of an action dialog dismiss it, since both handlers simply call dismiss.
 */
package com.caldebex.fotorsdk.editor.feature.makeup

import com.caldebex.fotorsdk.widget.FotorActionDialog

class DialogDismissListener : FotorActionDialog.ActionDialogListener {

    override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
        dialogFragment.dismiss()
    }

    override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
        dialogFragment.dismiss()
    }
}
