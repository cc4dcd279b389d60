/*
 * Downloads files into a face_dance folder under the app's files directory, either through a
 * bounded queue or as a direct one-off transfer. enqueueDownload adds a DownloadTask to
 * pendingTasks, and startNextDownloads moves tasks into runningCalls, keyed by URL, until a slot
 * limit is reached. Each task writes to a timestamped temp file and renames it onto the target on
 * success. Completion is posted to the UI thread, where onTaskFinished frees the slot, re-queues
 * eligible failures and starts the next task.
 */
package com.tradplus.ads

import android.util.ArrayMap
import androidx.core.util.Consumer
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.caldebex.fotor.App
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.oktransfer.DownloadCallback
import com.caldebex.fotorsdk.oktransfer.TransferClient
import com.caldebex.fotorsdk.utils.FotorAsyncTask
import com.caldebex.fotorsdk.utils.UriUtil
import java.io.File
import java.lang.ref.SoftReference
import java.util.LinkedList
import kotlin.math.max
import okhttp3.Call

object FaceDanceDownloader {

    private val faceDanceDir = File(App.instance.filesDir, "face_dance")
    private val pendingTasks = LinkedList<DownloadTask>()
    private val runningCalls = ArrayMap<String, Call>()

    private fun startNextDownloads() {
        // The limit is half the async pool's core size, floored at one; a core size of 5 gives 2
        // slots, while a core size of 1 gives 0, which max raises to 1.
        val maxCount = FotorAsyncTask.CORE_POOL_SIZE / 2
        val limitCount = max(1, maxCount)
        if (runningCalls.size >= limitCount) {
            return
        } else {
            if (pendingTasks.isEmpty()) return
            val task = pendingTasks.removeAt(0)
            val call = task.execute()
            runningCalls[task.url] = call
            // Each pass starts one task and recurses, so all free slots fill until the limit is
            // hit or the queue empties.
            startNextDownloads()
        }
    }

    private fun onTaskFinished(downloadTask: DownloadTask, success: Boolean) {
        // A null call means cancelDownload already removed the entry, so a cancelled task is never
        // retried. With retryCount at 0, 1 and 2 the task is re-queued, giving at most four
        // attempts.
        val call = runningCalls.remove(downloadTask.url)
        // Re-queue a failed download that was not cancelled, up to 3 retries
        if (!success && downloadTask.retryCount < 3 && call != null && !call.isCanceled()) {
            downloadTask.retryCount++
            pendingTasks.add(downloadTask)
        }
        startNextDownloads()
    }

    private fun postFinish(task: DownloadTask, success: Boolean) {
        // Completion runs on the UI thread rather than inside the transfer callback.
        ThreadUtils.runOnUiThread { onTaskFinished(task, success) }
    }

    /**
     * Returns true both when the file already exists, in which case the callback fires
     * synchronously with its path, and when the task is queued. Only a missing URL or file name
     * returns false.
     */
    fun enqueueDownload(
        url: String?,
        targetFileName: String?,
        subTargetDir: String? = null,
        callback: Consumer<String?>? = null,
    ): Boolean {
        if (url.isNullOrEmpty() || targetFileName.isNullOrEmpty()) {
            return false
        }
        val targetFile: File = resolveFile(targetFileName, subTargetDir)
        if (targetFile.exists()) {
            callback?.accept(targetFile.path)
            return true
        }
        pendingTasks.add(DownloadTask(url, targetFile, callback))
        startNextDownloads()
        return true
    }

    /**
     * Bypasses the queue and the slot limit, and the call is not tracked in runningCalls. Its
     * completion still reaches onTaskFinished, which finds no call, so it never retries but does
     * start queued work.
     */
    fun startDownload(
        url: String?,
        targetFileName: String?,
        subTargetDir: String?,
        callback: Consumer<String?>?,
    ): Call? {
        if (url.isNullOrEmpty() || targetFileName.isNullOrEmpty()) {
            return null
        }
        val targetFile: File = resolveFile(targetFileName, subTargetDir)
        if (targetFile.exists()) {
            callback?.accept(targetFile.path)
            return null
        }
        return DownloadTask(url, targetFile, callback, true).execute()
    }

    /**
     * Only the first pending task with this URL is dropped.
     */
    fun cancelDownload(url: String?) {
        if (url.isNullOrEmpty()) return
        val taskItem = pendingTasks.iterator()
        while (taskItem.hasNext()) {
            val task = taskItem.next()
            if (task.url == url) {
                taskItem.remove()
                break
            }
        }
        runningCalls.remove(url)?.cancel()
    }

