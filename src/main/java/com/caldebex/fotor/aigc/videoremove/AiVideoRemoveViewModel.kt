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

class AiVideoRemoveViewModel {
    companion object {
        private const val TAG: String = "AiVideoRemoveViewModel"
        private const val PRE_PROGRESS_PART_FULL = 0.40f
        private const val SUBMIT_PART_FULL = 0.5f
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
        scope.launch {
            try {
                /** 上一次进度值, 由 preProgressJob、上传进度回调和 stateJob 共用 */
                val lastProgress = Ref.IntRef()
                // Runs until the first upload progress callback cancels it, so the simulated
                // progress never overlaps the real upload progress.
                val preProgressJob = launch {
                    preProgressJobFull(lastProgress, PRE_PROGRESS_PART_FULL)
                }
                /** 待上传的视频, 过大时先缩放 */
                var localOriginVideo = taskResp.localOriginVideo!!
                // Caps the longer side at 1024 and keeps aspect ratio, truncating the other side:
                // 1920x1080 becomes 1024x576, 1080x1920 becomes 576x1024.
                if (videoSize.width > 1024 || videoSize.height > 1024) {// 视频过大限制最大尺寸
                    val scaleFile = File(workDir, "scale_" + System.currentTimeMillis() + ".mp4")
                    // Deleting before creating guarantees the scaled output starts from an empty
                    // file.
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
                    // Every failure path posts Pair(1, null); success posts Pair(0, data).
                    if (!isSuccess) {
                        submitLiveData.postValue(Pair(1, null))
                        return@launch
                    }
                    localOriginVideo = scaleFile.path
                }
                /** 获取蒙版起始时间帧序号 */
                var frameIndexes = intArrayOf(0, 0)
                // With no start timestamp the mask section stays at frames 0 to 0; otherwise equal
                // start and end frames give an empty section, so the task fails.
                if (taskResp.startTimestampUs > 0) {
                    frameIndexes = VideoMetadataUtils.getFrameIndexes(getApplication(), localOriginVideo, taskResp.startTimestampUs)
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
                        // Pins the base at 40 on the first callback, so a late write from the
                        // cancelled job cannot shift it.
                        if (preProgressJob.isActive) {// 上传进度回调时 preProgressJob 仍在运行, 强制取消并固定进度起点
                            preProgressJob.cancel()
                            lastProgress.element = (PRE_PROGRESS_PART_FULL * 100).toInt()
                        }
                        // If upload progress runs 0 to 100, this adds 0 to 50, giving 40 to 90
                        // overall, matching the 90 set after upload.
                        val progress = (it * SUBMIT_PART_FULL).toInt()
                        submitProgressLiveData.postValue(Pair(1, lastProgress.element + progress))
                    }
                )
                if (videoUrl == null) {
                    submitLiveData.postValue(Pair(1, null))
                    return@launch
                }
                val param = AiVideoRemovePreviewReq(
                    taskId = taskResp.taskId,
                    originVideo = videoUrl.downLoadUrl!!,
                    sections = listOf(MaskSection(taskResp.maskUrl!!, frameIndexes[0], frameIndexes[1])),
                    duration = (durationMs / 1000L),
                    metadata = null,
                )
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
                // Coroutine cancellation is still logged but not posted as a failure.
                if (e !is CancellationException) {
                    submitLiveData.postValue(Pair(1, null))
                }
            } finally {
                // 上传结束 需要清理记录的任务job
                clearSubmitJobs()
            }
        }
    }

    /** 提交预览时的模拟进度, 进度值 0-20 */
    private suspend fun preProgressJob(lastProgress: Ref.IntRef, silentRetry: Boolean) {
        delay(20L)
        var progress = 0
        while (true) { // 进度最长10s内完成
            progress += 10
            lastProgress.element = (progress * 0.2f).toInt()
            if (!silentRetry) {
                submitProgressLiveData.postValue(Pair(1, lastProgress.element))
            }
            delay(220)
            if (progress >= 100) break
        }
    }

}
