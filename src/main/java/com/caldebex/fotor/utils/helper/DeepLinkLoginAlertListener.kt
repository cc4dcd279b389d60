/*
 * Handles the deep-link login alert's buttons: positive starts sign-in with the context cast to
 * FragmentActivity, negative dismisses the dialog, and neutral does nothing.
 */
package com.caldebex.fotor.utils.helper

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.app.FotorAlertDialog

class DeepLinkLoginAlertListener(private val context: Context) :
    FotorAlertDialog.AlertActionListener {

    override fun onNeutralClick(dialog: FotorAlertDialog) {
    }

    override fun onPositiveClick(dialog: FotorAlertDialog) {
        LoginHelper.launchSignIn(context as FragmentActivity)
    }

    override fun onNegativeClick(dialog: FotorAlertDialog) {
        dialog.dismiss()
    }
}
