/*
 * Prepares a folder of share media under the app's files directory and supplies the fixed list of
 * video share templates. init first copies bundled assets into that folder and then downloads a
 * template zip, which is unpacked beside itself. init runs either on the caller's thread or on the
 * helper's background scope. The download is skipped when the folder already holds more than five
 * entries, and the copied assets count toward that limit. A failed download or unzip deletes the
 * zip and retries through a shared counter that is never reset.
 */
package com.caldebex.fotor.aigc.utils

import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.editor.feature.utils.AssetUtils
import com.caldebex.fotorsdk.oktransfer.DownloadCallback
import com.caldebex.fotorsdk.oktransfer.TransferClient
import com.caldebex.fotorsdk.utils.FileUtil
import com.caldebex.fotorsdk.utils.FotorZipUtils
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.VideoTemplate
import com.tradplus.ads.DispatcherProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File

object AIGCShareHelper {

    private const val TAG = "AIGCShareHelper"
    /**
     * Environment-dependent API base plus the template path; the zip name is appended when
     * downloading.
     */
    private val BASE_URL = EnvironmentSwitch.getApiBaseUrl("https://downloads.example/") + "aigc/share/template/"

    /**
     * File-name endings that tell the three GIF variants apart, for use with getShareResourceFile.
     */
    const val SUFFIX_11 = "_1_1.gif"
    const val SUFFIX_43 = "_4_3.gif"
    const val SUFFIX_34 = "_3_4.gif"

    /**
     * Builds a new list on each call, and its order is not id order: 2, 1, 3, 4.
     */
    fun getVideoTemplates(): List<VideoTemplate> {
        return listOf(
            VideoTemplate(
                2,
                "videoEffect_videoTemplate3",
                R.drawable.ic_share_video_cover3
            ),
            VideoTemplate(
                1,
                "videoEffect_videoTemplateNormal",
                R.drawable.ic_share_video_covern
            ),
            VideoTemplate(
                3,
                "videoEffect_videoTemplate1",
                R.drawable.ic_share_video_cover1
            ),
            VideoTemplate(
                4,
                "videoEffect_videoTemplate2",
                R.drawable.ic_share_video_cover2
            ),
        )
    }

    /**
     * Shared by every download attempt for the life of the object, so at most one retry ever
     * happens.
     */
    private var tryCount = 0

    /**
     * Concurrent calls from synchronous and asynchronous init run one at a time.
     */
    @Synchronized
    private fun downloadTemplateZip(context: Context, wait: Boolean) {
        // list() gives null when the folder does not exist yet, which isNullOrEmpty treats as not
        // unpacked.
        val children = getShareResourceDir(context).list()
        // Resources are already unpacked
        if (!children.isNullOrEmpty() && children.size > 5) {
            return
        }
        val shareResourceFile = getShareResourceFile(context, "aigc_share_gif.zip")
        // Clears a leftover zip from an earlier run before downloading again.
        if (shareResourceFile.exists()) shareResourceFile.delete()
        val url = BASE_URL + "aigc_share_gif.zip"
        TransferClient.downloadToFile(shareResourceFile, url, object : DownloadCallback {
            override fun onProgress(current: Long, total: Long) {
            }

            override fun onSuccess(file: File?) {
                if (shareResourceFile.exists()) {
                    try {
                        // Unpacks into the zip's own parent, the share folder, so the extracted
                        // files satisfy the entry check on later calls.
                        FotorZipUtils.unzip(shareResourceFile.path, shareResourceFile.parent)
                        shareResourceFile.delete()
                    } catch (e: Exception) {
                        Log.e(AIGCShareHelper.javaClass.simpleName, "onSuccess: ", e)
                        // An unzip error takes the same delete-and-retry path as a failed
                        // download.
                        onFailure()
                    }
                } else {
                    onFailure()
                }
            }

            override fun onFailure() {
                shareResourceFile.delete()
                // Retry the download only once
                if (tryCount++ <= 0) {
                    downloadTemplateZip(context, wait)
                }
            }
        })
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, and the handler only logs
     * uncaught errors.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(
        DispatcherProvider.default() + SupervisorJob() +
                CoroutineExceptionHandler { coroutineContext, throwable ->
                    LogUtils.w(
                        TAG,
                        "null() called with: coroutineContext = $coroutineContext, throwable = $throwable"
                    )
                } + CoroutineName(TAG)
    )

    /**
     * With async true this returns at once; with false the caller waits for the copy and for the
     * download call to return.
     */
    fun init(context: Context, async: Boolean) {
        val block = {
            AssetUtils.copyAssets(context, "aigc_share_media", getShareResourceDir(context).path)
            downloadTemplateZip(context, !async)
        }
        if (async) {
            coroutineScope.launch { block() }
        } else {
            block()
        }


    }

    private fun getShareResourceDir(context: Context): File {
        return File(context.filesDir, "aigc_share_res")
    }

    fun getShareResourceFile(context: Context, fileName: String): File {
        return File(
            getShareResourceDir(context),
            fileName
        )
    }

    /**
     * Returns null for a null or recycled bitmap or when the write fails.
     */
    fun saveTempBitmap(bitmap: Bitmap?): File? {
        bitmap?.let {
            if (!it.isRecycled) {
                val path = com.caldebex.fotor.aigc.utils.Utils.generateShareTmpImgPath()
                if (FileUtil.writeBitmapToFile(it, path)) {
                    return File(path)
                }
            }
        }
        return null
    }

}
