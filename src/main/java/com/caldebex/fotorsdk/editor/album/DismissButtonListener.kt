/*
 * Dialog listener whose two buttons both just dismiss the dialog, as used for the too-small image
 * notice.
 */
package com.caldebex.fotorsdk.editor.album

import com.caldebex.fotorsdk.widget.FotorActionDialog

internal class DismissButtonListener : FotorActionDialog.ActionDialogListener {

  override fun onNevButtonClick(dialogFragment: FotorActionDialog) {
    dialogFragment.dismiss()
  }

  override fun onPovButtonClick(dialogFragment: FotorActionDialog) {
    dialogFragment.dismiss()
  }
}
