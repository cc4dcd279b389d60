/*
 * Runs a two-stage video enhancement flow and reports it through LiveData. A preview submission
 * copies the source video into a private work folder, cuts a short clip, uploads it and submits a
 * preview task. It then polls the task until it leaves the waiting state and downloads the result.
 * The filled-in task response is then passed to submitFull, which uploads the whole original and
 * submits the full task linked to the preview's taskId. Every submission first cancels the running
 * one, and both share the submitJobs list under its own lock so cancelSubmit can stop the main job
 * and any upload jobs registered during it.
 */
package com.caldebex.fotor.aigc.videoenhancer

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotor.App
import com.caldebex.fotor.aigc.utils.FFMpegUtils2
import com.caldebex.fotor.aigc.utils.SplitUploadExecutor
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.DownloadVideoInfo
import com.caldebex.fotorsdk.api.pojo.VideoEnhancerPreviewReq
import com.caldebex.fotorsdk.api.pojo.VideoEnhancerTaskResp
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.editor.utils.VideoMetadataUtils
import com.caldebex.fotorsdk.utils.ApiExceptionHelper
import com.caldebex.fotorsdk.utils.FileUtil
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.UriUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlin.math.min

class VideoEnhancerViewModel(app: Application) : BaseViewModel(app) {
    companion object {
        /**
         * Minimum subScore needed before submitFull will start; see isCreditsEnoughSubmitFull.
         */
        const val FULL_CREDITS_CONSUME = 20
        /**
         * Preview scale rule: if the longer side is at least this, the request asks for multiple
         * 1, otherwise 2.
         */
        const val UPSCALER_MULTIPLE_THRESHOLD = 1080
        /**
         * Same rule as the threshold above, but used by submitFull.
         */
        const val UPSCALER_LIMIT_VIDEO_SIZE = 1920
        const val OPTION_ALL = "all"
        const val OPTION_UPSCALER = "upscaler"
        const val OPTION_ENHANCER = "enhancer"

        private const val TAG = "VideoEnhancerViewModel"

        private const val UPLOAD_TYPE = "video-remover"
        /**
         * Compared with durationMs * 1000 (milliseconds turned into microseconds), so this caps
         * the preview clip at two seconds.
         */
        private const val PREVIEW_DURATION = 2_000_000L

        /**
         * First element of the pairs posted to submitLiveData.
         */
        const val CODE_SUCCESS = 0

        const val CODE_ERROR = 1

        const val CODE_NET_ERROR = 2

        const val CODE_SUBMIT_LIMIT = 3

        private const val TOTAL_PROGRESS = 100
        // Flow 进度百分比
        private const val PRE_PERCENT = 0.2f
        /**
         * The four shares add up to 1.0, so the preview progress runs 0–20 (pre), 20–40 (upload),
         * 40–90 (generating) and 90–100 (downloading).
         */
        private const val UPLOAD_PERCENT = 0.2f
        private const val GENERATING_PERCENT = 0.5f
        private const val DOWNLOADING_PERCENT = 0.1f
    }

    /**
     * Wiped at the start of every submitPreview and by clearWorkDir, so files kept in a task
     * response (including localOriginVideo used by submitFull) only last until the next preview or
     * clear.
     */
    private val workDir = File(App.instance.filesDir, "video_enhancer")
    /**
     * Guarded by synchronizing on the list itself; holds the current submission job plus any
     * upload jobs it registers.
     */
    private val submitJobs = arrayListOf<Job>()

    val initFailedLiveData = MutableLiveData<Throwable>()

    val submitLiveData = MutableLiveData<Pair<Int, VideoEnhancerTaskResp?>>()

    /**
     * Pairs of (flow stage, percent): 0 at start, 1 during pre-work and upload, 2–4 while
     * generating and downloading.
     */
    val submitProgressLiveData = MutableLiveData<Pair<Int, Int>>()

    val submitLimitLiveData = MutableLiveData<ApiException>()

