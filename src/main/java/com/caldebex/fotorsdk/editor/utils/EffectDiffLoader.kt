/*
 * Keeps one shared loader that asks the server for new effect packages by version and stores the
 * list in effectPackages. On success it downloads each package's preview zip on a background
 * thread and unzips it into the cache directory under the app's external files folder. The same
 * directory also receives the zips bundled in assets under effect_local_config. previewPackIds
 * holds the ids of downloads still pending, and fetchEffectsFromServer makes no request while it
 * is non-empty. The other methods read a bundled release list to find its largest id, set category
 * flags in preferences, and fetch a store pack's details to save it.
 */
package com.caldebex.fotorsdk.editor.utils

import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.api.ApiRequests
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.api.EditorApiRequests
import com.caldebex.fotorsdk.editor.api.pojo.FetchNewResourceResp
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectCategoryLoader
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectEventListener
import com.caldebex.fotorsdk.event.IntHolderEvent
import com.caldebex.fotorsdk.filter.textureloader.PreEffectTextureLoader
import com.caldebex.fotorsdk.oktransfer.DownloadCallback
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.store.StoreManager
import com.caldebex.fotorsdk.store.api.StoreApi
import com.caldebex.fotorsdk.store.v2.Store2Manager
import com.caldebex.fotorsdk.store.v2.bean.Store2DetailResp
import com.caldebex.fotorsdk.utils.FotorIOUtils
import com.caldebex.fotorsdk.utils.FotorZipUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.Executors
import java.util.zip.ZipInputStream

class EffectDiffLoader {

