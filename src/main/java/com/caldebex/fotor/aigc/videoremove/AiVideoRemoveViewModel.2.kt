package com.caldebex.fotor.aigc.videoremove

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.util.Size
import androidx.arch.core.util.Function
import androidx.core.util.Consumer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotor.aigc.utils.SplitUploadExecutor
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiVideoRemovePreviewReq
import com.caldebex.fotorsdk.api.pojo.AiVideoRemoveTaskResp
import com.caldebex.fotorsdk.api.pojo.DownloadVideoInfo
import com.caldebex.fotorsdk.api.pojo.MaskSection
import com.caldebex.fotorsdk.api.pojo.UploadVideoInfo
import com.caldebex.fotorsdk.utils.ApiExceptionHelper
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FileUtil
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.UriUtil
import com.caldebex.goart.aigenerator.model.pojo.UploadPathResp
import com.snap.corekit.It.FxEv
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

class AiVideoRemoveViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "AiVideoRemoveViewModel"
    }

    /**
     * getExternalFilesDir can return null when shared storage is unavailable; the !! makes
     * construction of this view model throw in that case.
     */
    private val workDir: File = application.getExternalFilesDir("video_remover")!!

    val submitLimitLiveData: LiveData<ApiException> = MutableLiveData()
    /**
     * The first value is 0 for success with the task, or 1 for failure with null.
     */
    val submitLiveData = MutableLiveData<Pair<Int, AiVideoRemoveTaskResp?>>()
    /**
     * The first value is the stage (0 to 4), and the second is overall progress out of 100.
     */
    val submitProgressLiveData = MutableLiveData<Pair<Int, Int>>()

    /**
     * SupervisorJob keeps one failed upload job from cancelling its siblings, and the empty
     * handler swallows their uncaught errors.
     */
    val netWorkScope =
        CoroutineScope(SupervisorJob() + CoroutineExceptionHandler { coroutineContext, throwable -> })
    private var submitScope: Job? = null
    private var previewSubmitRemain = 0

    private val submitJobs = mutableListOf<Job>()


    /**
     * 预览
     */
    fun submitPreview(
        silentRetry: Boolean,
        videoUri: String, videoSize: Size,
        startTimeUs: Long, endTimeUs: Long, maskBitmapSupplier: Function<Size, Bitmap>,
        freeGenerate: Boolean
    ) {
        // This job is kept in submitScope so the whole preview run can be cancelled as one unit.
        submitScope = CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, exception ->
            Log.e(TAG, "submit: error: ", exception)
        }).launch {
            try {
                val total = 100
                var progress = 0
                // A silent retry skips these early progress posts, but the polling and download
                // stages below still post.
                if (!silentRetry) {
                    submitProgressLiveData.postValue(0 to progress)
                    delay(10)
                }
                // This clears every file from earlier runs, including local paths handed out in a
                // previous task response.
                FileUtil.deleteFile(workDir)
                val preProgressJob = launch {
                    var base = 0
                    // The step is max(1, 0 / 4), so progress climbs by 1 every 500 ms and reaches
                    // 10 after about 5 s unless upload progress arrives first.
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
                // The timestamp keeps names distinct across runs.
                val cutTmpVideo = File(workDir, "cut_${System.currentTimeMillis()}${FxEv.mCskJ}")
                FileUtil.deleteFile(cutTmpVideo)
                FileUtil.createFile(cutTmpVideo)

                val tempCopyFilePath = File(workDir, "src_${System.currentTimeMillis()}${FxEv.mCskJ}")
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
                // The longer side is fitted to 1024 and the aspect ratio is kept. For example,
                // 1920x1080 gives ar ≈ 1.78 and becomes 1024x576, while 1080x1920 becomes
                // 576x1024. A square video takes the else branch and becomes 1024x1024.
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
                    // The mask must match the uploaded video, so the scaled size is used from here
                    // on.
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
                        // Upload jobs are registered here so clearSubmitJobs in the finally block
                        // can release them.
                        this@AiVideoRemoveViewModel.submitJobs.add(it)
                    }) {
                    // The first upload callback stops the fake ramp and jumps to 20. It * 0.2 then
                    // maps a report of 100 to 20 points, so this stage spans 20 to 40.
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

                progress = (total * 0.4f).toInt()

                val tempMaskFile = File(workDir, "mask_${System.currentTimeMillis()}.jpg")

                // The supplier receives the upload size, and the result is still resized to
                // exactly that size before writing.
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
                // The source bitmap is recycled only after writing, and only when resizing
                // produced a separate bitmap.
                if (maskBitmap != scaledMaskBitmap) {
                    maskBitmap?.recycle()
                }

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
                // The local mask is deleted whether or not the upload succeeded.
                tempMaskFile.delete()
                if (!maskUploadSuccess) {
                    submitLiveData.postValue(1 to null)
                    return@launch
                }

                val videoUrl = video.downLoadUrl!!
                val masks = listOf(
                    MaskSection(maskUploadResponse.key!!)
                )

                val previewReq = AiVideoRemovePreviewReq(
                    null,
                    videoUrl,
                    masks,
                    purchaseType = if (freeGenerate) "free" else "credits",
                )

                val previewTaskResp =
                    FotorApiManager.getInstance().api.submitVideoRemoverPreview(previewReq)
                if (!previewTaskResp.isSuccess || !previewTaskResp.isLegal) {
                    submitLiveData.postValue(1 to null)
                    return@launch
                }

                // This counter is decremented only after a preview is accepted, and it never goes
                // below 0.
                previewSubmitRemain = max(previewSubmitRemain - 1, 0)

                var taskResp: AiVideoRemoveTaskResp? = null
                val previewTaskId = previewTaskResp.data.taskId!!
                var loop = 0
                var taskProgress = 0
                // Each round waits 300 to 599 ms, so the server is queried about every 1.5 to 3 s.
                // A failed query does not end the loop; polling simply continues.
                while (isActive) {
                    // query the task state only on every fifth round
                    if (loop++ % 5 == 0) {
                        val taskRespSrc =
                            FotorApiManager.getInstance().api.getVideoRemoverTask(previewTaskId)
                        if (taskRespSrc.isSuccess && taskRespSrc.isLegal) {
                            val currentTaskResp = taskRespSrc.data!!
                            taskResp = currentTaskResp
                            if (!currentTaskResp.isPreviewTaskWaiting) {
                                break
                            }
                        }
                    }
                    delay(Random.nextInt(300) + 300L)
                    // TaskProgress grows by 5 per round up to 100, and half of it is added to the
                    // base of 40, so this stage spans 40 to 90.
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
                // If the job was cancelled, the run stops without posting any result.
                if (!isActive) return@launch

                // The download adds up to 10 on top of 90, so a report of 100 ends at 100.
                progress = (total * 0.9f).toInt()

                if (taskResp == null || !taskResp.isPreviewTaskSuccess) {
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
                // The download is attempted at most 3 times.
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

                // Local paths are attached so the caller can reuse the copied, cut and preview
                // files. These files stay on disk until the next run clears workDir.
                taskResp.apply {
                    maskUrl = maskUploadResponse.key
                    localOriginVideo = tempCopyFilePath.path
                    localCutVideo = cutTmpVideo.path
                    localPreviewVideo = tempPreviewVideo.path
                }
                submitLiveData.postValue(0 to taskResp)

            } catch (e: Exception) {
                Log.e(TAG, "submit: ", e)
                // Cancellation ends the run quietly, with no failure posted.
                if (e is CancellationException) {
                    return@launch
                }
                // Limit errors go only to submitLimitLiveData, not to submitLiveData.
                if (e is ApiException && ApiExceptionHelper.isLimitException(e.code)) {
                    ApiExceptionHelper.parseAction(e)
                    (submitLimitLiveData as MutableLiveData<ApiException>).postValue(e)
                } else {
                    submitLiveData.postValue(1 to null)
                }
            } finally {
                clearSubmitJobs()
            }
        }
    }

}
