/*
 * Downloads home-screen resources into per-category folders ("banner", "floor", "recommend") under
 * the app cache, and tells whoever is waiting when each URL finishes. A load checks the
 * in-progress set and the cache, downloads to a "_temp" file on the IO dispatcher, renames it into
 * place on success, then posts the result to the main thread. Listeners are kept one per URL and
 * are dropped once notified. An MMKV store records when each cached file was last looked up. After
 * a successful download, clearCache uses those records to delete old files, at most once every
 * seven days.
 */
package com.caldebex.fotor.main.widget

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.caldebex.fotor.App
import com.caldebex.fotorsdk.oktransfer.DownloadCallback
import com.caldebex.fotorsdk.oktransfer.TransferClient
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.UriUtil
import com.tencent.mmkv.MMKV
import com.tradplus.ads.MmkvStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.SoftReference
import java.util.LinkedList

class HomeResLoader {
    /**
     * Listener callbacks are posted through this handler, so onResult always runs on the main
     * thread, whatever thread the download callback used.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val cacheDir = File(App.instance.cacheDir, "home_res_cache")
    /**
     * Fetched again on every access. When it is null, last-use times are not recorded and
     * clearCache does nothing.
     */
    private val recorder: MMKV?
        get() {
            return MmkvStore.getInstance().getNamedStore("home_res_recorder")
        }

    private val loadingUrls = LinkedList<String>()
    /**
     * Keyed by URL, so only one listener waits per URL. A second addListener for the same URL
     * replaces the first.
     */
    private val listeners = mutableMapOf<String, ListenerRef>()


    @Synchronized
    private fun addLoading(url: String) {
        loadingUrls.add(url)
    }

    @Synchronized
    private fun removeLoading(url: String) {
        loadingUrls.remove(url)
    }