    /**
     * Starts at -1; after a successful preview submit it drops by one but never below 0, so -1
     * becomes 0.
     */
    private var previewSubmitRemain = -1

    /**
     * Not locked itself; it is only called from inside synchronized(submitJobs) blocks.
     */
    private fun clearSubmitJobs() {
        submitJobs.clear()
    }

    /**
     * Turns the callback-based FFmpeg cut into a suspend call that resumes with the callback's
     * boolean result.
     */
    private suspend fun cutVideo(
        inputPath: String,
        outputPath: String,
        startPos: Long,
        duration: Long
    ) = suspendCancellableCoroutine<Boolean> {
        FFMpegUtils2.cutVideo(inputPath, outputPath, startPos, duration) { result ->
            it.resume(result)
        }
    }

    /**
     * Suspends until a launched request returns the remaining preview count; any non-success,
     * illegal response or exception yields -1 instead of failing.
     */
    private suspend fun loadPreviewSubmitLimitInner() = suspendCancellableCoroutine<Int> { continuation ->
        netWorkScope.launch {
            try {
                val response = FotorApiManager.getInstance().api.getVideoEnhancerNumbers()
                Log.d(TAG, "loadPreviewSubmitLimitInner: ${response.data}")
                if (response.isSuccess && response.isLegal) {
                    continuation.resume(response.data.remaining)
                } else {
                    continuation.resume(-1)
                }
            } catch (e: Exception) {
                Log.e(TAG, "loadSubmitLimit: ", e)
                continuation.resume(-1)
            }
        }
    }

    fun loadPreviewSubmitLimit() {
    }

    /**
     * Takes a snapshot and empties the list while holding the lock, then cancels outside it. A
     * finished job's finally block therefore never finds itself in the list and won't clear a
     * newer submission's entries.
     */
    fun cancelSubmit() {
        val jobs = synchronized(submitJobs) {
            submitJobs.toList().also { submitJobs.clear() }
        }
        jobs.forEach { it.cancel() }
    }

    fun clearWorkDir() {
        netWorkScope.launch {
            FileUtil.deleteFile(workDir)
        }
    }

    /**
     * A missing credit info counts as 0 credits, so it returns false.
     */
    fun isCreditsEnoughSubmitFull(): Boolean {
        val creditInfo = SplashLoader.instance.creditInfo
        val credits = creditInfo?.subScore ?: 0
        return credits >= FULL_CREDITS_CONSUME
    }

    fun isPreviewSubmitLimited(): Boolean {
        return false
    }

