/*
 * Handles the buttons of a storage permission dialog on the video-remove screen. The negative
 * button only shows a toast built from permission_storage_denied_msg and the app name. The
 * positive button dismisses the album dialog given at construction, not the dialog passed to the
 * callback, and then opens this app's page in the system settings.
 */
package com.caldebex.fotor.aigc.videoremove

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotorsdk.utils.permission.AlbumPermissionDialog
import com.caldebex.fotorsdk.utils.permission.PermissionDialog
import com.tradplus.ads.core.R

/**
 * Positive click dismisses the dialog and opens the system app-details settings, negative click
 * shows a storage-denied toast.
 */
class PermissionRationaleListener(
    private val albumPermissionDialog: AlbumPermissionDialog,
    private val activity: AiVideoRemoveActivity,
) : PermissionDialog.PermissionDialogListener {
    override fun onNegativeClick(dialog: PermissionDialog) {
        ToastUtils.showShort(
            activity.getString(
                com.caldebex.photoeffectstudio.R.string.permission_storage_denied_msg,
                activity.getString(R.string.app_name),
            ),
        )
    }

    override fun onPositiveClick(dialog: PermissionDialog) {
        albumPermissionDialog.dismiss()
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package scheme with this app's package name selects the app's own details page.
        intent.data = Uri.fromParts("package", activity.getBaseContext().packageName, null)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        activity.startActivity(intent)
        // Records on the activity that the settings page was opened for a permission.
        activity.pendingAppSettingPermission = true
    }
}
