/*
 * Tracks which effect model files are on disk and downloads missing ones, reporting through one
 * LiveData. configure picks a size from device memory, and that size is part of every model file
 * name, so configure should run before reloadDownloadedModels, isDownloaded or any download.
 * requestDownload either reports success at once or calls startDownload. Its callbacks post state
 * 1 with progress, 3 on success, or error 999, each carrying the effect id. currentFxId holds the
 * id being downloaded and returns to 0 after success.
 */
package com.caldebex.goart

import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import android.content.Context
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.caldebex.fotorsdk.entity.BaseData
import com.caldebex.fotorsdk.oktransfer.DownloadCallback
import com.caldebex.fotorsdk.oktransfer.TransferClient
import com.caldebex.fotorsdk.paid.PaidSdk
import com.caldebex.fotorsdk.utils.SystemUtils
import java.io.File
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object ModelManager {
    /**
     * Effect ids that are treated as ready without downloading a model.
     */
    private val unsupportedIds = hashSetOf(-1, 15, 133, 31)
    /**
     * Holds bare file names from the model directory. It is synchronized because download
     * callbacks may add to it off the main thread.
     */
    private val downloadedModels: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())

    var lowMemory: Boolean = false
        private set
    var baseSize: Int = 720
        private set
    var sizeUnit = 0
        private set

    private val downloadStateData: MutableLiveData<BaseData<Int>> = MutableLiveData()
    val downloadState: LiveData<BaseData<Int>>
        get() = downloadStateData
    /**
     * SupervisorJob keeps the scope usable after one download fails.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private var downloadJob: Job? = null

    var currentFxId = 0

    fun getModelDir(): File {
        val externalFilesDir = PaidSdk.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?: PaidSdk.appContext.filesDir
        if (!externalFilesDir.exists()) externalFilesDir.mkdir()
        return externalFilesDir
    }

    fun getModelSize(type: Int) =
            (baseSize + (sizeUnit * 2)).takeIf { type == 2 } ?: baseSize

    fun buildModelFileName(fxId: Int, type: Int) = "model${fxId}_fp32_${getModelSize(type)}.tflite"

    /**
     * Configure according to memory size:
     *
     * 1. Below 4GB: 510 model
     * 2. Otherwise: 720 model
     */
    fun configure(context: Context) {
        val memorySize = SystemUtils.getMemorySize(context)
        // The 4L makes the product a Long, so 4 GiB (4294967296 bytes) is reached without Int
        // overflow.
        lowMemory = memorySize < 1024 * 1024 * 1024 * 4L
        baseSize = if (lowMemory) 510 else 720
        sizeUnit = if (lowMemory) 5 else 50
    }

    fun reloadDownloadedModels() {
        downloadedModels.clear()
        // list() returns null when the directory cannot be read, which leaves the set empty.
        getModelDir().list()?.let { it ->
            Collections.addAll(downloadedModels, *it)
        }
    }

    fun isUnsupported(fxId: Int) =
            unsupportedIds.contains(fxId)

    fun isDownloaded(fxId: Int, type: Int) =
            downloadedModels.contains(buildModelFileName(fxId, type))


    fun addDownloadedModel(name: String) {
        downloadedModels.add(name)
    }

    fun requestDownload(fxId: Int, type: Int) {
        // This branch uses setValue, so it must be called on the main thread. Success is reported
        // without any download.
        if (isDownloaded(fxId, type) || isUnsupported(fxId)) {
            val data = BaseData<Int>(3)
            data.setData(fxId)
            downloadStateData.value = data
            currentFxId = 0
        } else {
            currentFxId = fxId
            downloadJob = startDownload(scope, Dispatchers.IO, downloadStateData, fxId, type)
        }
    }

    fun cancelDownload() {
        downloadJob?.cancel()
        // Observers receive null after a cancel and must handle it.
        downloadStateData.value = null
    }

    fun startDownload(
        scope: CoroutineScope,
        context: CoroutineContext,
        data: MutableLiveData<BaseData<Int>> ,
        fxId: Int,
        type: Int
    ): Job {
        // The first state is set synchronously, while the callbacks below use postValue because
        // they may run off the main thread.
        data.value = BaseData<Int>(1)
        return scope.launch(context) {
            val name = ModelManager.buildModelFileName(fxId, type)
            val url = EnvironmentSwitch.getApiBaseUrl("https://cdn.example/") + "model/$name"
            val file = File(PaidSdk.appContext.getExternalCacheDir(), name)

            TransferClient.downloadToFile(file, url, object : DownloadCallback {

                override fun onProgress(received: Long, total: Long) {
                    val progressData = BaseData<Int>(1)
                    // This is the percent of bytes received, e.g. 512 of 2048 gives 25.
                    progressData.setProgress((received.toFloat() / total * 100).toInt())
                    progressData.setData(fxId)
                    data.postValue(progressData)
                }

                override fun onSuccess(file: File) {
                    val modelFile = File(getModelDir(), name)
                    // The file is downloaded into the external cache, then copied into the model
                    // directory. A failed copy is reported the same way as a failed download.
                    if (!FileUtils.copy(file, modelFile)) {
                        onFailure()
                        return
                    }
                    file.deleteOnExit()
                    // Registering the name lets isDownloaded return true without rescanning the
                    // directory.
                    ModelManager.addDownloadedModel(modelFile.name)
                    val successData = BaseData<Int>(3)
                    successData.setData(fxId)
                    data.postValue(successData)
                    currentFxId = 0
                }

                override fun onFailure() {
                    file.deleteOnExit()
                    // currentFxId is left unchanged here, because only success resets it.
                    data.postValue(BaseData.error<Int>("999", "").let {
                        it.setData(fxId)
                        it
                    })
                }
            })
        }
    }
}