    /**
     * When silentRetry is true, the start and pre/upload progress updates are not posted, but the
     * generating and downloading updates still are.
     */
    fun submitPreview(videoUri: String, option: String, freeGenerate: Boolean, silentRetry: Boolean = false) {
        cancelSubmit()
        val job = netWorkScope.launch {
            try {
                if (!silentRetry) {
                    submitProgressLiveData.postValue(0 to 0)
                    delay(10)
                }

                // Removes earlier preview outputs before new files with timestamped names are
                // created.
                FileUtil.deleteFile(workDir)

                var lastProgress = 0
                // Runs alongside the real work, adding 10 every 200 ms, so the bar moves 2, 4, …,
                // 20 over about two seconds unless the first upload callback cancels it.
                val preProgressJob = async {
                    var progress = 0
                    while (progress < TOTAL_PROGRESS) {
                        if (progress == 0) {
                            delay(10)
                        }
                        progress += 10
                        lastProgress = (progress * PRE_PERCENT).toInt()
                        if (!silentRetry) {
                            submitProgressLiveData.postValue(1 to lastProgress)
                        }
                        delay(200)
                    }
                }

                // Needed before the cut (duration) and the request (size), so a null result ends
                // the flow with CODE_ERROR.
                val videoInfo = VideoMetadataUtils.getVideoInfo(getApplication<Application>(), videoUri)
                if (videoInfo == null) {
                    submitLiveData.postValue(CODE_ERROR to null)
                    return@launch
                }

                val cutFile = File(workDir, "cut_${System.currentTimeMillis()}.mp4")
                FileUtil.deleteFile(cutFile)
                FileUtil.createFile(cutFile)
                val srcFile = File(workDir, "src_${System.currentTimeMillis()}.mp4")
                // A URI string is copied through the content resolver; anything else is treated as
                // a file path.
                val copySucceed = if (UriUtil.isUri(videoUri)) {
                    FileUtil.copyFile(getApplication<Application>(), Uri.parse(videoUri), srcFile.path)
                } else {
                    val srcFileExists = FileUtil.copyFile(videoUri, srcFile.path)
                    srcFileExists
                }
                if (!copySucceed) {
                    submitLiveData.postValue(CODE_ERROR to null)
                    return@launch
                }
                val cutSucceed = cutVideo(
                    srcFile.path,
                    cutFile.path,
                    0,
                    min(videoInfo.durationMs * 1000, PREVIEW_DURATION)
                )
                if (!cutSucceed) {
                    submitLiveData.postValue(CODE_ERROR to null)
                    return@launch
                }

                val uploadResponse = SplitUploadExecutor.splitUploadFile(
                    getApplication<Application>(),
                    netWorkScope,
                    cutFile.path,
                    UPLOAD_TYPE,
                    { synchronized(submitJobs) { submitJobs.add(it) } },
                    { uploadProgress ->
                        if (preProgressJob.isActive) {
                            // The first upload callback ends the pre-work animation and pins the
                            // base at 20, so the bar never jumps backwards.
                            preProgressJob.cancel()
                            lastProgress = (TOTAL_PROGRESS * PRE_PERCENT).toInt()
                        }
                        // E.g. an upload value of 50 adds 10, posting 30.
                        val curProgress = (uploadProgress * UPLOAD_PERCENT).toInt()
                        if (!silentRetry) {
                            submitProgressLiveData.postValue(1 to (lastProgress + curProgress))
                        }
                    })
                if (uploadResponse == null) {
                    submitLiveData.postValue(CODE_ERROR to null)
                    return@launch
                }

                // Base for the generating stage: 100 × (0.2 + 0.2) = 40.
                lastProgress = (TOTAL_PROGRESS * (PRE_PERCENT + UPLOAD_PERCENT)).toInt()
                val previewParamsResponse = FotorApiManager.getInstance().api.submitVideoEnhancer(
                    VideoEnhancerPreviewReq(
                        uploadResponse.downLoadUrl!!,
                        "preview",
                        option,
                        if (max(videoInfo.size.width, videoInfo.size.height) >= UPSCALER_MULTIPLE_THRESHOLD) 1 else 2,
                        videoInfo.durationMs / 1000,
                        videoInfo.size.width,
                        videoInfo.size.height,
                        method = if (freeGenerate) "free" else "credits"
                    )
                )

                if (!previewParamsResponse.isSuccess || !previewParamsResponse.isLegal) {
                    submitLiveData.postValue(CODE_ERROR to null)
                    return@launch
                } else {
                    previewSubmitRemain = max(previewSubmitRemain - 1, 0)
                }

                val taskId = previewParamsResponse.data.taskId!!

                var generatingProgress = 0
                var tryCount = 0
                var requestTaskInfoJob: VideoEnhancerTaskResp? = null
                // Each pass waits 500 ms, and the server is queried only on passes 0, 5, 10, …, so
                // roughly every 2.5 s while the bar keeps moving in between.
                while (isActive) {
                    if (tryCount++ % 5 == 0) {
                        val queryTaskResultResp =
                            FotorApiManager.getInstance().api.getVideoEnhancerTaskInfo(taskId, "preview")
                        if (queryTaskResultResp.isSuccess && queryTaskResultResp.isLegal) {
                            val data = queryTaskResultResp.data
                            if (data.isNotEmpty()) {
                                // Only the first entry of the returned list is used.
                                requestTaskInfoJob = data[0]
                                // Stop polling once the task has left the waiting state
                                if (!requestTaskInfoJob.isTaskWaiting()) {
                                    break
                                }
                            }
                        }
                    }

                    delay(500)
                    // Adds 5 per pass up to 100; scaled by 0.5, that gives 0–50 on top of the base
                    // of 40.
                    generatingProgress = min(generatingProgress + 5, 100)
                    val curProgress = (generatingProgress * GENERATING_PERCENT).toInt()
                    val flowType = when {
                        // Stage 2 covers the first three passes (5, 10, 15); after that, stage 3
                        // applies while curProgress stays under 80.
                        generatingProgress < 20 -> {
                            2
                        }
                        curProgress < 80 -> {
                            3
                        }
                        else -> {
                            4
                        }
                    }
                    submitProgressLiveData.postValue(flowType to (lastProgress + curProgress))
                }

                // If the loop ended because of cancellation rather than a break, nothing more is
                // posted.
                if (!isActive) return@launch

                // Base for downloading: 100 × 0.9 = 90.
                lastProgress = (TOTAL_PROGRESS * (PRE_PERCENT + UPLOAD_PERCENT + GENERATING_PERCENT)).toInt()

                // Covers polls that never returned data as well as tasks that finished without
                // success.
                if (requestTaskInfoJob == null || !requestTaskInfoJob.isTaskSuccess()) {
                    Log.e(TAG, "submitPreview: preview task=" + requestTaskInfoJob?.status)
                    submitLiveData.postValue(CODE_ERROR to null)
                    return@launch
                }

                val previewFile = File(workDir, "preview_${System.currentTimeMillis()}.mp4")
                val downloadVideoInfo = DownloadVideoInfo()
                downloadVideoInfo.downloadUrl = requestTaskInfoJob.videoUrl
                downloadVideoInfo.file = previewFile
                var download: Boolean
                var retryCount = 0
                // Tries the download at most three times in total before giving up.
                do {
                    download = SplitUploadExecutor.downloadFile(
                        downloadVideoInfo
                    ) { downloadProgress ->
                        val curProgress = (downloadProgress!! * DOWNLOADING_PERCENT).toInt()
                        submitProgressLiveData.postValue(4 to (lastProgress + curProgress))
                    }
                    if (download) {
                        break
                    } else {
                        retryCount++
                    }
                } while (retryCount < 3)

                if (!download) {
                    submitLiveData.postValue(CODE_ERROR to null)
                    return@launch
                }
                // These local fields are what submitFull later reads (origin video and option), so
                // they must be set before the success is posted.
                requestTaskInfoJob.localOption = option
                requestTaskInfoJob.localOriginVideo = srcFile.path
                requestTaskInfoJob.localCutVideo = cutFile.path
                requestTaskInfoJob.localPreviewVideo = previewFile.path
                submitLiveData.postValue(CODE_SUCCESS to requestTaskInfoJob)
            } catch (e: Exception) {
                Log.e(TAG, "submitPreview: ", e)
                when {
                    // Cancellation from cancelSubmit or a new submission is swallowed, so no error
                    // reaches the UI.
                    e is CancellationException -> {
                        // do nothing
                    }
                    // Limit errors go through the helper's parseAction and then to
                    // submitLimitLiveData instead of submitLiveData.
                    e is ApiException && ApiExceptionHelper.isLimitException(e.code) -> {
                        ApiExceptionHelper.INSTANCE.parseAction(e)
                        submitLimitLiveData.postValue(e)
                    }
                    else -> {
                        submitLiveData.postValue(CODE_ERROR to null)
                    }
                }
            } finally {
                synchronized(submitJobs) {
                    // Clears the list only if this job is still registered, so a newer submission
                    // that already replaced the list keeps its jobs.
                    if (submitJobs.contains(coroutineContext.job)) clearSubmitJobs()
                }
            }
        }
        // The job is registered only after launch returns.
        synchronized(submitJobs) { submitJobs.add(job) }
    }

