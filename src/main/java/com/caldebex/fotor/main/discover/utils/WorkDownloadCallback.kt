/*
 * Download callback that saves a finished work through QFileUtils, as an MP4 for all-video items
 * and as an image otherwise, then dismisses the loading dialog and shows a toast. Progress is only
 * logged. Failure dismisses the dialog and shows the save-failed toast.
 */
package com.caldebex.fotor.main.discover.utils

import android.content.Context
import android.util.Log
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.oktransfer.DownloadCallback
import com.caldebex.fotorsdk.utils.QFileUtils
import com.caldebex.fotorsdk.utils.showCommunityToast
import com.caldebex.photoeffectstudio.R
import java.io.File

class WorkDownloadCallback(private val item: WorksItem, private val utils: WorkViewBindingUtils) : DownloadCallback {
    override fun onProgress(bytesWritten: Long, totalSize: Long) {
        Log.d("WorkViewBindingUtils", "onProgress() called with: bytesWritten = $bytesWritten, totalSize = $totalSize");
    }

    override fun onSuccess(file: File?) {
        if (item.isAllVideoType()) {
            // The path is null when file is null, and it is passed on unchanged.
            QFileUtils.saveMp4Video(utils.context, file?.absolutePath)
        } else {
            QFileUtils.saveImageFile(utils.context, file?.absolutePath)
        }
        // The dialog is dismissed even when no context is left for the toast.
        utils.dismissLoadingDialog()
        val context = utils.context
        if (context != null) {
            context.showCommunityToast(R.string.download_success)
        }
    }

    override fun onFailure() {
        utils.dismissLoadingDialog()
        val context: Context? = utils.context
        if (context != null) {
            context.showCommunityToast(R.string.share_saving_faild)
        }
    }
}
