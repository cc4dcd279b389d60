/*
 * Downloads an image through Glide, waiting up to 10 seconds, and saves it to a timestamped temp
 * file. It then opens SketchLoadedActivity with the file's URI, the mode "evolve" and the prompt.
 * Any failure is logged and shown as a toast. The loading dialog is hidden in both cases.
 */
package com.caldebex.fotor.aigc.viewmodel

import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.tools.aisketch.SketchLoadedActivity
import com.caldebex.fotor.aigc.utils.Utils
import com.caldebex.photoeffectstudio.R
import java.io.File

internal suspend fun AiGeneratorToolViewModel.toSketchLoadingActivityInternal(activity: Activity, url: String, prompt: String?) {
    try {
        // get() blocks the current thread until the bitmap loads or the load fails.
        val bitmap = Glide.with(activity).asBitmap()
            .load(url)
            .timeout(10000)
            .submit()
            .get()
        // The millisecond timestamp gives each call its own temp file name.
        val targetPath = Utils.generateTempFilePath(activity, "ai_sketch" + System.currentTimeMillis(), true)
        Utils.saveBitmap(bitmap, targetPath)
        SketchLoadedActivity.launch(activity, "evolve", UriUtils.file2Uri(targetPath?.run { File(this) }), prompt)
    } catch (e: Exception) {
        LogUtils.d(e)
        ToastUtils.showShort(R.string.aigc_failed_tips)
    }
    _showLoadingDialog.postValue(false)
}
