/*
 * Upscales a batch of images by sending each one to a server super-resolution executor and saving
 * successful results as cached image files. `executeTaskAsync` loads the bitmap with Glide and
 * checks it for faces, which turns on face enhancement. It then runs the executor and returns 1, 2
 * or 4 depending on the outcome. Any executor still running is held in `executors`, so `onCleared`
 * can stop its retries. `executeTask` publishes tasks that end with a pending action, and
 * `retryTask` resubmits the last one published.
 */
package com.caldebex.fotor.upscaler

import android.app.Application
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.detector.DetectorPresets
import com.caldebex.fotorsdk.editor.feature.resolution.ServerSuperResolutionExecutor
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FileUtil
import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import java.util.ArrayList
import java.util.Vector
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

class BatchUpscalerViewModel(application: Application) : AbsBatchViewModel<UpscalerTask>(application) {

    val resultLiveData = MutableLiveData<UpscalerTask>()
    private val executors = Vector<ServerSuperResolutionExecutor>()

    /**
     * Each call builds its own ML Kit client and closes it in both callbacks. A detection failure
     * is logged and counted as "no face", so upscaling still goes ahead, just without face
     * enhancement.
     */
    private suspend fun detectFace(bitmap: Bitmap): Boolean =
        suspendCancellableCoroutine { continuation ->
            val request = InputImage.fromBitmap(bitmap, 0)
            val faceDetector =
                FaceDetection.getClient(DetectorPresets.createDetector().faceModel)
            faceDetector.process(request)
                .addOnSuccessListener(FunctionSuccessListener { faces ->
                    faceDetector.close()
                    continuation.resume(faces.size > 0)
                }).addOnFailureListener(object : OnFailureListener {
                    override fun onFailure(e: Exception) {
                        Log.e(this@BatchUpscalerViewModel.javaClass.simpleName, "detectFace: ", e)
                        faceDetector.close()
                        continuation.resume(false)
                    }
                })
        }

    override suspend fun executeTask(task: UpscalerTask) {
        super.executeTask(task)
        // Only tasks that the server left with a follow-up action are published; plain successes
        // and failures are not posted here.
        if (task.action != null) {
            resultLiveData.postValue(task)
        }
    }

    fun retryTask() {
        // Does nothing if no task has been published yet.
        val retryTask = resultLiveData.value ?: return
        retryTask.freeGenerate = false
        onTaskChanged(retryTask)
    }

    override fun onCleared() {
        super.onCleared()
        try {
            // Iterates over a snapshot because `executeTaskAsync` may remove executors from the
            // Vector on another thread while this runs.
            ArrayList(executors).forEach {
                it.retryOnWait = false
            }
        } catch (e: Exception) {
            Log.e(BatchUpscalerViewModel::class.java.simpleName, "onCleared: ", e)
        }
    }

    override fun clearCacheFiles() {
        super.clearCacheFiles()
        FileUtil.clearDir(ServerSuperResolutionExecutor.getSuperResolutionCacheDir(getApplication()))
    }

    override fun createAddTask(): UpscalerTask {
        // Uses an empty URI and a first argument of 0, unlike image tasks, which pass 1.
        return UpscalerTask(0, 0, "")
    }

    override fun createTask(imageUri: String): UpscalerTask {
        return UpscalerTask(1, 0, imageUri)
    }

    override suspend fun executeTaskAsync(task: UpscalerTask): Int {
        if (task.limitedTimestamp > 0) {
            // 若遇到服务队列繁忙，需要延迟后重试
            val sec = if (EnvironmentSwitch.isDebug()) 60000L else 20000L
            // For example, a task that was queued earlier waits 20000 ms in release before it
            // tries again.
            if (EnvironmentSwitch.isDebug()) {
                Log.d(
                    BatchUpscalerViewModel::class.java.simpleName,
                    "exeTask: delay task=${task.originalUri}"
                )
            }
            delay(sec)
            // If the scope was cancelled during the wait, the task fails with 4 instead of calling
            // the server.
            if (!isScopeActive) {
                return 4
            }
        }

        // Clears the earlier queue state so that a fresh attempt starts without a stale action or
        // delay.
        task.action = null
        task.limitedTimestamp = -1L
        // Blocks until the image is decoded. Skipping the memory cache keeps this bitmap out of
        // that cache before it is recycled below.
        val upscalerBitmap = Glide.with(getApplication<Application>())
            .asBitmap()
            .skipMemoryCache(true)
            .load(task.originalUri)
            .submit()
            .get()
        if (upscalerBitmap != null && !upscalerBitmap.isRecycled) {
            task.width = upscalerBitmap.width
            task.height = upscalerBitmap.height
            val upscaler = ServerSuperResolutionExecutor(null)
            upscaler.useFaceEnhance = detectFace(upscalerBitmap)
            upscaler.previewMode = true
            upscaler.initWithClient(getApplication<Application>(), true, httpClient)
            // Registered only while `superResolve` runs, so `onCleared` can reach executors that
            // are in flight.
            executors.add(upscaler)
            val result = upscaler.superResolve(upscalerBitmap, false, 2000L, task.freeGenerate)
            executors.remove(upscaler)
            upscalerBitmap.recycle()
            if (result.success && result.resultBitmap != null && !result.resultBitmap.isRecycled) {
                val cacheFile = createCacheImageFile()
                FileUtil.writeBitmapToFile(result.resultBitmap, cacheFile.path)
                result.resultBitmap?.recycle()
                task.status = 1
                task.resultUri = cacheFile.path
                if (EnvironmentSwitch.isDebug()) {
                    Log.d(
                        BatchUpscalerViewModel::class.java.simpleName,
                        "exeTask: ${task.originalUri} -> ${task.resultUri}"
                    )
                }
                return 1
            } else if (result.nextAction != null) {
                task.action = result.nextAction
                // A queuing action stamps the time and returns 2, so the next run waits first. Any
                // other action falls through to 4 with the action kept, and `executeTask` then
                // publishes it.
                if (task.action!!.isQueuing) {
                    task.limitedTimestamp = System.currentTimeMillis()
                    return 2
                }
            }
        }

        return 4
    }

}
