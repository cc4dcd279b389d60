/*
 * Downloads a remote video into a local file, and uploads a local video to the API as a multipart
 * upload. A download is written to a sibling "_temp" file, which is renamed onto the target once
 * it succeeds. An upload splits the video into 20 MiB chunks and asks the API for one upload URL
 * per chunk. It then uploads all chunks concurrently through uploadFileItem, combining their
 * progress, and sends one complete request with every part's number and ETag. The caller resumes
 * with null when splitting, URL allocation, a chunk or the merge fails.
 */
package com.caldebex.fotor.aigc.utils

import android.content.Context
import android.util.ArrayMap
import android.util.Log
import androidx.core.util.Consumer
import com.caldebex.fotor.aigc.api.upload.OkHttpUploadHelper
import com.caldebex.fotorsdk.api.pojo.CompleteVideoUploadReq
import com.caldebex.fotorsdk.api.pojo.DownloadVideoInfo
import com.caldebex.fotorsdk.api.pojo.UploadVideoInfo
import com.caldebex.fotorsdk.api.pojo.UploadVideoReq
import com.caldebex.fotorsdk.api.pojo.UploadVideoResp
import com.caldebex.fotorsdk.editor.feature.aichanger.ProgressListener
import com.caldebex.fotorsdk.oktransfer.DownloadCallback
import com.caldebex.fotorsdk.oktransfer.TransferClient
import com.caldebex.fotorsdk.utils.FileUtil
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/**
 * Holds no mutable state of its own; each splitUploadFile call builds its own maps and flags,
 * while the chunk directory path is the same for every call.
 */
object SplitUploadExecutor {
    private const val TAG = "SplitUploadExecutor"

    /**
     * 20M 切片
     */
    private const val SPLIT_CHUNK_SIZE = 20 * 1024 * 1024

    /**
     * Suspends until the transfer callback fires, then resumes true on success or false on
     * failure. Both downloadUrl and file must be non-null, or the call throws before any download
     * starts.
     */
    suspend fun downloadFile(info: DownloadVideoInfo, progressConsumer: Consumer<Int>) =
        suspendCancellableCoroutine<Boolean> { cont ->
            val url = info.downloadUrl!!
            val targetFile = info.file!!
            // 目标文件有的话，直接删除
            if (targetFile.exists()) {
                // Removing the old target first means a failed download leaves nothing at the
                // target path.
                targetFile.delete()
            }
            val tempFileName = targetFile.name + "_temp"
            // The temp file sits in the same directory as the target, so the rename on success
            // only changes the name within that directory.
            val tempFile = File(targetFile.parent, tempFileName)
            FileUtil.createFile(tempFile)
            TransferClient.downloadToFile(tempFile, url, object : DownloadCallback {
                override fun onProgress(current: Long, total: Long) {
                    // Percent is current over total times 100, truncated; for example, 5 MB of 20
                    // MB gives 0.25 and reports 25.
                    val progress = current.toFloat() / total
                    Log.d(TAG, "downloadVideo#onProgress: $progress")
                    progressConsumer.accept((progress * 100).toInt())
                }

                override fun onFailure() {
                    Log.d(TAG, "downloadVideo#onFailure: $url")
                    cont.resume(false)
                }

                override fun onSuccess(file: File) {
                    // The caller only sees the finished file under targetFile, because the rename
                    // happens before resuming.
                    tempFile.renameTo(targetFile)
                    Log.d(TAG, "downloadVideo#onSuccess: ${targetFile.path}")
                    cont.resume(true)
                }
            })
        }

    /**
     * Resumes with the multipart response once every chunk is uploaded and merged. The launched
     * job is handed to onJob so the caller can cancel the whole upload.
     */
    suspend fun splitUploadFile(
        context: Context,
        scope: CoroutineScope,
        path: String,
        uploadType: String,
        onJob: Consumer<Job>? = null,
        onProgress: Consumer<Int>? = null,
    ) = suspendCancellableCoroutine<UploadVideoResp?> { cont ->
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Log.e(TAG, "splitUploadFile: ", throwable)
            // Cancellation is not turned into a null result here; invokeOnCompletion below cancels
            // the suspended call instead.
            if (throwable is CancellationException) {
                // 取消时不回调
            } else {
                cont.resume(null)
            }
        }