    /**
     * Removes every listener registered under tag. If url is given, only the entry for that URL is
     * removed, and only when it also has that tag.
     */
    fun cancelListeners(tag: String, url: String? = null) {
        val it = listeners.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            if (entry.value.tag == tag && (url == null || entry.key == url)) {
                it.remove()
            }
        }
    }

    /**
     * 解析缓存地址
     */
    private fun resolveCacheFile(dir: String, fileName: String, create: Boolean = true): File {
        val dirFile = File(cacheDir, dir)
        if (create && !dirFile.exists()) {
            dirFile.mkdirs()
        }
        val cacheFile = File(dirFile, fileName)
        // Any lookup of an existing file counts as a use, including isCached and the get*File
        // methods. A file that has just been downloaded gets no record until its next lookup.
        if (cacheFile.exists()) {
            recorder?.putLong(cacheFile.path, System.currentTimeMillis())
        }
        return cacheFile
    }

    @Synchronized
    private fun clearCache() {
        val mmkv = recorder ?: return
        // Returns 0 when the store has never been cleared. The seven-day gate below therefore lets
        // the first call through.
        val lastClearTime = mmkv.getLong("last_clear", 0)
        // 7天最多清理一次
        if (System.currentTimeMillis() - lastClearTime < 1000 * 60 * 60 * 24 * 7) {
            return
        }
        // Files with no recorded time fall back to currentTime, which gives an age of 0, so they
        // are kept. Fifteen days is 1,296,000,000 ms, which still fits in an Int.
        val currentTime = System.currentTimeMillis()
        // 缓存文件位于各分类子目录中
        cacheDir.listFiles()?.flatMap { it.listFiles()?.asList() ?: emptyList() }?.forEach { file ->
            val lastUsedTime = recorder!!.getLong(file.path, currentTime)
            // 大于15天未使用则删除
            if (currentTime - lastUsedTime >= 1000 * 60 * 60 * 24 * 15) {
                file.delete()
                recorder!!.remove(file.path)
                if (EnvironmentSwitch.isDebug()) {
                    Log.d(TAG, "clearCache: deleted file: ${file.path}")
                }
            }
        }
        mmkv.putLong("last_clear", currentTime)
    }

    @Synchronized
    private fun isLoading(url: String): Boolean {
        return loadingUrls.contains(url)
    }

    private fun isCached(dir: String, fileName: String): Boolean {
        return resolveCacheFile(dir, fileName, create = false).exists()
    }

    private fun loadFile(context: LifecycleOwner, url: String?, dir: String) {
        if (url.isNullOrEmpty()) {
            Log.e(TAG, "loadVideo: url is empty")
            return
        }
        // If the same URL is requested while its download is running, the call returns at once.
        // The caller relies on its listener for the result.
        if (isLoading(url)) {
            return
        }
        val fileName = UriUtil.getUrlFileName(url)
        if (fileName.isNullOrEmpty()) {
            Log.e(TAG, "loadVideo: illegal file name")
            return
        }
        // A cached file returns here without notifying listeners. Callers check the is*Cached
        // methods first.
        if (isCached(dir, fileName)) {
            return
        }
        addLoading(url)
        val targetFile = resolveCacheFile(dir, fileName)
        // The download is written to a side file and renamed only on success. This way a partial
        // download is never seen as cached by isCached.
        val tempFile = File(targetFile.path + "_temp")
        if (tempFile.exists()) {
            tempFile.delete()
        }
        // ATOMIC stops the coroutine from being cancelled before it starts. This ensures the body
        // runs that clears the loading mark and reports a result.
        context.lifecycleScope.launch(Dispatchers.IO, CoroutineStart.ATOMIC) {
            try {
                TransferClient.downloadToFile(tempFile, url, object : DownloadCallback {
                    override fun onProgress(done: Long, total: Long) {
                        if (EnvironmentSwitch.isDebug()) {
                            Log.e(TAG, "loadVideo#onProgress: ${done.toFloat() / total} url=$url")
                        }
                    }

                    override fun onSuccess(file: File?) {
                        if (EnvironmentSwitch.isDebug()) {
                            Log.d(TAG, "loadVideo#onSuccess: url=$url")
                        }
                        // If the client reports success but gives no file, or a file that is
                        // missing, listeners get a null path, just as for a failure.
                        if (file == null || !file.exists()) {
                            tempFile.delete()
                            postResult(url, null)
                        } else {
                            file.renameTo(targetFile)
                            postResult(url, targetFile.path)
                        }
                        removeLoading(url)
                        // Runs only after a successful download. Failures never trigger a cache
                        // sweep.
                        clearCache()
                    }


                    override fun onFailure() {
                        if (EnvironmentSwitch.isDebug()) {
                            Log.e(TAG, "loadVideo#onFailure: url=$url")
                        }
                        tempFile.delete()
                        postResult(url, null)
                        removeLoading(url)
                    }

                })
            } catch (e: Exception) {
                // Covers exceptions thrown by downloadToFile itself, as opposed to ones reported
                // through onFailure.
                Log.e(TAG, "loadVideo: ", e)
                tempFile.delete()
                postResult(url, null)
                removeLoading(url)
            }
        }
    }

    private fun postResult(url: String, path: String?) {
        mainHandler.post {
            invokeListeners(url, path)
        }
    }

    /**
     * Runs on the main thread. Each matching entry is removed after it is called. If the soft
     * reference was cleared, the entry is still removed, but nothing is notified.
     */
    private fun invokeListeners(url: String, path: String?) {
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.key == url) {
                val l = entry.value.listenerRef.get()
                l?.onResult(url, path)
                iterator.remove()
            }
        }
    }

    /**
     * The listener is held only through a SoftReference. The caller must keep its own strong
     * reference, or the result may never be delivered.
     */
    fun addListener(url: String, tag: String, listener: ResLoadListener) {
        listeners[url] = ListenerRef(SoftReference(listener), tag)
    }

    /** Drops the listener waiting on url, if it was added under tag. */
    fun removeListener(tag: String, url: String?) {
        if (url != null && listeners[url]?.tag == tag) {
            listeners.remove(url)
        }
    }

    /**
     * Returns null only when no file name can be taken from the URL. Otherwise it returns the path
     * whether or not the file exists, and creates the category folder.
     */
    fun getBannerFile(url: String?): File? {
        val fileName =
            UriUtil.getUrlFileName(url) ?: return null
        return resolveCacheFile("banner", fileName)
    }

    fun getFloorFile(url: String?): File? {
        val fileName =
            UriUtil.getUrlFileName(url) ?: return null
        return resolveCacheFile("floor", fileName)
    }

    fun isBannerCached(url: String?): Boolean {
        val fileName =
            UriUtil.getUrlFileName(url) ?: return false
        return isCached("banner", fileName)
    }

    fun isFloorCached(url: String?): Boolean {
        val fileName =
            UriUtil.getUrlFileName(url) ?: return false
        return isCached("floor", fileName)
    }

    fun isRecommendCached(url: String?): Boolean {
        val fileName =
            UriUtil.getUrlFileName(url) ?: return false
        return isCached("recommend", fileName)
    }

    /**
     * The load methods differ only in the category folder. The matching is*Cached and get*File
     * methods must use the same folder name.
     */
    fun loadBanner(context: LifecycleOwner, url: String?) {
        loadFile(context, url, "banner")
    }

    fun loadFloor(context: LifecycleOwner, url: String?) {
        loadFile(context, url, "floor")
    }

    fun loadRecommend(context: LifecycleOwner, url: String?) {
        loadFile(context, url, "recommend")
    }

    fun getRecommendFile(url: String?): File? {
        val fileName =
            UriUtil.getUrlFileName(url) ?: return null
        return resolveCacheFile("recommend", fileName)
    }

    companion object {
        private const val TAG = "HomeResLoader"
        /**
         * Created lazily on first getInstance, with no locking.
         */
        private var instance: HomeResLoader? = null

        @JvmStatic
        fun getInstance(): HomeResLoader {
            if (instance == null) {
                instance = HomeResLoader()
            }
            return instance as HomeResLoader
        }
    }


    private class ListenerRef(
        val listenerRef: SoftReference<ResLoadListener>,
        val tag: String
    )

    /**
     * The path is the cached file's path on success, or null when the download failed.
     */
    interface ResLoadListener {
        fun onResult(url: String, path: String?)
    }
}
