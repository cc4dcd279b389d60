/*
 * Runs one AI image-extend job: it saves the bitmap to a temporary file, asks the API for a signed
 * upload address, PUTs the file there, and submits a task. It then polls once a second for the
 * result URL and downloads the finished bitmap with Glide. Progress goes out on statusLiveData as
 * an Int code paired with data: 1 when started, 2 when the upload address is ready, 4 when the
 * task is submitted, 5 when downloading, 6 with the Bitmap. Failure codes are 7, -1, -2 and -3.
 * Exceptions that escape the coroutine are turned into these codes by the scope's handler.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.AIExtenderResp
import com.caldebex.fotorsdk.api.pojo.AIExtenderSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.BaseResponseBean
import com.caldebex.fotorsdk.api.pojo.ChangerUploadPathResp
import com.caldebex.fotorsdk.oktransfer.TransferClient
import com.caldebex.fotorsdk.utils.ApiExceptionHelper
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random

/**
 * One instance owns its scope; after cancelScope() the scope is cancelled, so later execute()
 * calls launch nothing.
 */
class AIExtenderExecutor {

    /**
     * Maps uncaught coroutine failures to status codes: ApiException codes 510 to -3, 515 to -2,
     * "000" to -1, and any other code to 7. Any non-ApiException gives -1.
     */
    private class ExceptionHandler(private val executor: AIExtenderExecutor) :
        CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(
            coroutineContext: CoroutineContext,
            throwable: Throwable
        ) {
            throwable.printStackTrace()
            LogUtils.d(TAG, "CoroutineExceptionHandler called with: coroutineContext = $coroutineContext, throwable = $throwable")
            if (throwable is ApiException) {
                // Every ApiException reaches errorLiveData, even a login-expired one, which posts
                // no status at all.
                executor.errorLiveData.postValue(throwable)
                if (!ResponseCodes.isLoginExpired(throwable.code)) {
                    if (ResponseCodes.isCode510(throwable.code)) {
                        ApiExceptionHelper.INSTANCE.parseAction(throwable)
                        executor.statusLiveData.postValue(-3 to throwable)
                    } else if (ResponseCodes.isCode515(throwable.code)) {
                        ApiExceptionHelper.INSTANCE.parseAction(throwable)
                        executor.statusLiveData.postValue(-2 to throwable)
                    } else {
                        executor.statusLiveData.postValue(
                            if (throwable.code == "000") {
                                -1 to throwable
                            } else {
                                7 to throwable
                            }
                        )
                    }
                }
            } else {
                executor.statusLiveData.postValue(-1 to throwable)
            }
        }
    }

    // 当前任务 job,每次只有一个任务
    private var job: Job? = null

    // 轮询接口超时
    private var timedOut: Boolean = false

    // 扩展器状态通知 (first 为状态码, second 为附带数据)
    val statusLiveData = MutableLiveData<Pair<Int, Any?>>()
    // 扩展器错误通知
    val errorLiveData = MutableLiveData<Throwable>()

    /**
     * SupervisorJob keeps one failed task from cancelling the scope, so the next execute() can
     * still launch.
     */
    private val scope =
        CoroutineScope(Dispatchers.IO + SupervisorJob() + ExceptionHandler(this))

    /**
     * Returns true only if a job was stored; it cancels that job and clears the field.
     */
    fun cancelTask(): Boolean {
        return job?.let { job?.cancel();job = null;true; } ?: false
    }

    fun cancelScope() {
        scope.cancel()
    }

    fun execute(
        bitmap: Bitmap,
        canvasW: Int,
        canvasH: Int,
        metadata: AIExtenderSubmitBean.MetaData,
        isPNG: Boolean,
        contex: Context,
        modeV2: Boolean,
        freeGenerate: Boolean,
    ) {
        // Overwrites job without cancelling a previous one, so an earlier task keeps running and
        // cancelTask() reaches only the newest.
        job = scope.launch {
            Log.d(TAG, "execute() called with: bitmap = $bitmap, canvasW = $canvasW, canvasH = $canvasH, metadata = $metadata")

            statusLiveData.postValue(1 to null)

            val file: File = File(
                buildTempFilePath(
                    type = if (isPNG) {
                        "png"
                    } else {
                        "jpg"
                    }
                )
            )

            // If the bitmap cannot be written, the job stops with -1 before any network call.
            if (!ImageUtils.save(
                    bitmap,
                    file,
                    if (isPNG) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                )
            ) {
                statusLiveData.postValue(-1 to null)

                return@launch
            }
            // 1.1> 获取图片上传地址
            var uploadImageUrlResp: BaseResponseBean<*>?
            try {
                // The same png/jpg choice as the temp file, so the signed upload matches the saved
                // format.
                uploadImageUrlResp = FotorApiManager.getInstance().api.signImage(
                    if (isPNG) {
                        "png"
                    } else {
                        "jpg"
                    }
                )
            } catch (e: Exception) {
                e.printStackTrace()
                AnalyticsHub.reportEditorFeatureFailure(
                    "ai_extender",
                    false,
                    "getUploadImageUrl_${AnalyticsHub.errorCodeOf(e)}"
                )
                // A thrown request is reported and leaves the response null. The job goes on, and
                // uploadImage then throws on the null URL, which the handler posts as -1.
                uploadImageUrlResp = null
            }

            if (uploadImageUrlResp != null && !uploadImageUrlResp.isSuccess) {
                statusLiveData.postValue(-1 to null)
                return@launch
            }
            statusLiveData.postValue(2 to null)

            // 1.2> 上传图片
            val uploadUrl = (uploadImageUrlResp?.data as ChangerUploadPathResp?)?.uploadUrl
            val filePath = file.absolutePath
            // Blocks this IO thread until the PUT ends and throws on failure, so no task is
            // submitted for an image that was not uploaded.
            uploadImage(uploadUrl, filePath, isPNG)

            // 2 创建任务 并获取任务ID
            val submitBean = AIExtenderSubmitBean()
            val fileName = file.absolutePath
            val index = fileName.lastIndexOf("/")
            // The submit request sends the upload key, not the upload URL.
            val key = (uploadImageUrlResp?.data as ChangerUploadPathResp?)?.key

            submitBean.originalImageUrl = key
            submitBean.originalWidth = canvasW
            submitBean.originalHeight = canvasH
            // The MD5 of the saved file's contents.
            submitBean.seriesId = EncryptUtils.encryptMD5File2String(file)
            // The part after the last slash is used as the name. The timestamp applies only when
            // there is no slash.
            val tempName =
                if (index >= 0) file.absolutePath.substring(index + 1) else System.currentTimeMillis()
                    .toString()
            submitBean.pictureName = tempName.toString()
            submitBean.metadata = metadata
            if (modeV2)
                submitBean.version = 2
            else
                submitBean.version = 1
            if (freeGenerate)
                submitBean.method = "free"
            else
                submitBean.method = "credits"

            val submitResp = FotorApiManager.getInstance().api.submitAiExtender(submitBean)
            // A failed submit posts its status with null data, unlike the handler, which attaches
            // the exception.
            if (!submitResp.isSuccess) {
                val message = submitResp.code
                if (message == "510")
                    statusLiveData.postValue(-3 to null)
                else
                    statusLiveData.postValue(7 to null)
                AnalyticsHub.reportEditorFeatureResult(
                    "ai_extender",
                    false,
                    "submitTask_${submitResp.code}"
                )
                return@launch
            }

            statusLiveData.postValue(4 to null)
            // 3 处理任务
            val taskId = (submitResp.data as List<AIExtenderResp>)[0].taskId

            // 4 获取任务进度
            val picUrl = startLoop(taskId)

            // 5 下载图片
            if (!picUrl.isNullOrEmpty()) {
                downloadResult(picUrl, contex)
            } else {
                Log.d(TAG, "execute() called picUrl=$picUrl")
                // startLoop already reported the timeout, so the empty-result event is sent only
                // for other empty results.
                if (!timedOut)
                    AnalyticsHub.reportEditorFeatureResult(
                        "ai_extender",
                        false,
                        "getResult_picUrl is empty"
                    )
                statusLiveData.postValue(7 to null)
            }
            // Clears the field only if it still holds this coroutine, so a newer task started
            // meanwhile is not forgotten.
            if (job == coroutineContext[Job]) job = null
        }
    }

    /**
     * Joins temp dir, separator, name, current millis, a random Int and the extension. For
     * example, name "" and type "PNG" give "<tmp>/" + millis + int + ".png", because the check
     * ignores case.
     */
    private fun buildTempFilePath(name: String = "", type: String = "jpg"): String {
        return FotorCommonDirUtils.getTemporaryPath() + File.separator + name +
            System.currentTimeMillis() + Random(10000).nextInt() +
            if (type.contains("png", ignoreCase = true)) {
                ".png"
            } else {
                ".jpg"
            }
    }

    /**
     * Makes three attempts (i = 0, 1, 2), waiting one second after each failed one. The blocking
     * get() is run on the IO scope.
     */
    private suspend fun downloadResult(data: String, context: Context) {
        Log.d(TAG, "downloadResult() called with: data = $data")
        statusLiveData.postValue(5 to null)
        for (i in 0..2) {
            var file: Bitmap? = null
            try {
                // A load error is swallowed here so the loop can retry.
                file = Glide.with(context).asBitmap().load(data).submit().get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (file != null) {
                statusLiveData.postValue(6 to file)
                LogUtils.d(TAG, " 下载完成called file=$file ")
                return
            }
            delay(1000)
        }
        AnalyticsHub.reportEditorFeatureResult("ai_extender", false, "getResult_downloadImage")
        // Escapes to the handler, which posts -1 because this is not an ApiException.
        throw  NullPointerException("下载失败 地址：$data")
    }

    /**
     * Returns the picture URL on success, "" when the task reports failure, and null on a request
     * exception or after 90 polls. Only the timeout sets timedOut.
     */
    private suspend fun startLoop(taskId: String?): String? {
        Log.d(TAG, "startLoop() called with: taskId = $taskId")
        timedOut = false
        // 最多轮询90次,每次间隔1秒
        val timeout = 90
        try {
            for (i in 0 until timeout) {
                // The wait comes before each query, so the first check happens about one second
                // after submit and the last about 90 seconds after.
                delay(1000)
                val queryResp = FotorApiManager.getInstance().api.getPictureUrl(taskId ?: "")
                // An unsuccessful query response does not end the loop; it just counts as one of
                // the 90 polls.
                if (queryResp.isSuccess) {
                    val creativeDetail = queryResp.data as AiGeneratorCreativeDetail?

                    if (creativeDetail != null && !creativeDetail.pictureUrl.isNullOrEmpty() && creativeDetail.isSuccess()) {
                        return creativeDetail.pictureUrl
                    } else if (creativeDetail != null && creativeDetail.isFailure()) {
                        return ""
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancelTask() stops the job instead of being turned into a null result.
            throw e
        } catch (e: Exception) {
            return null
        }
        AnalyticsHub.reportEditorFeatureResult("ai_extender", false, "getResult_overtime")
        timedOut = true
        return null
    }

    /**
     * Throws IllegalStateException for a null or empty URL or a non-2xx reply, and otherwise
     * returns true.
     */
    fun uploadImage(url: String?, filePath: String, isPng: Boolean): Boolean {
        if (url.isNullOrEmpty()) {
            throw IllegalStateException("url 或key 为空")
        } else {
            val mediaType = if (isPng) "image/png" else "image/jpeg"
            val fileUrl = url
            // 上传请求
            val request = Request.Builder()
                .url(fileUrl)
                .addHeader("Content-Type", mediaType)
                .put(RequestBody.create(mediaType.toMediaType(), File(filePath)))
                .build()

            val response = TransferClient.CLIENT!!.newCall(request).execute()
            // isSuccessful only reads the status code, so it stays valid after close().
            response.close()
            if (!response.isSuccessful) {
                AnalyticsHub.reportEditorFeatureResult("ai_extender", false, "uploadImage")
                throw IllegalStateException("上传失败。。。")
            } else {
                return true
            }
        }
    }

    companion object {
        private const val TAG = "AIExtenderExecutor"
    }
}