        val job = scope.launch(Dispatchers.IO + exceptionHandler) {
            val ext = FileUtil.getExtensionName(path)
            // Chunks are written to a fixed directory under the app's filesDir.
            val tempTargetPath = File(context.filesDir, "temp_split_chunks")
            // 先删除再创建，避免使用上一次的文件
            tempTargetPath.delete()
            // The order of this list matters, because each chunk is paired with the upload URL at
            // the same index below.
            val splitResult = FileUtil.splitVideo(path, tempTargetPath, "_", SPLIT_CHUNK_SIZE)
            if (splitResult.isNullOrEmpty()) {
                cont.resume(null)
                return@launch
            }

            val api = FotorApiManager.getInstance().api
            // The request carries the extension, the upload type and the chunk count, so the
            // server can allocate one URL per part.
            val req = UploadVideoReq(ext, uploadType, splitResult.size)
            val result = api.getMultipartUploadInfo(req)
            // Requiring as many URLs as chunks keeps the index lookup in the pairing loop within
            // range.
            if (result.isSuccess && result.isLegal && result.data.uploadUrls.size == splitResult.size) {
                val uploadVideoResp = result.data
                // This map is filled in full before any chunk coroutine starts; afterwards the
                // coroutines only read it and update the info objects it holds.
                val uploadInfoMap = ArrayMap<File, UploadVideoInfo>()
                // A concurrent map is used because chunk coroutines may cancel jobs while the
                // launch loop is still adding them.
                val uploadJobMap = ConcurrentHashMap<File, Job>()
                // uploadFailed lets only the first failing chunk resume the caller, and
                // mergeStarted lets only one chunk send the merge request.
                val uploadFailed = AtomicBoolean(false)
                val mergeStarted = AtomicBoolean(false)

                // Sums the bytes sent and the totals across chunks; for example, 10 MB of one 20
                // MB chunk plus all 20 MB of another gives 30 of 40, which reports 75.
                val updateProgressFun = {
                    var totalSize = 0f
                    var currentSize = 0f

                    for (chunkFile in splitResult) {
                        val info = uploadInfoMap[chunkFile] ?: continue
                        currentSize += info.current.toFloat()
                        totalSize += info.total.toFloat()
                    }

                    val progress = (currentSize / totalSize * 100).toInt()
                    onProgress?.accept(progress)
                }

                // Cancels every chunk job started so far, including those still uploading, so the
                // merge never runs after a failure.
                val failureUpload = {
                    // 失败，取消全部任务
                    val firstFailure = uploadFailed.compareAndSet(false, true)
                    for (chunkFile in splitResult) {
                        uploadJobMap[chunkFile]?.cancel()
                    }
                    if (firstFailure) cont.resume(null)
                }

                // True only when each chunk's info reports isSuccessful; a chunk missing from the
                // map counts as incomplete.
                val isAllChunkCompleted = {
                    val complete = splitResult.all {
                        uploadInfoMap[it]?.isSuccessful == true
                    }
                    complete
                }

                for ((index, chunkFile) in splitResult.withIndex()) {
                    val uploadVideoInfo = UploadVideoInfo()
                    uploadVideoInfo.file = chunkFile
                    val urlItem = uploadVideoResp.uploadUrls[index]
                    uploadVideoInfo.uploadUrl = urlItem.uploadUrl
                    uploadVideoInfo.partNum = urlItem.partNum
                    uploadInfoMap[chunkFile] = uploadVideoInfo
                }
                // 启用子线程，单独每次上传一个文件
                for (chunkFile in splitResult) {
                    // Each chunk runs as a child of the launched job, so cancelling that job also
                    // stops every upload.
                    uploadJobMap[chunkFile] = async {
                        Log.d(
                            TAG,
                            "splitUploadFile: upload chunk ${chunkFile.name} thread=${Thread.currentThread().id}"
                        )
                        val uploadInfo = uploadInfoMap[chunkFile]!!
                        // Every progress report from any chunk recomputes the combined percentage.
                        val uploadFileItem = uploadFileItem(uploadInfo) { updateProgressFun() }
                        if (!uploadFileItem) {
                            failureUpload()
                            return@async
                        }

                        // Every chunk runs this check when it finishes. Only the first chunk that
                        // sees all entries successful goes on to send the merge request.
                        if (!isAllChunkCompleted()) {
                            // 所有的切片未上传上传，那就不需要告诉服务端去合并切片
                            return@async
                        }
                        if (!mergeStarted.compareAndSet(false, true)) {
                            return@async
                        }

                        val completeInfo = CompleteVideoUploadReq()
                        completeInfo.bucket = uploadVideoResp.bucket
                        completeInfo.key = uploadVideoResp.key
                        completeInfo.uploadId = uploadVideoResp.uploadId

                        // Map iteration order is not part order, so the parts are sorted by
                        // partNum before the merge request is built.
                        completeInfo.parts = uploadInfoMap.values
                            .sortedBy {
                                it.partNum
                            }
                            .map { uploadInfo ->
                                CompleteVideoUploadReq.Part().apply {
                                    etag = uploadInfo.eTag
                                    partNum = uploadInfo.partNum
                                }
                            }

                        val completeResult = FotorApiManager.getInstance().api.completeMultipartUpload(completeInfo)
                        if (!completeResult.isSuccess) {
                            // A rejected merge ends the upload with null even though every chunk
                            // was uploaded.
                            cont.resume(null)
                            return@async
                        }
                        // 所有切片上传成功，告诉服务器合拼切片

                        cont.resume(uploadVideoResp)
                    }
                    // A failure may occur before this chunk's job was stored in the map, so the
                    // new job is cancelled right away in that case.
                    if (uploadFailed.get()) uploadJobMap[chunkFile]?.cancel()
                }
            } else {
                cont.resume(null)
            }
        }
        // Passes the job's cancellation on to the suspended caller, which would otherwise never
        // resume after a cancel.
        job.invokeOnCompletion { cause -> if (cause is CancellationException) cont.cancel(cause) }
        onJob?.accept(job)
    }

    /**
     * Uploads one chunk synchronously inside the suspend block, so the result is set before the
     * block returns. On success it marks status 1 and stores the ETag that the merge request
     * needs; otherwise it sets status -1 and returns false. The progress callback receives the
     * chunk's byte counts through info.
     */
    suspend fun uploadFileItem(info: UploadVideoInfo, callback: Runnable? = null) =
        suspendCancellableCoroutine<Boolean> { cont ->
            Log.d(TAG, "uploadFileItem: thread=${Thread.currentThread().id} $info")
            val result = OkHttpUploadHelper.uploadSync(info.uploadUrl!!, info.file!!, object : ProgressListener {
                override fun onProgress(total: Long, current: Long) {
                    Log.d(TAG, "uploadFileItem#onProgress: thread=${Thread.currentThread().id} total=$total, current=$current file=${info.file}")
                    info.total = total
                    info.current = current
                    callback?.run()
                }

                override fun onFailure(ex: Exception) {

                }
            })
            if (!result.isSuccessful) {
                val message = result.message
                Log.e(TAG, "uploadFileItem#onFailure: $message file=${info.file?.path}")
                info.status = -1
                cont.resume(false)
            } else {
                Log.d(TAG, "uploadFileItem#onSucceed")
                info.status = 1
                // The ETag from the response header identifies this part in the complete request.
                info.eTag = result.header("ETag")
                cont.resume(true)
            }
        }
}
