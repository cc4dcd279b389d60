/*
 * Downloads the image at url as a bitmap, saves it to a temp file named with a timestamp, and
 * opens the sketch screen with that file's Uri and the prompt.
 */
package com.caldebex.goart.aigenerator.viewmodel

import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.tools.aisketch.SketchLoadedActivity
import com.caldebex.fotor.aigc.utils.Utils
import com.caldebex.photoeffectstudio.R
import java.io.File

internal suspend fun AiGeneratorToolViewModel.toSketchLoadingActivity(
    activity: Activity, url: String, prompt: String
) {
    try {
        // get() blocks the calling thread for up to 10000 ms, and any failure shows a toast.
        val bitmap = Glide.with(activity).asBitmap().load(url).timeout(10000).submit().get()
        Utils.generateTempFilePath(activity, "ai_sketch${System.currentTimeMillis()}", true).also { path ->
            Utils.saveBitmap(bitmap, path)
            SketchLoadedActivity.launch(
                activity, "evolve", UriUtils.file2Uri(path?.let { File(it) }), prompt
            )
        }
    } catch (e: Exception) {
        LogUtils.d(e)
        ToastUtils.showShort(R.string.aigc_failed_tips)
    }
    // This sits outside the try, so the loading dialog is hidden after both success and a caught
    // failure.
    _showLoadingDialog.postValue(false)
}
