/*
 * Holds one lazily built video cache proxy for the whole process. It can also download a video
 * into a temp folder and copy it into that proxy's folder. startCache calls getCacheProxy first,
 * which is what sets cacheRoot before the background download builds its paths from it. A cache
 * hit reports done() at once; a miss downloads on BackgroundExecutor and reports done() after the
 * copy.
 */
package com.caldebex.fotorsdk.utils

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.caldebex.fotorsdk.oktransfer.DownloadCallback
import com.caldebex.fotorsdk.oktransfer.TransferClient
import com.tradplus.ads.BackgroundExecutor
import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.file.Md5FileNameGenerator
import java.io.File

class VideoCacheUtils {
    companion object {
        @JvmStatic
        val instance: VideoCacheUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VideoCacheUtils() }
    }

    @JvmField
    val TAG = "VideoCacheUtils"
    /**
     * Set by getCacheProxy to <cache dir>/video-cache. The download paths append "_temp" to it to
     * get a sibling folder.
     */
    var cacheRoot: File? = null
    private var mProxy: HttpProxyCacheServer? = null
    var cacheListener: VideoCacheListener? = null

    /**
     * Synchronized, so two threads cannot both see null and build two servers.
     */
    @Synchronized
    fun getCacheProxy(context: Context): HttpProxyCacheServer {
        if (mProxy == null) {
            cacheRoot =
                File(context.externalCacheDir ?: context.cacheDir, "video-cache")
            mProxy =
                HttpProxyCacheServer.Builder(context).cacheDirectory(
                    File(
                        context.externalCacheDir ?: context.cacheDir,
                        "video-cache"
                    )
                ).build()
        }
        return mProxy!!
    }

    fun isCached(videoUrl: String?): Boolean {
        // A null or empty URL returns before any proxy is created.
        if (videoUrl.isNullOrEmpty()) return false
        val cached = getCacheProxy(Utils.getApp()).isCached(videoUrl)
        LogUtils.d("isCached() called with: videoUrl = $videoUrl cached=${cached}")
        return cached
    }

    fun startCache(
        videoUrl: String?,
        cacheListener: VideoCacheListener?
    ) {
        if (videoUrl.isNullOrEmpty()) return
        val cached = getCacheProxy(Utils.getApp()).isCached(videoUrl)
        // Each call overwrites this field, so it holds only the latest listener. The download
        // callback uses the parameter from its own call instead.
        this.cacheListener = cacheListener
        LogUtils.d("startCache() called with: videoUrl = $videoUrl, cacheListener = $cacheListener cached=$cached proxyUrl")
        if (cached) {
            // On a hit, done() runs synchronously on the caller's thread.
            cacheListener?.done()
        } else {
            try {
                BackgroundExecutor.execute {
                    val name = Md5FileNameGenerator().generate(videoUrl)//getFileName
                    val sp = File.separator
                    // For example, with cacheRoot /x/video-cache the download goes to
                    // /x/video-cache_temp/<md5 name> and is later copied to /x/video-cache/<md5
                    // name>.
                    val path = cacheRoot?.absolutePath + "_temp" + sp + name
                    val dirPath = cacheRoot?.absolutePath + "_temp" + sp
                    val dirFile = File(dirPath)
                    // mkdirs also creates missing parents, so the download has a folder to write
                    // into.
                    if (!dirFile.exists()) {
                        dirFile.mkdirs()
                    }
                    TransferClient.downloadToFile(File(path), videoUrl, object :
                        DownloadCallback {
                        // A failed download never calls done(), so a caller waiting on it gets no
                        // signal.
                        override fun onFailure() {
                            Log.d(TAG, "onFailure() called")
                        }

                        override fun onProgress(bytesWritten: Long, totalSize: Long) {
                            Log.d(
                                TAG,
                                "onProgress() called with: bytesWritten = $bytesWritten, totalSize = $totalSize"
                            )
                        }

                        override fun onSuccess(file: File) {
                            val toPath = cacheRoot?.absolutePath + sp + name
                            val dirPath = cacheRoot?.absolutePath + sp
                            val dirFile = File(dirPath)
                            if (!dirFile.exists()) {
                                dirFile.mkdirs()
                            }
                            // done() is called whatever copy returns, and the temp file is not
                            // removed here.
                            val copy = FileUtils.copy(file, File(toPath))
                            LogUtils.d(
                                TAG,
                                "onSuccess() called with: file = $file copy=$copy ",
                                "File(path)=${dirFile}"
                            )
                            cacheListener?.done()
                        }

                    })
                }
            } catch (e: Exception) {
                // This only catches exceptions thrown while handing the block to the executor;
                // anything thrown inside the background block is outside this try.
                e.printStackTrace()
            }

        }

    }

    /**
     * This is the only callback, so there is no separate failure notice.
     */
    interface VideoCacheListener {
        fun done()
    }

}
