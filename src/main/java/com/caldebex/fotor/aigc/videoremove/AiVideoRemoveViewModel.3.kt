package com.caldebex.fotor.aigc.videoremove

import android.app.Application
import android.graphics.Bitmap
import android.util.Log
import android.util.Size
import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotor.App
import com.caldebex.fotor.aigc.utils.FFMpegUtils2
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiVideoRemoveTaskResp
import com.caldebex.fotorsdk.api.pojo.CreditInfoResp
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.utils.FileUtil
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref
import java.io.File

class AiVideoRemoveViewModel(app: Application) : BaseViewModel(app) {
    companion object {
        private const val TAG = "AiVideoRemoveViewModel"

        const val CODE_SUCCESS = 0
        const val CODE_ERROR = 1
        const val CODE_NET_ERROR = 2
        const val CODE_SUBMIT_LIMIT = 3

        private const val LIMIT_VIDEO_SIZE = 1024

        private const val TOTAL_PROGRESS = 100 //总进度100
        private const val PRE_PERCENT = 0.2f //准备阶段20%
        private const val UPLOAD_PERCENT = 0.2f // 视频上传20%
        private const val GENERATING_PERCENT = 0.5f //AI生成阶段50%
        private const val DOWNLOADING_PERCENT = 0.1f //视频下载-本地计算进度

        private const val UPLOAD_TYPE = "video-remover"
        const val FULL_CREDITS_CONSUME = 20
    }

    internal val workDir = File(App.instance.filesDir, "video_remove")
    internal val submitJobs = arrayListOf<Job>()

    val initFailedLiveData = MutableLiveData<Throwable>()
    val submitLiveData = MutableLiveData<Pair<Int, AiVideoRemoveTaskResp?>>()
    val submitProgressLiveData = MutableLiveData<Pair<Int, Int>>()

    val submitLimitLiveData = MutableLiveData<ApiException>()
    internal var previewSubmitRemain = -1

    fun isPreviewSubmitLimited(): Boolean {
        return false
    }

    fun loadPreviewSubmitLimit() {

    }

    // Asks the server how many preview submissions are left; -1 when unknown or on failure
    private suspend fun loadPreviewSubmitLimitInner(): Int = suspendCancellableCoroutine { continuation ->
        netWorkScope.launch {
            try {
                val result = FotorApiManager.getInstance().api.getVideoRemoveLimit()
                if (result.isSuccess && result.isLegal) {
                    // Always resumes with a value, never an exception, so callers only need to
                    // check for -1.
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

    fun isCreditsEnoughSubmitFull(): Boolean {
        val creditsInfo: CreditInfoResp? = SplashLoader.getInstance().creditInfo
        // A missing credit info counts as zero credits, so a full submit needs subScore of at
        // least 20.
        return (creditsInfo?.subScore ?: 0) >= FULL_CREDITS_CONSUME
    }

    internal suspend fun cutVideo(inputPath: String, outputPath: String, startTime: Long, endTime: Long): Boolean =
        suspendCancellableCoroutine { continuation ->
            FFMpegUtils2.cutVideo(inputPath, outputPath, startTime, endTime) { success: Boolean ->
                continuation.resumeWith(Result.success(success))
            }
        }

    internal suspend fun scaleVideo(inputPath: String, outputPath: String, size: Size): Boolean {
        return FFMpegUtils2.scaleVideoSuspend(inputPath, outputPath, size.width, size.height)
    }

    fun submitPreview(
        videoUri: String,
        startTime: Long,
        endTime: Long,
        videoSize: Size,
        isRetry: Boolean,
        checkLimit: Boolean = false,
        maskBitmapSupplier: Function<Size, Bitmap>
    ) {
        // Earlier submissions are cancelled first, since every preview run writes the same fixed
        // file names in workDir.
        cancelSubmit()
        submitJobs.add(netWorkScope.launch {
            if (checkLimit) {
                // Holds -1 when the limit query fails or the server answer is not usable.
                previewSubmitRemain = loadPreviewSubmitLimitInner()
                if (isPreviewSubmitLimited()) {
                    return@launch
                }
            }
            workDir.mkdirs()
            val cutFile = File(workDir, "preview_cut.mp4")
            if (!cutVideo(videoUri, cutFile.absolutePath, startTime, endTime)) {
                submitLiveData.postValue(Pair(CODE_ERROR, null))
                return@launch
            }
            val scaledFile = File(workDir, "preview_scaled.mp4")
            // Scaling reads the cut output, so it must run after the cut succeeds.
            if (!scaleVideo(cutFile.absolutePath, scaledFile.absolutePath, videoSize)) {
                submitLiveData.postValue(Pair(CODE_ERROR, null))
                return@launch
            }
            maskBitmapSupplier.apply(videoSize)
        })
    }

    fun submitFull(taskResp: AiVideoRemoveTaskResp, videoSize: Size, duration: Long) {
        submitJobs.add(netWorkScope.launch {
            // IntRef lets both child coroutines share the last reported progress value.
            val lastProgress = Ref.IntRef()
            val prePercent = PRE_PERCENT
            // Fake preparation progress, stepping by 10 every 100ms
            val preProgressJob = launch {
                var progress = 0
                while (progress < TOTAL_PROGRESS && isActive) {
                    progress += 10
                    // Progress runs 10..100, so the reported value goes 2, 4, ... 20: ten posts
                    // over about one second, tagged stage 1.
                    lastProgress.element = (prePercent * progress).toInt()
                    submitProgressLiveData.postValue(Pair(1, lastProgress.element))
                    delay(100L)
                }
            }
            // Joining keeps the stages in order, so the submit steps start from the final
            // preparation value.
            preProgressJob.join()
            // Small progress steps after the last reported value while submitting
            val submitProgressJob = launch {
                for (i in 1 until 10) {
                    // Continues from the last prepared value, e.g. 20 becomes 21..29 over about
                    // 540ms, tagged stage 4.
                    submitProgressLiveData.postValue(Pair(4, lastProgress.element + i))
                    delay(60L)
                }
            }
            // Success is posted only after both progress sequences finish.
            submitProgressJob.join()
            submitLiveData.postValue(Pair(CODE_SUCCESS, taskResp))
        })
    }

    fun cancelSubmit() {
        try {
            for (submitJob in submitJobs) {
                submitJob.cancel()
            }
        } catch (e: Exception) {

        }
        // Cleared after cancelling so finished or cancelled jobs are not held; errors from cancel
        // are ignored.
        submitJobs.clear()
    }

    fun clearWorkDir() {
        netWorkScope.launch {
            FileUtil.deleteFile(workDir)
        }
    }

    /**
     * Drops references without cancelling, so running jobs keep going.
     */
    internal fun clearSubmitJobs() {
        submitJobs.clear()
    }
}
