/*
 * Logs the file name, then hands the upload URL and file to uploadVideoFileItem.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.util.Log
import java.io.File

internal suspend fun PostEditViewModel.addUploadTask(
    uploadUrl: String,
    file: File,
) {
    Log.d("PostEditViewModel", "uploadVideoAndPublish() called 添加上传任务 ${file.name}")
    uploadVideoFileItem(uploadUrl, file)
}
