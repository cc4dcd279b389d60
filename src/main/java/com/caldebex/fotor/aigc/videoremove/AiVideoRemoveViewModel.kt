/*
 * Runs the AI video object-removal flow in two stages: a preview and a full submission. The
 * preview stage copies the source, cuts and, if needed, downscales it to at most 1024 px. It then
 * uploads the video and a rendered mask, submits a preview task, polls it and downloads the
 * result. The full stage re-uploads the source with the stored mask key and submits the full task.
 * Progress goes out on submitProgressLiveData as (stage code, percent) pairs, and outcomes go out
 * on submitLiveData as (result code, task) pairs. Running coroutines and upload jobs are tracked
 * in submitJobs and submitScope so that cancelSubmit can stop them, and temporary files live in
 * workDir.
 */
package com.caldebex.fotor.aigc.videoremove

import android.util.Log
import android.util.Size
import com.caldebex.fotor.aigc.utils.SplitUploadExecutor
import com.caldebex.fotorsdk.api.pojo.AiVideoRemovePreviewReq
import com.caldebex.fotorsdk.api.pojo.AiVideoRemoveTaskResp
import com.caldebex.fotorsdk.api.pojo.MaskSection
import com.caldebex.fotorsdk.editor.utils.VideoMetadataUtils
import com.caldebex.fotorsdk.utils.FileUtil
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.arch.core.util.Function
import androidx.core.util.Consumer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.DownloadVideoInfo
import com.caldebex.fotorsdk.api.pojo.UploadVideoInfo
import com.caldebex.fotorsdk.utils.ApiExceptionHelper
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.UriUtil
import com.caldebex.goart.aigenerator.model.pojo.UploadPathResp
import com.snap.corekit.It.FxEv
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import java.util.Collections
import kotlinx.coroutines.isActive
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random
import com.caldebex.fotor.App
import com.caldebex.fotor.aigc.utils.FFMpegUtils2
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.pojo.CreditInfoResp
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import kotlinx.coroutines.suspendCancellableCoroutine

class AiVideoRemoveViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        private const val TAG: String = "AiVideoRemoveViewModel"

        /**
         * Share of the 0-100 bar filled by the full-task preparation ramp: 0.40 gives 40. The
         * upload then adds up to 50 more (SUBMIT_PART_FULL), reaching 90.
         */
        private const val PRE_PROGRESS_PART_FULL = 0.40f

        private const val SUBMIT_PART_FULL = 0.5f
    

        /**
         * First element of a submitLiveData pair; the submit code posts 0 on success and 1 on any
         * failure.
         */
        const val CODE_SUCCESS = 0

        const val CODE_ERROR = 1

        const val CODE_NET_ERROR = 2

        const val CODE_SUBMIT_LIMIT = 3

        /**
         * Same value as the 1024 literal that both scaling branches compare the video width and
         * height against.
         */
        private const val LIMIT_VIDEO_SIZE = 1024

        private const val TOTAL_PROGRESS = 100 //总进度100

        /**
         * Used by the public submitFull to map its 0-100 ramp onto 0-20.
         */
        private const val PRE_PERCENT = 0.2f //准备阶段20%

        private const val UPLOAD_PERCENT = 0.2f // 视频上传20%

        private const val GENERATING_PERCENT = 0.5f //AI生成阶段50%

        private const val DOWNLOADING_PERCENT = 0.1f //视频下载-本地计算进度

        private const val UPLOAD_TYPE = "video-remover"

        /**
         * Minimum subScore isCreditsEnoughSubmitFull requires.
         */
        const val FULL_CREDITS_CONSUME = 20
    
}

    /**
     * 提交全量任务
     * @param scope 启动任务的协程作用域
     * @param taskResp 任务详情
     * @param videoSize 视频尺寸
     * @param durationMs 视频时长
     */
    private fun submitFull(
        scope: CoroutineScope,
        taskResp: AiVideoRemoveTaskResp,
        videoSize: Size,
        durationMs: Long,
    ) {
        // Launched in the caller's scope, so when called from the public submitFull it is a child
        // of a job held in submitJobs and cancelSubmit reaches it too.
        scope.launch {
            try {
                /** 上一次进度值, 由 preProgressJob、上传进度回调和 stateJob 共用 */
                val lastProgress = Ref.IntRef()
                // Runs beside the scaling and upload steps; the first upload progress callback
                // cancels it and pins the base at 40.
                val preProgressJob = launch {
                    preProgressJobFull(lastProgress, PRE_PROGRESS_PART_FULL)
                }
                /** 待上传的视频, 过大时先缩放 */
                var localOriginVideo = taskResp.localOriginVideo!!
                // Keeps the aspect ratio and fits the long side to 1024: 1920x1080 gives scale
                // 1.78 and target 1024x576, while 1080x1920 gives scale 0.5625 and target
                // 576x1024.
                if (videoSize.width > 1024 || videoSize.height > 1024) {// 视频过大限制最大尺寸
                    // The timestamped name keeps runs from sharing a file; deleting and recreating
                    // it starts from an empty file.
                    val scaleFile = File(workDir, "scale_" + System.currentTimeMillis() + ".mp4")
                    FileUtil.deleteFile(scaleFile)
                    FileUtil.createFile(scaleFile)
                    val scale = videoSize.width / videoSize.height.toFloat()
                    val targetWidth: Int
                    val targetHeight: Int
                    if (scale > 1) {
                        targetWidth = 1024
                        targetHeight = (1024 / scale).toInt()
                    } else {
                        targetWidth = (1024 * scale).toInt()
                        targetHeight = 1024
                    }
                    val isSuccess = scaleVideo(localOriginVideo, scaleFile.path, Size(targetWidth, targetHeight))
                    if (!isSuccess) {
                        submitLiveData.postValue(Pair(1, null))
                        return@launch
                    }
                    localOriginVideo = scaleFile.path
                }
                /** 获取蒙版起始时间帧序号 */
                var frameIndexes = intArrayOf(0, 0)
                // With startTimestampUs of 0 the mask section uses frames 0 and 0; otherwise two
                // equal returned indexes are treated as a failure.
                if (taskResp.startTimestampUs > 0) {
                    frameIndexes = VideoMetadataUtils.getFrameCounts(getApplication<Application>(), localOriginVideo, taskResp.startTimestampUs)
                    if (frameIndexes[0] == frameIndexes[1]) {
                        submitLiveData.postValue(Pair(1, null))
                        return@launch
                    }
                }
                /** 提交任务所需参数 */
                val videoUrl = SplitUploadExecutor.splitUploadFile(
                    getApplication(),
                    netWorkScope,
                    localOriginVideo,
                    "video-remover",
                    { submitJobs.add(it) },
                    {
                        if (preProgressJob.isActive) {// 上传进度回调时 preProgressJob 仍在运行, 强制取消并固定进度起点
                            preProgressJob.cancel()
                            lastProgress.element = (PRE_PROGRESS_PART_FULL * 100).toInt()
                        }
                        // The upload percent is halved onto the base: 60% uploaded gives 30,
                        // posted as 40 + 30 = 70.
                        val progress = (it * SUBMIT_PART_FULL).toInt()
                        submitProgressLiveData.postValue(Pair(1, lastProgress.element + progress))
                    }
                )
                // A null result means the split upload failed, reported as code 1.
                if (videoUrl == null) {
                    submitLiveData.postValue(Pair(1, null))
                    return@launch
                }
                // videoTime is whole seconds, truncated: 12500 ms becomes 12.
                val param = AiVideoRemovePreviewReq(
                    taskId = taskResp.taskId,
                    sourceVideo = videoUrl.downLoadUrl!!,
                    maskSections = listOf(MaskSection(taskResp.maskUrl!!, frameIndexes[0], frameIndexes[1])),
                    videoTime = (durationMs / 1000L),
                    method = null,
                )
                // Sets 90 whatever the last upload callback posted, so submitProgressJob posts 91
                // to 99 while the request runs.
                lastProgress.element = (100 * (PRE_PROGRESS_PART_FULL + SUBMIT_PART_FULL)).toInt()
                val stateJob = launch {
                    submitProgressJob(lastProgress)
                }
                val resp = FotorApiManager.getInstance().api.submitVideoRemoverFull(param)
                if (resp.isSuccess && resp.isLegal) {
                    stateJob.cancel() // 模拟进度任务完成
                    submitLiveData.postValue(Pair(0, resp.data))
                } else {
                    submitLiveData.postValue(Pair(1, null))
                }
            } catch (e: Exception) {
                Log.e(TAG, "submitFull: ", e)
                // kotlinx cancellation exceptions are this same JVM class, so a cancelled submit
                // logs but posts no result.
                if (e !is CancellationException) {
                    submitLiveData.postValue(Pair(1, null))
                }
            } finally {
                // 上传结束 需要清理记录的任务job
                clearSubmitJobs()
            }
        }
    }

    /** Simulated progress while the full task is prepared: 0 up to part × 100, in ten steps. */
    private suspend fun preProgressJobFull(lastProgress: Ref.IntRef, part: Float) {
        var progress = 0
        while (progress < 100) {
            progress += 10
            // Ten steps of 10 scaled by part: with 0.40 this posts 4, 8, … 40, about 80 ms apart.
            lastProgress.element = (progress * part).toInt()
            submitProgressLiveData.postValue(Pair(1, lastProgress.element))
            delay(80L)
        }
    }

    /** Simulated progress while the full task is submitted: up to 9 more after lastProgress. */
    private suspend fun submitProgressJob(lastProgress: Ref.IntRef) {
        // base is read once, so the posts are base+1 through base+9 under stage code 4, about 540
        // ms in all.
        val base = lastProgress.element
        for (i in 1 until 10) {
            submitProgressLiveData.postValue(Pair(4, base + i))
            delay(60L)
        }
    }

    /** 提交预览时的模拟进度, 进度值 0-20 */
    private suspend fun preProgressJob(lastProgress: Ref.IntRef, silentRetry: Boolean) {
        delay(20L)
        var progress = 0
        while (true) { // 进度最长10s内完成
            progress += 10
            // Posts 2, 4, … 20 at 220 ms intervals. The exit check comes after the delay, so 20 is
            // posted before the loop ends. With silentRetry, lastProgress is still updated but
            // nothing is posted.
            lastProgress.element = (progress * 0.2f).toInt()
            if (!silentRetry) {
                submitProgressLiveData.postValue(Pair(1, lastProgress.element))
            }
            delay(220)
            if (progress >= 100) break
        }
    }


    /**
     * App-specific external directory holding the cut, scaled, copied, mask and preview files.
     */
    private val workDir: File = application.getExternalFilesDir("video_remover")!!

    /**
     * Declared read-only; the catch block in submitPreview casts it to MutableLiveData to post
     * limit errors after ApiExceptionHelper handles them.
     */
    val submitLimitLiveData: LiveData<ApiException> = MutableLiveData()

    /**
     * (result code, task): 0 with the filled task on success, 1 with null on failure.
     */
    val submitLiveData = MutableLiveData<Pair<Int, AiVideoRemoveTaskResp?>>()

    /**
     * (stage code, percent 0-100). The code posts 0 while preparing, 1 while uploading, 2 and 3
     * while the preview task is polled, and 4 during submitting and downloading.
     */
    val submitProgressLiveData = MutableLiveData<Pair<Int, Int>>()

    /**
     * The SupervisorJob keeps one failed child from cancelling the others. The empty handler keeps
     * uncaught child exceptions from reaching the thread's default handler.
     */
    override val netWorkScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + CoroutineExceptionHandler { coroutineContext, throwable -> })

    /**
     * Job of the running first submitPreview overload; replaced on each call and cancelled by
     * cancelSubmit.
     */
    private var submitScope: Job? = null

    /**
     * Remaining preview submissions from the server (-1 when unknown); decremented after each
     * accepted preview and floored at 0.
     */
    private var previewSubmitRemain = 0

    /**
     * Synchronized because upload callbacks add jobs from their own coroutines; iteration still
     * has to hold the list's lock, as cancelSubmit does.
     */
    private val submitJobs: MutableList<Job> = Collections.synchronizedList(mutableListOf<Job>())


    /**
     * 预览
     */
    fun submitPreview(
        silentRetry: Boolean,
        videoUri: String, videoSize: Size,
        startTimeUs: Long, endTimeUs: Long, maskBitmapSupplier: Function<Size, Bitmap>,
        freeGenerate: Boolean
    ) {
        // Only one preview runs through this overload at a time: the previous one is cancelled
        // before the new Main-thread coroutine starts.
        submitScope?.cancel()
        submitScope = CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, exception ->
            Log.e(TAG, "submit: error: ", exception)
        }).launch {
            try {
                val total = 100
                var progress = 0
                if (!silentRetry) {
                    submitProgressLiveData.postValue(0 to progress)
                    delay(10)
                }
                // Clears leftovers from earlier runs before the new temporary files are created.
                FileUtil.deleteFile(workDir)
                val preProgressJob = launch {
                    var base = 0
                    // base is set to progress after each step, so (progress - base) / 4 is 0 at
                    // every check and the step is always 1. Progress goes 0, 1, … 10, one step per
                    // 500 ms, then stays at 10.
                    while (base < 100 && progress < 10) {
                        progress += max(1, (progress - base) / 4)
                        if (!silentRetry) {
                            submitProgressLiveData.postValue(0 to progress)
                        }
                        base = progress
                        delay(500)
                    }
                    progress = 10
                }
                val cutTmpVideo = File(workDir, "cut_${System.currentTimeMillis()}${FxEv.mCskJ}")
                FileUtil.deleteFile(cutTmpVideo)
                FileUtil.createFile(cutTmpVideo)

                val tempCopyFilePath = File(workDir, "src_${System.currentTimeMillis()}${FxEv.mCskJ}")
                // videoUri may be a plain file path or a content URI; either way the source is
                // copied into workDir.
                val copyResult = if (!UriUtil.isUri(videoUri)) {
                    FileUtil.copyFile(videoUri, tempCopyFilePath.path)
                } else {
                    FileUtil.copyFile(
                        getApplication(),
                        Uri.parse(videoUri),
                        tempCopyFilePath.path
                    )
                }
                if (!copyResult) {
                    Log.e(TAG, "submit: copyResult=$copyResult")
                    submitLiveData.postValue(1 to null)
                    return@launch
                }
                val cutResult = cutVideo(
                    tempCopyFilePath.path,
                    cutTmpVideo.path,
                    startTimeUs, endTimeUs
                )
                if (!cutResult) {
                    submitLiveData.postValue(1 to null)
                    return@launch
                }

                val uploadFile: File
                var uploadVideoSize = videoSize
                // Same fit-to-1024 rule as submitFull. uploadVideoSize follows the scaled size so
                // the mask is drawn at the uploaded video's dimensions.
                if (videoSize.width > 1024 || videoSize.height > 1024) {
                    val ar = videoSize.width.toFloat() / videoSize.height
                    val scaleWidth: Int
                    val scaleHeight: Int
                    if (ar > 1f) {
                        scaleWidth = 1024
                        scaleHeight = (1024 / ar).toInt()
                    } else {
                        scaleWidth = (1024 * ar).toInt()
                        scaleHeight = 1024
                    }
                    val cutScaleTmpVideo =
                        File(workDir, "scale_${System.currentTimeMillis()}${FxEv.mCskJ}")
                    FileUtil.deleteFile(cutScaleTmpVideo)
                    FileUtil.createFile(cutScaleTmpVideo)
                    val scaleResult = scaleVideo(
                        cutTmpVideo.path,
                        cutScaleTmpVideo.path,
                        Size(scaleWidth, scaleHeight)
                    )
                    if (!scaleResult) {
                        submitLiveData.postValue(1 to null)
                        return@launch
                    }
                    uploadFile = cutScaleTmpVideo
                    uploadVideoSize = Size(scaleWidth, scaleHeight)
                } else {
                    uploadFile = cutTmpVideo
                }
                Log.d(TAG, "submitPreview: cut " + Thread.currentThread().id)
                val video = SplitUploadExecutor.splitUploadFile(
                    getApplication(),
                    netWorkScope,
                    uploadFile.path,
                    "video-remover",
                    {
                        this@AiVideoRemoveViewModel.submitJobs.add(it)
                    }) {
                    // The first upload callback stops the ramp and jumps the base to 20; upload
                    // percent × 0.2 then fills 20 to 40.
                    if (preProgressJob.isActive) {
                        preProgressJob.cancel()
                        progress = (total * 0.2f).toInt()
                    }
                    val uploadProgress = (it * 0.2f).toInt()
                    if (!silentRetry) {
                        submitProgressLiveData.postValue(1 to (progress + uploadProgress))
                    }
                }
                if (video == null) {
                    submitLiveData.postValue(1 to null)
                    return@launch
                }

                // Base for the polling stage: 40 plus up to 50 from taskProgress.
                progress = (total * 0.4f).toInt()

                val tempMaskFile = File(workDir, "mask_${System.currentTimeMillis()}.jpg")

                // The supplier draws at the upload size, then the bitmap is resized to exactly
                // that size. The original is recycled only when resizing returned a different
                // bitmap, because both may be the same instance.
                val maskBitmap = maskBitmapSupplier.apply(uploadVideoSize)
                val scaledMaskBitmap = BitmapUtils.resizeBitmap(
                    maskBitmap,
                    uploadVideoSize.width,
                    uploadVideoSize.height,
                    BitmapUtils.ResizeMode.NONE, 0, true
                )

                val writeResult = FileUtil.writeBitmapToFile(
                    scaledMaskBitmap,
                    tempMaskFile.path
                )
                if (!writeResult) {
                    submitLiveData.postValue(1 to null)
                    return@launch
                }
                if (maskBitmap != scaledMaskBitmap) {
                    maskBitmap?.recycle()
                }

                // The mask goes to a separately requested jpg upload path. The local file is
                // deleted whether or not the upload succeeds, and the returned key identifies the
                // mask in the request.
                val maskUploadResponseSrc = ApiManager.getInstance().nftApi.getUploadPath("jpg")
                val maskUploadResponse: UploadPathResp
                if (maskUploadResponseSrc.isSuccess && maskUploadResponseSrc.isLegal) {
                    maskUploadResponse = maskUploadResponseSrc.data
                } else {
                    submitLiveData.postValue(1 to null)
                    return@launch
                }

                val uploadItem = UploadVideoInfo().also {
                    it.file = tempMaskFile
                    it.uploadUrl = maskUploadResponse.uploadUrl!!
                }
                val maskUploadSuccess = SplitUploadExecutor.uploadFileItem(uploadItem)
                tempMaskFile.delete()
                if (!maskUploadSuccess) {
                    submitLiveData.postValue(1 to null)
                    return@launch
                }

                val videoUrl = video.downLoadUrl!!
                val masks = listOf(
                    MaskSection(maskUploadResponse.key!!)
                )

                // A preview has no taskId and carries only the mask key. freeGenerate chooses the
                // "free" or "credits" method.
                val previewReq = AiVideoRemovePreviewReq(
                    null,
                    videoUrl,
                    masks,
                    method = if (freeGenerate) "free" else "credits",
                )

                val previewTaskResp =
                    FotorApiManager.getInstance().api.submitVideoRemoverPreview(previewReq)
                if (!previewTaskResp.isSuccess || !previewTaskResp.isLegal) {
                    submitLiveData.postValue(1 to null)
                    return@launch
                }

                previewSubmitRemain = max(previewSubmitRemain - 1, 0)

                var taskResp: AiVideoRemoveTaskResp? = null
                val previewTaskId = previewTaskResp.data.taskId!!
                var loop = 0
                var taskProgress = 0
                // Each round waits 300-599 ms. The server is queried on rounds 0, 5, 10, …, and
                // the loop ends only when a successful query shows the task no longer waiting, or
                // on cancellation. taskProgress rises by 5 per round up to 100 and is halved onto
                // the base of 40. Rounds with taskProgress 5, 10 and 15 post stage 2; later rounds
                // post stage 3.
                while (isActive) {
                    // query the task state only on every fifth round
                    if (loop++ % 5 == 0) {
                        val taskRespSrc =
                            FotorApiManager.getInstance().api.getVideoRemoverTask(previewTaskId)
                        if (taskRespSrc.isSuccess && taskRespSrc.isLegal) {
                            val currentTaskResp = taskRespSrc.data!!
                            taskResp = currentTaskResp
                            if (!currentTaskResp.isPreviewTaskWaiting()) {
                                break
                            }
                        }
                    }
                    delay(Random.nextInt(300) + 300L)
                    taskProgress = min(taskProgress + 5, 100)
                    val stepProgress = (taskProgress * 0.5f).toInt()
                    submitProgressLiveData.postValue(
                        when {
                            taskProgress < 20 -> 2
                            stepProgress < 80 -> 3
                            else -> 4
                        } to (progress + stepProgress)
                    )
                }
                // A cancelled poll exits without posting any result.
                if (!isActive) return@launch

                // Base for the download: the download percent × 0.1 fills 90 to 100.
                progress = (total * 0.9f).toInt()

                // taskResp holds the last successfully queried state, and only a successful
                // preview status continues.
                if (taskResp == null || !taskResp.isPreviewTaskSuccess()) {
                    Log.e(TAG, "submit: preview task=" + taskResp?.status_preview)
                    submitLiveData.postValue(1 to null)
                    return@launch
                }

                val tempPreviewVideo = File(workDir, "preview_${System.currentTimeMillis()}${FxEv.mCskJ}")

                val downloadInfo = DownloadVideoInfo().also {
                    it.downloadUrl = taskResp.video_preview_url
                    it.file = tempPreviewVideo
                }
                val downloadProgressConsumer = Consumer<Int> {
                    val downloadProgress = (it * 0.1f).toInt()
                    submitProgressLiveData.postValue(
                        4 to (progress + downloadProgress)
                    )
                }
                // Up to three download attempts into the same file with the same progress
                // consumer.
                var retry = 3
                var success = false
                do {
                    val downloadSuccess = SplitUploadExecutor.downloadFile(
                        downloadInfo,
                        downloadProgressConsumer
                    )
                    if (downloadSuccess) {
                        success = true
                        break
                    }
                    retry -= 1
                } while (retry > 0)
                if (!success) {
                    submitLiveData.postValue(1 to null)
                    return@launch
                }

                // Stores the mask key and local paths on the task. The full submission later
                // uploads localOriginVideo, which is the uncut copy, and reuses maskUrl.
                taskResp.apply {
                    maskUrl = maskUploadResponse.key
                    localOriginVideo = tempCopyFilePath.path
                    localCutVideo = cutTmpVideo.path
                    localPreviewVideo = tempPreviewVideo.path
                }
                submitLiveData.postValue(0 to taskResp)

            } catch (e: Exception) {
                Log.e(TAG, "submit: ", e)
                if (e is CancellationException) {
                    return@launch
                }
                // Limit errors are handed to ApiExceptionHelper and posted on submitLimitLiveData
                // instead of as code 1.
                if (e is ApiException && ApiExceptionHelper.isLimitException(e.code)) {
                    ApiExceptionHelper.INSTANCE.parseAction(e)
                    (submitLimitLiveData as MutableLiveData<ApiException>).postValue(e)
                } else {
                    submitLiveData.postValue(1 to null)
                }
            } finally {
                // Empties the job list without cancelling anything; the upload jobs have finished
                // or failed by this point.
                clearSubmitJobs()
            }
        }
    }


    val initFailedLiveData = MutableLiveData<Throwable>()

    fun isPreviewSubmitLimited(): Boolean {
        return false
    }

    fun loadPreviewSubmitLimit() {

    }

    // Asks the server how many preview submissions are left; -1 when unknown or on failure
    private suspend fun loadPreviewSubmitLimitInner(): Int = suspendCancellableCoroutine { continuation ->
        netWorkScope.launch {
            // Every path resumes exactly once: the server's remain count on success, or -1 on a
            // failed response or exception.
            try {
                val result = FotorApiManager.getInstance().api.getVideoRemoverPreviewLimit()
                if (result.isSuccess && result.isLegal) {
                    continuation.resumeWith(Result.success(result.data.remain))
                } else {
                    continuation.resumeWith(Result.success(-1))
                }
            } catch (e: Exception) {
                Log.e(TAG, "loadSubmitLimit: ", e)
                continuation.resumeWith(Result.success(-1))
            }
        }
    }

    /**
     * Uses the credit info cached by SplashLoader, with missing info counted as 0. A subScore of
     * 19 returns false and 20 returns true.
     */
    fun isCreditsEnoughSubmitFull(): Boolean {
        val creditsInfo: CreditInfoResp? = SplashLoader.instance.creditInfo
        return (creditsInfo?.subScore ?: 0) >= FULL_CREDITS_CONSUME
    }

    /**
     * Turns the callback from FFMpegUtils2.cutVideo into a suspending Boolean. startTime and
     * endTime are passed through unchanged.
     */
    internal suspend fun cutVideo(inputPath: String, outputPath: String, startTime: Long, endTime: Long): Boolean =
        suspendCancellableCoroutine { continuation ->
            FFMpegUtils2.cutVideo(inputPath, outputPath, startTime, endTime) { success: Boolean ->
                continuation.resumeWith(Result.success(success))
            }
        }

    internal suspend fun scaleVideo(inputPath: String, outputPath: String, size: Size): Boolean {
        return FFMpegUtils2.scaleVideoSuspend(inputPath, outputPath, size.width, size.height)
    }

    /**
     * Cancels every tracked submit first, then runs in netWorkScope. It cuts and scales into fixed
     * file names, so each call overwrites the previous files.
     */
    fun submitPreview(
        videoUri: String,
        startTime: Long,
        endTime: Long,
        videoSize: Size,
        isRetry: Boolean,
        checkLimit: Boolean = false,
        maskBitmapSupplier: Function<Size, Bitmap>
    ) {
        cancelSubmit()
        submitJobs.add(netWorkScope.launch {
            if (checkLimit) {
                // Holds -1 when the server call fails.
                previewSubmitRemain = loadPreviewSubmitLimitInner()
                if (isPreviewSubmitLimited()) {
                    return@launch
                }
            }
            // Recreates workDir in case clearWorkDir or the other submitPreview overload deleted
            // it.
            workDir.mkdirs()
            val cutFile = File(workDir, "preview_cut.mp4")
            if (!cutVideo(videoUri, cutFile.absolutePath, startTime, endTime)) {
                submitLiveData.postValue(Pair(CODE_ERROR, null))
                return@launch
            }
            val scaledFile = File(workDir, "preview_scaled.mp4")
            if (!scaleVideo(cutFile.absolutePath, scaledFile.absolutePath, videoSize)) {
                submitLiveData.postValue(Pair(CODE_ERROR, null))
                return@launch
            }
            maskBitmapSupplier.apply(videoSize)
        })
    }

    /**
     * Registered in submitJobs so cancelSubmit can stop the whole full submission, including the
     * inner launch.
     */
    fun submitFull(taskResp: AiVideoRemoveTaskResp, videoSize: Size, duration: Long) {
        submitJobs.add(netWorkScope.launch {
            val lastProgress = Ref.IntRef()
            val prePercent = PRE_PERCENT
            // Fake preparation progress, stepping by 10 every 100ms
            val preProgressJob = launch {
                var progress = 0
                while (progress < TOTAL_PROGRESS && isActive) {
                    progress += 10
                    // PRE_PERCENT maps each step onto 0-20: step 50 gives 10.
                    lastProgress.element = (prePercent * progress).toInt()
                    submitProgressLiveData.postValue(Pair(1, lastProgress.element))
                    delay(100L)
                }
            }
            // Cancelling and joining keeps the stages in order and leaves the progress ramp to
            // the inner submit.
            preProgressJob.cancelAndJoin()
            // Small progress steps after the last reported value while submitting
            val submitProgressJob = launch {
                for (i in 1 until 10) {
                    submitProgressLiveData.postValue(Pair(4, lastProgress.element + i))
                    delay(60L)
                }
            }
            // The whole video is submitted only after both progress sequences have stopped.
            submitProgressJob.cancelAndJoin()
            // Passing this makes the inner launch a child of the tracked job. The inner call
            // creates its own IntRef, so the ramp restarts from 0.
            submitFull(this, taskResp, videoSize, duration)
        })
    }

    fun cancelSubmit() {
        // Stops the preview coroutine and every tracked job. The lock is held while iterating, as
        // synchronizedList requires, and exceptions from cancelling are ignored before the list is
        // emptied.
        submitScope?.cancel()
        try {
            synchronized(submitJobs) {
                for (submitJob in submitJobs) {
                    submitJob.cancel()
                }
            }
        } catch (e: Exception) {

        }
        submitJobs.clear()
    }

    fun clearWorkDir() {
        // netWorkScope names no dispatcher, so the deletion runs on Dispatchers.Default and
        // returns before it finishes.
        netWorkScope.launch {
            FileUtil.deleteFile(workDir)
        }
    }

    /**
     * Only forgets the jobs; it does not cancel them.
     */
    internal fun clearSubmitJobs() {
        submitJobs.clear()
    }
}