    fun isDownloading(url: String): Boolean {
        val items = runningCalls.entries
        for (item in items) {
            if (item.key == url) return true
        }
        val taskItem = pendingTasks.iterator()
        while (taskItem.hasNext()) {
            val task = taskItem.next()
            if (task.url == url) return true
        }
        return false
    }

    fun hasFile(targetFileName: String?, subTargetDir: String? = null): Boolean {
        if (targetFileName.isNullOrEmpty()) return false
        return resolveFile(targetFileName, subTargetDir).exists()
    }

    fun createImageFile(): File {
        if (!faceDanceDir.exists()) {
            faceDanceDir.mkdirs()
        }
        // Only the directory is ensured; the file itself is not created.
        return resolveFile("${System.currentTimeMillis()}.jpg")
    }

    fun createVideoFile(): File {
        if (!faceDanceDir.exists()) {
            faceDanceDir.mkdirs()
        }
        return resolveFile("${System.currentTimeMillis()}.mp4")
    }

    fun isInFaceDanceDir(path: String?): Boolean {
        return path?.startsWith(faceDanceDir.path) == true
    }

    /**
     * For example, resolveFile("a.mp4", "42") gives face_dance/42/a.mp4, and a null or empty
     * subTargetDir puts the file directly in face_dance.
     */
    fun resolveFile(targetFileName: String, subTargetDir: String? = null): File {
        return if (subTargetDir.isNullOrEmpty()) {
            File(faceDanceDir, targetFileName)
        } else {
            File(faceDanceDir, subTargetDir + File.separator + targetFileName)
        }
    }

    /**
     * The video lives in a subfolder named by the detail's uid, under the file name taken from its
     * URL.
     */
    fun getVideoFile(detail: AiGeneratorCreativeDetail?): File? {
        val url: String? = detail?.videoPath
        if (url.isNullOrEmpty()) return null
        val fileName = UriUtil.getUrlFileName(url)
        val uid = detail!!.uid
        if (fileName.isNullOrEmpty() || uid.isNullOrEmpty()) return null
        return resolveFile(fileName, uid)
    }

    private class DownloadTask(
        val url: String,
        val file: File,
        callback: Consumer<String?>?,
        private val sync: Boolean = false,
    ) {
        var callback: SoftReference<Consumer<String?>?>? = null
        var retryCount = 0

        init {
            // A SoftReference lets the callback be reclaimed under memory pressure, in which case
            // the result reaches no one.
            this.callback = if (callback == null) null else SoftReference(callback)
        }

        fun execute(): Call {
            if (!faceDanceDir.exists()) {
                faceDanceDir.mkdirs()
            }
            // Download into a temporary file that is renamed to the target on success
            val tempFile = File(file.path + "_" + System.currentTimeMillis())
            // Because a partial download never sits at the target path, the exists() checks in
            // enqueueDownload and hasFile see only completed files.
            if (tempFile.exists()) tempFile.delete()
            FileUtils.createOrExistsFile(tempFile)
            val downloadCallback = object : DownloadCallback {
                override fun onProgress(size: Long, total: Long) {
                }

                override fun onSuccess(file: File?) {
                    // Success is judged by whether the target exists after the rename, not by the
                    // transfer alone.
                    if (file != null) file.renameTo(this@DownloadTask.file)
                    callback?.get()?.accept(if (this@DownloadTask.file.exists()) this@DownloadTask.file.path else null)
                    callback?.clear()
                    postFinish(this@DownloadTask, this@DownloadTask.file.exists())
                }

                override fun onFailure() {
                    // The target is deleted as well as the temp file, and the callback receives
                    // null.
                    this@DownloadTask.file.delete()
                    tempFile.delete()
                    callback?.get()?.accept(null)

                    callback?.clear()
                    postFinish(this@DownloadTask, false)
                }
            }
            // sync selects downloadToFile. Otherwise downloadWithFile is given the app context,
            // and either way the returned Call is what cancelDownload cancels.
            return if (sync) {
                TransferClient.downloadToFile(tempFile, url, downloadCallback)
            } else {
                TransferClient.downloadWithFile(App.instance, url, tempFile, downloadCallback)
            }
        }
    }
}