    companion object {
        private const val TAG = "EffectDiffLoader"

        /**
         * Kotlin's default lazy mode is synchronized, so every getInstance call returns the same
         * loader, built on the first call.
         */
        private val instanceLazy = lazy { EffectDiffLoader() }
        @JvmStatic
        fun getInstance() = instanceLazy.value

        /**
         * Built once, when the companion is first used, so ToastUtils2.context must be usable by
         * then.
         */
        private val cachePath: String = "${ToastUtils2.context.getExternalFilesDir(null)?.absolutePath}${File.separator}${PreEffectTextureLoader.getConfigDirName()}"
        @JvmStatic
        fun getCacheDirectory() = cachePath

        // ids of preview packs whose download is still running
        val previewPackIds = mutableSetOf<Int>()

        /**
         * Starts one download for each package with a non-null preview URL and skips packages
         * without one. Does nothing while effectPackages is null.
         */
        @JvmStatic
        fun downloadPreviewPack(loader: EffectDiffLoader) {
            loader.effectPackages?.forEach { pack ->
                val url = pack.previewDownloadUrl
                url?.apply {
                    // The id is added before the download starts, so it is already pending when
                    // PackageDownloadCallback removes it.
                    previewPackIds.add(pack.packageId)
                    Log.d(TAG, "downloadPreViewPack() called $this")
                    StoreApi.downloadFromUrl(ToastUtils2.context, url, PackageDownloadCallback(pack))
                }
            }
        }

        @JvmStatic
        fun startLocalConfigUnzip() {
            unzipLocalConfigAsync()
        }

        private fun unzipLocalConfigAsync() {
            // Each call creates a new single-thread executor, so startLocalConfigUnzip returns at
            // once and the unzip runs off the calling thread.
            Executors.newSingleThreadExecutor().execute { unzipAssetConfig() }
        }

        @JvmStatic
        fun unzipAssetConfig() {
            val cacheDir = File(getCacheDirectory())
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            val assetManager = ToastUtils2.context.assets
            try {
                val zipFileList = assetManager.list("effect_local_config")
                zipFileList?.forEach {
                    val inputStream = assetManager.open("effect_local_config${File.separator}$it")
                    // A return of 0 is treated as success. Any other value is not logged.
                    if (FotorZipUtils.UnzipStream(getCacheDirectory(), ZipInputStream(inputStream), false) == 0) {
                        LogUtils.d(TAG, "unZipEffectConfig() called success")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Set to the effect list from the server response, or to null when the response has none. It
     * is read by downloadPreviewPack and markNewEffectDots.
     */
    var effectPackages: MutableList<FetchNewResourceResp.Resp.Package>? = null


    private fun runPreviewDownloadAsync() {
        val executor = Executors.newSingleThreadExecutor()
        executor.execute { downloadPreviewPack(this) }
    }

    /**
     * Gson parses the raw JSON resource, and the TypeToken keeps the element type of the generic
     * list. Any exception leaves the result null.
     */
    fun readReleasePackages(): List<FetchNewResourceResp.Resp.Package>? {
        var list: List<FetchNewResourceResp.Resp.Package>? = null
        try {
            val inputStream: InputStream = ToastUtils2.context.resources.openRawResource(R.raw.android_effect_release)
            val reader = InputStreamReader(inputStream)
            list = Gson().fromJson<List<FetchNewResourceResp.Resp.Package>>(reader, object : TypeToken<List<FetchNewResourceResp.Resp.Package>>() {}.type)
            FotorIOUtils.closeSilently(reader)
            FotorIOUtils.closeSilently(inputStream)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Returns the largest id field (not packageId), starting from 0. For ids 3, 17 and 9 it
     * returns 17, and an empty or unreadable list gives 0.
     */
    fun getMaxPackageId(): Int {
        val packages = readReleasePackages()
        var max = 0
        packages?.forEach { pack ->
            max = kotlin.math.max(max, pack.id)
        }
        return max
    }

    fun fetchEffectsFromServer(version: Int) {
        // A true value for this preference key ends the call before any request is made.
        if (SPUtils.getInstance().getBoolean("is_new_install_app")) {
            return
        }
        // While any preview pack id is still in the set, the fetch is skipped. Ids leave the set
        // in PackageDownloadCallback when the download ends, whatever its result.
        if (previewPackIds.isNotEmpty()) {
            return
        }
        // The version goes to the server as a decimal string. On failure effectPackages is left
        // unchanged and the error code is only logged.
        EditorApiRequests.fetchNewResources(ToastUtils2.context, version.toString(), object : ApiRequests.ResponseCallback<FetchNewResourceResp> {
            override fun onSuccessed(data: FetchNewResourceResp?) {
                effectPackages = data?.data?.effect
                Log.d(TAG, "onSuccessed() called with: data = $effectPackages")

                runPreviewDownloadAsync()
            }

            override fun onFailure(errorCode: String?) {
                Log.d(TAG, "onFailure() called with: errorCode = $errorCode")
            }
        })
    }

    fun downloadPackage(packageId: Long, flag: Boolean) {
        // The id is sent as a string. PackDetailCallback either saves the pack or reports the
        // failure.
        Store2Manager.getInstance().fetchDetail(ToastUtils2.context, "$packageId", PackDetailCallback(flag, packageId))
    }

    /**
     * For each package that Store2Manager doesn't already hold, every class id is looked up in the
     * category map. A key is collected for each value listed under that id. For example, a class
     * id mapped to 1 and 4 yields effect_categray_dot1 and effect_categray_dot4. The set merges
     * duplicates before each key is stored as true.
     */
    fun markNewEffectDots() {
        val categorySet: MutableSet<String> = mutableSetOf()
        effectPackages?.forEach { pack ->
            if (Store2Manager.getInstance().containsPack(pack.packageId.toLong(), 2)) {
                // Skips only this package, and the loop goes on with the next one.
                return@forEach
            }
            pack.classes?.forEach {
                EffectCategoryLoader.getInstance().categoryIdsMap?.apply {
                    for (i in 0 until this.size()) {
                        val key = this.keyAt(i)
                        val value = this.valueAt(i)
                        if (key == it.classId) {
                            value.forEach {
                                categorySet.add("effect_categray_dot$it")
                            }
                        }
                    }
                }
            }
        }
        categorySet.forEach {
            SPUtils.getInstance().put(it, true)
        }
    }

    /**
     * Removes its package id from previewPackIds when the download succeeds, whatever the unzip
     * returns, and when it fails, so the pending set empties.
     */
    private class PackageDownloadCallback(val pack: FetchNewResourceResp.Resp.Package) : DownloadCallback {
        override fun onProgress(progress: Long, max: Long) {

        }

        override fun onSuccess(file: File?) {
            val zipInputStream = ZipInputStream(file?.let { FileInputStream(it) })
            // Unzips into the same cache directory as the asset configs.
            val unzipFinish = FotorZipUtils.UnzipStream(getCacheDirectory(), zipInputStream, false)
            if (unzipFinish == 0) {
                previewPackIds.remove(pack.packageId)
                Log.d(TAG, "download onSuccess() called with: file = $file unzipStream true")
            } else {
                Log.d(TAG, "download failed called with: file = $file unzipStream false")
                previewPackIds.remove(pack.packageId)
            }
        }

        override fun onFailure() {
            Log.d(TAG, "download onFailure() called")
            previewPackIds.remove(pack.packageId)
        }
    }

    private class PackDetailCallback(val flag: Boolean, val packageId: Long) : ApiRequests.ResponseCallback<Store2DetailResp> {
        /**
         * A non-null detail is turned into a purchased pack, saved and followed by a StoreManager
         * reload. A null detail takes the same path as onFailure.
         */
        override fun onSuccessed(data: Store2DetailResp?) {
            LogUtils.d(TAG, "onSuccessed() called with: data = $data")
            val detail = data?.data
            if (detail != null) {
                val pack = detail.buildPurchasedPack()
                StoreManager.getInstance().savePack(pack, false)
                StoreManager.getInstance().reload()
            } else {
                ToastUtils2.showLongResource(R.string.fotor_dialog_alert_message_network_exception)
                // The event carries the package id converted to Int.
                EffectEventListener.instance.downloadPackageFailed(IntHolderEvent(packageId.toInt()))
            }
        }

        override fun onFailure(errorCode: String) {
            LogUtils.d(TAG, "onFailure() called with: errorCode = $errorCode")
            ToastUtils2.showLongResource(R.string.fotor_dialog_alert_message_network_exception)
            EffectEventListener.instance.downloadPackageFailed(IntHolderEvent(packageId.toInt()))
        }
    }

}
