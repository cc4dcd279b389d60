/*
 * Handles the upload-failure dialog. The positive button closes it and retries the upload, and the
 * negative button closes it and finishes the activity.
 */
package com.caldebex.fotor.tools.avator

import com.caldebex.fotorsdk.widget.FotorActionDialog

internal class UploadFailDialogListener(
    private val activity: AiAvatarChoiceActivity,
) : FotorActionDialog.ActionDialogListener {

    override fun onPovButtonClick(dialog: FotorActionDialog?) {
        dialog?.dismiss()
        // The retry reuses the zip path stored on the activity class, not a newly built archive.
        activity.uploadAiAvatar(AiAvatarChoiceActivity.sZipPath)
    }

    override fun onNevButtonClick(dialog: FotorActionDialog?) {
        dialog?.dismiss()
        activity.finish()
    }

}