    /**
     * Expects a response from a successful submitPreview. A missing localOriginVideo or
     * localOption throws at the !!, is caught, and ends as CODE_ERROR.
     */
    fun submitFull(taskResp: VideoEnhancerTaskResp) {
        cancelSubmit()
        val job = netWorkScope.launch {
            try {
                // The credit check happens before any progress is posted, so an insufficient
                // balance shows only the error.
                if (!isCreditsEnoughSubmitFull()) {
                    submitLiveData.postValue(CODE_ERROR to null)
                    return@launch
                }
                submitProgressLiveData.postValue(0 to 0)

                var lastProgress = 0;
                // A faster animation than the preview's: every 80 ms it adds 10, scaled by 0.4, so
                // it reaches 40.
                val preProgressJob = async {
                    var progress = 0
                    while (progress < 100 && isActive) {
                        if (progress == 0) {
                            delay(10)
                        }
                        progress += 10
                        lastProgress = (progress * 0.4F).toInt()
                        submitProgressLiveData.postValue(1 to lastProgress)
                        delay(80)
                    }
                }

                val videoInfo = VideoMetadataUtils.getVideoInfo(getApplication<Application>(), taskResp.localOriginVideo)
                if (videoInfo == null) {
                    submitLiveData.postValue(CODE_ERROR to null)
                    return@launch
                }

                val uploadResponse = SplitUploadExecutor.splitUploadFile(
                    getApplication<Application>(),
                    netWorkScope,
                    taskResp.localOriginVideo!!,
                    UPLOAD_TYPE,
                    { synchronized(submitJobs) { submitJobs.add(it) } },
                    { uploadProgress ->
                        if (preProgressJob.isActive) {
                            preProgressJob.cancel()
                            // The first upload callback pins the base at 40; upload then adds up
                            // to half its value, e.g. 50 gives 40 + 25 = 65.
                            lastProgress = (TOTAL_PROGRESS * 0.4f).toInt()
                        }
                        val curProgress = (uploadProgress * 0.5f).toInt()
                        submitProgressLiveData.postValue(1 to (lastProgress + curProgress))
                    })
                if (uploadResponse == null) {
                    submitLiveData.postValue(CODE_ERROR to null)
                    return@launch
                }

                lastProgress = (TOTAL_PROGRESS * (0.4f + 0.5f)).toInt()
                // While the full request is in flight, the bar is animated from 90 toward 100 in
                // steps of 1 every 60 ms under stage 4.
                val submitProgressJob = async {
                    var progress = 0
                    while (progress < 100) {
                        progress += 10
                        val curProgress = (progress * 0.1F).toInt()
                        submitProgressLiveData.postValue(4 to (lastProgress + curProgress))
                        delay(60)
                    }
                }

                val previewResponse = FotorApiManager.getInstance().api.submitVideoEnhancer(
                    VideoEnhancerPreviewReq(
                        uploadResponse.downLoadUrl!!,
                        "full",
                        taskResp.localOption!!,
                        if (max(videoInfo.size.width, videoInfo.size.height) >= UPSCALER_LIMIT_VIDEO_SIZE) 1 else 2,
                        videoInfo.durationMs / 1000,
                        videoInfo.size.width,
                        videoInfo.size.height,
                        taskResp.taskId
                    )
                )

                if (!previewResponse.isSuccess || !previewResponse.isLegal) {
                    submitLiveData.postValue(CODE_ERROR to null)
                    return@launch
                }

                // Both animations are stopped only on success; the early returns leave them to end
                // with the parent job.
                preProgressJob.cancel()
                submitProgressJob.cancel()

                submitLiveData.postValue(CODE_SUCCESS to previewResponse.data!!)
            } catch (e: Exception) {
                Log.e(TAG, "submitFull: ", e)
                // Any other failure, including a null !! value, becomes CODE_ERROR; cancellation
                // stays silent.
                if (e !is CancellationException) {
                    submitLiveData.postValue(CODE_ERROR to null)
                }
            } finally {
                synchronized(submitJobs) {
                    if (submitJobs.contains(coroutineContext.job)) clearSubmitJobs()
                }
            }
        }
        synchronized(submitJobs) { submitJobs.add(job) }
    }
}
