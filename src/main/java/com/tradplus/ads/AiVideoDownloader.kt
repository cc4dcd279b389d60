package com.tradplus.ads

import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.blankj.utilcode.util.Utils
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.oktransfer.DownloadCallback
import com.caldebex.fotorsdk.oktransfer.TransferClient
import com.caldebex.fotorsdk.utils.UriUtil
import okhttp3.Call
import java.io.File

/**
 * Local copies of videos: the generated videos of AI creatives (kept per user id, through the
 * instance [instance]) and the preview videos of avatar and face-dance styles (static helpers). A
 * download goes to a ".tmp" file that is renamed when complete, so an existing file is always a
 * whole video; one download runs per URL at a time and can be cancelled by its URL.
 */
class AiVideoDownloader private constructor() {

    private val calls = HashMap<String, Call?>()

    /** The local file for the creative's video, or null when it has no video URL. */
    fun creativeVideoFile(detail: AiGeneratorCreativeDetail): File? {
        val url = detail.videoPath
        if (url.isNullOrEmpty()) return null
        val fileName = UriUtil.getUrlFileName(url)
        if (fileName.isNullOrEmpty()) return null
        return creativeVideoFile(fileName, detail.uid ?: "")
    }

    /** Where the creative video fileName of user uid is kept. */
    fun creativeVideoFile(fileName: String, uid: String): File = File(File(root(), "creative_video"), "$uid/$fileName")

    /** True while a download of url runs. */
    fun isDownloading(url: String): Boolean = synchronized(calls) { calls.containsKey(url) }

    /**
     * Downloads url in the background into [creativeVideoFile] (fileName, uid); the callback gets
     * the path on the main thread, or null when it failed.
     */
    fun download(url: String, fileName: String?, uid: String?, callback: Consumer<String>?) {
        val file = creativeVideoFile(fileName ?: "", uid ?: "")
        start(url, file, false) { path -> callback?.accept(path) }
    }

    /**
     * Downloads url into [creativeVideoFile] (fileName, uid) on the calling thread; the callback
     * gets the path, or null when it failed. Returns the finished call.
     */
    fun downloadSync(url: String, fileName: String?, uid: String?, callback: Consumer<String>?): Call? {
        val file = creativeVideoFile(fileName ?: "", uid ?: "")
        return start(url, file, true) { path -> callback?.accept(path) }
    }

    /** Cancels the download of url, if one runs. */
    fun cancel(url: String?) {
        if (url.isNullOrEmpty()) return
        val call = synchronized(calls) { calls.remove(url) }
        call?.cancel()
    }

    private fun start(url: String, file: File, sync: Boolean, done: (String?) -> Unit): Call? {
        if (file.exists()) {
            deliver(sync, done, file.path)
            return null
        }
        synchronized(calls) {
            if (calls.containsKey(url)) return calls[url]
            calls[url] = null
        }
        file.parentFile?.mkdirs()
        val temp = File(file.path + ".tmp")
        val callback = object : DownloadCallback {
            override fun onSuccess(result: File) {
                synchronized(calls) { calls.remove(url) }
                val ok = result.renameTo(file) || (result.copyTo(file, true).exists() && result.delete())
                deliver(sync, done, if (ok) file.path else null)
            }

            override fun onFailure() {
                synchronized(calls) { calls.remove(url) }
                temp.delete()
                deliver(sync, done, null)
            }

            override fun onProgress(writeSize: Long, contentLength: Long) {}
        }
        val call = if (sync) {
            TransferClient.downloadToFile(temp, url, callback)
        } else {
            TransferClient.downloadWithFile(Utils.getApp(), url, temp, callback)
        }
        synchronized(calls) { if (calls.containsKey(url)) calls[url] = call }
        return call
    }

    companion object {
        /** The one downloader of creative videos. */
        @JvmField
        val instance = AiVideoDownloader()

        private val main = Handler(Looper.getMainLooper())

        private fun root(): File {
            val app = Utils.getApp()
            return app.getExternalFilesDir(null) ?: app.filesDir
        }

        private fun deliver(sync: Boolean, done: (String?) -> Unit, path: String?) {
            if (sync) done(path) else main.post { done(path) }
        }

        /** Where the style preview video fileName is kept. */
        fun styleVideoFile(fileName: String): File = File(File(root(), "style_video"), fileName)

        /** True when the style preview video fileName is already here. */
        fun hasStyleVideo(fileName: String?): Boolean = !fileName.isNullOrEmpty() && styleVideoFile(fileName).exists()

        /**
         * Downloads the style preview video url as [styleVideoFile] (fileName) in the background;
         * the callback gets the path on the main thread, or null when it failed.
         */
        fun downloadStyleVideo(url: String?, fileName: String?, callback: (String?) -> Unit) {
            if (url.isNullOrEmpty() || fileName.isNullOrEmpty()) {
                callback(null)
                return
            }
            instance.start(url, styleVideoFile(fileName), false, callback)
        }

        /** Cancels the style video download of url, if one runs. */
        fun cancelStyleVideo(url: String?) = instance.cancel(url)
    }
}
