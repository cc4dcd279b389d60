/*
 * Handles the confirmation dialog's positive button: logs "got_it", dismisses the dialog, then
 * finishes the feedback activity.
 */
package com.caldebex.fotor.main

import com.caldebex.fotorsdk.app.FotorAlertDialog

class SubmitDialogListener(private val activity: FeedBackActivity) :
    FotorAlertDialog.AlertActionListener {
    override fun onPositiveClick(dialog: FotorAlertDialog?) {
        activity.addSaEvent("got_it")
        dialog?.dismissAllowingStateLoss()

        activity.finish()
    }
}
