/*
 * Runs remote object removal and colorize jobs for bitmaps. A run scales and saves its inputs
 * under the external cache, PUTs them to upload addresses fetched from FotorApiManager's api,
 * submits a task, polls it about once a second for up to 90 tries and saves the downloaded result
 * as a new JPEG. mode picks the branch: magic remove and auto selection send a source and a mask,
 * colorize sends only the source, and the V2 path always sends both with a 512-pixel minimum and
 * brings the result back to the source size. Progress and failures are posted to resultLiveData as
 * (code, payload) pairs using the companion codes, and failures are also reported to AnalyticsHub.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover

import android.accounts.NetworkErrorException
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.util.Size
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.ObjectRemoveResp
import com.caldebex.fotorsdk.api.pojo.UploadAddressResp
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.OkHttpFactory
import com.tradplus.ads.AnalyticsHub
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min
import kotlin.random.Random
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import com.caldebex.fotorsdk.utils.ApiExceptionHelper
import kotlin.Pair
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Every mode check tests only for magic remove or auto selection, so any other mode value,
 * colorize included, takes the colorize branches.
 */
class ObjectRemoveExecutor(
    private val context: Context,
    private val mode : Int = MODE_MAGIC_REMOVE
) {
    private val tag = "ObjectRemoveExecutor"

    /**
     * Longest allowed side before upload: 2048 for magic remove and auto selection, 2000 for
     * colorize; resizeBitmap scales larger images down to fit.
     */
    private val maxSize = if (isMagicRemove() || isAutoSelection()) 2048 else 2000

    /**
     * Shortest allowed side when superRes is off: 5 pixels for magic remove and auto selection,
     * 128 for colorize; it is compared with the unscaled bitmap.
     */
    private val minSize = if (isMagicRemove() || isAutoSelection()) 5 else 128

    /**
     * Shortest allowed side when resizeBitmap is called with superRes, which only the V2 path
     * does, in every mode.
     */
    private val minSizeLarge = 512

    /**
     * Carries (code, payload) pairs with the companion codes: FILE_ILLEGAL and PROCESS_FAILED
     * carry the server message, DOWNLOAD_COMPLETED the saved File, UPLOAD_FAILED null, a message
     * or an exception, and the rest null. postValue is called from worker threads, so observers
     * see only the latest of several values posted before the main thread runs.
     */
    private val resultLiveData = MutableLiveData<Pair<Int, Any?>>()

    /**
     * Created on the first upload and reused by later ones.
     */
    private var okHttpClient: OkHttpClient? = null


    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Exceptions escaping
     * executeObjectRemove's work end in this handler and are only logged; executeColorize posts its
     * own to resultLiveData.
     */
    private val scope: CoroutineScope = CoroutineScope(
        Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, exception ->
            if (exception !is CancellationException) {
                val message = exception.stackTraceToString()
                LogUtils.e(tag, message)
            }
        }
    )

    /**
     * Only the launch made by the executeObjectRemove that takes isV2 is stored here; cancelJob
     * acts on it.
     */
    private var job: Job? = null

    private fun isMagicRemove() = mode == MODE_MAGIC_REMOVE

    private fun isAutoSelection() = mode == MODE_AUTO_SELECTION




    /**
     * 检查文件是否超过限制，超过时返回 true
     */
    private fun File.isFileOversized(): Boolean {
        // 3 * 1024 * 1024 = 3,145,728 bytes; a file of exactly that length already counts as
        // oversized.
        return length() >= 3 * 1024 * 1024
    }


    /**
     * 在IO线程中执行上色任务。
     *
     * @param sourceBitmap 原图
     * @param maskBitmap 蒙版图
     * @param freeGenerate 为true时以 "free" 方式提交，否则为 "credits"
     * @param silentGenerate 为true时不发布上传进度
     */
    fun executeColorize(
        sourceBitmap: Bitmap?,
        maskBitmap: Bitmap?,
        freeGenerate: Boolean,
        silentGenerate: Boolean
    ) {
        // This launch is not stored in job, so cancelJob does not reach it; only cancel() does.
        // A failure (a refused upload or task) is posted as UPLOAD_FAILED with its exception, which
        // the feature shows; it would otherwise end in the scope's handler and show nothing. An API
        // error gets its next action parsed first, as that handler does (a limit leads to the offer).
        scope.launch(Dispatchers.IO) {
            try {
                executeInner(sourceBitmap, maskBitmap, freeGenerate, silentGenerate)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (e is ApiException) ApiExceptionHelper.INSTANCE.parseAction(e)
                resultLiveData.postValue(UPLOAD_FAILED to e)
            }
        }
    }

    /**
     * 取消当前任务。
     *
     * @return 取消后该任务是否仍处于活动状态；没有任务时返回false。
     */
    fun cancelJob(): Boolean{
        // Clearing job makes a second call return false. Coroutine cancellation takes effect at
        // suspension points such as delay or withContext; a blocking upload or Glide download
        // already under way runs to its end first.
        val job = this.job ?: return false
        job.cancel()
        this.job = null
        return job.isActive

    }

    /**
     * 执行内部逻辑的异步函数。
     *
     * @param sourceBitmap 原位图
     * @param maskBitmap 蒙版位图
     * @param needPay 为true时以 "free" 方式提交，否则为 "credits"
     * @param isPreview 为true时不发布上传进度
     * @param superRes 作为任务的 preview 参数提交
     * @return 处理结果的文件路径
     * @throws IllegalStateException 如果输入的位图为空或已回收
     * @throws NetworkErrorException 如果上传文件失败
     */
    suspend fun executeInner(
        sourceBitmap: Bitmap?,
        maskBitmap: Bitmap?,
        needPay: Boolean,
        isPreview: Boolean,
        superRes: Boolean = true,
    ): String {
        // isPreview only silences the PREPARED_TO_UPLOAD and UPLOAD_SUCCESS posts; results and
        // failures are still posted.
        if (!isPreview) {
            resultLiveData.postValue(PREPARED_TO_UPLOAD to null)
        }

        // Magic remove and auto selection need both bitmaps usable, colorize only the source; the
        // IllegalStateException goes to the launching caller rather than to resultLiveData.
        if (isMagicRemove() || isAutoSelection()) {
            if (sourceBitmap == null || sourceBitmap.isRecycled || maskBitmap == null || maskBitmap.isRecycled) throw IllegalStateException(
                "sourceBitmap  or maskBitmap bad"
            )
        } else {
            if (sourceBitmap == null || sourceBitmap.isRecycled) throw IllegalStateException(
                "sourceBitmap  bad"
            )
        }

        // superRes is left false here, so resizeBitmap either throws for a too-small image or
        // returns a path, which makes the later sourcePath!! and maskPath!! hold.
        val sourcePath = resizeBitmap(sourceBitmap, "source")
        // Colorize has no mask; for the others the format string is "JPEG", which lacks "png", so
        // the mask is saved as a .jpg.
        val maskPath = if (!isMagicRemove() && !isAutoSelection()) {
            ""
        } else {
            resizeBitmap(maskBitmap!!, "mask", Bitmap.CompressFormat.JPEG.toString())
        }
        LogUtils.d(tag, "execute() called sourcePath=$sourcePath maskPath=$maskPath")

        // A thrown error is reported and turned into null, so it ends in the same UPLOAD_FAILED
        // post as an unsuccessful response.
        val uploadUrlResp = try {
            if (isMagicRemove() || isAutoSelection()) {
                FotorApiManager.getInstance().api.getObjectRemoveUploadUrl("jpg")
            } else {
                FotorApiManager.getInstance().api.getColorizeUploadUrl("image/jpeg")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsHub.reportEditorFeatureFailure(getTaskName(), false, "getUploadImageUrl_${AnalyticsHub.errorCodeOf(e)}")
            null
        }
        LogUtils.d(tag, "execute() called uploadUrlResp=$uploadUrlResp")

        // This case posts UPLOAD_FAILED and returns an empty path instead of throwing.
        if (uploadUrlResp == null || !uploadUrlResp.isSuccess) {
            resultLiveData.postValue(UPLOAD_FAILED to null)
            return ""
        }

        // The source goes to uploadUrl and the mask to maskUploadUrl; both uploads run, one after
        // the other, before either result is checked.
        if (isMagicRemove() || isAutoSelection()) {
            //上传图片
            val uploadFile =
                uploadFile(uploadUrlResp.data?.uploadUrl, uploadUrlResp.data?.key, sourcePath!!, 0)
            //上传maskImage
            val uploadMaskFile = uploadFile(
                uploadUrlResp.data?.maskUploadUrl,
                uploadUrlResp.data?.maskKey,
                maskPath!!,
                0
            )
            if (!isPreview) {
                resultLiveData.postValue(UPLOAD_SUCCESS to null)
            }
            Log.d(tag, "上传文件结果 uploadFile=$uploadFile  uploadMaskFile=$uploadMaskFile")
            if (!uploadFile || !uploadMaskFile) {
                AnalyticsHub.reportEditorFeatureResult(getTaskName(), false, "uploadImage")
                throw  NetworkErrorException("上传图片 Failed")
            } else {
                // The superRes argument becomes uploadTask's isPreview, i.e. the task's "preview"
                // field; callers in this class leave it at true, so they submit "preview": "1".
                return uploadTask(uploadUrlResp, needPay, superRes)
            }

        } else {
            //上传图片
            val uploadFile =
                uploadFile(uploadUrlResp.data?.upUrl, uploadUrlResp.data?.key, sourcePath!!, 0)
            if (!isPreview) {
                resultLiveData.postValue(UPLOAD_SUCCESS to null)
            }

            // Colorize uploads only the source, to upUrl; the submitted task later names it by
            // fileUrl rather than by key.
            if (!uploadFile) {
                AnalyticsHub.reportEditorFeatureResult(getTaskName(), false, "uploadImage")
                throw  NetworkErrorException("上传图片 Failed")
            } else {
                return uploadTask(uploadUrlResp, needPay, superRes)
            }
        }

    }

    /**
     * 获取当前任务的名称。
     *
     * 根据不同的条件返回相应的任务名称。
     *
     * @return 返回当前任务的名称。
     *         - 若满足 MagicRemove 条件，则返回 "magic_remove"。
     *         - 若满足 AutoSelection 条件，则返回 "auto_selection"。
     *         - 若不满足上述条件，则返回 "colorize"。
     */
    private fun getTaskName(): String {
        // This name labels every AnalyticsHub report made by this class.
        return if (isMagicRemove()) {
            "magic_remove"
        } else if (isAutoSelection()) {
            "auto_selection"
        } else {
            "colorize"
        }
    }

    /**
     * 调整位图大小并保存。
     *
     * @param sourceBitmap 原始位图对象。
     * @param suffix 图片文件名的前缀。
     * @param format 图片格式，包含"png"时保存为PNG，否则为JPEG。
     * @param superRes 为true时使用更大的最小尺寸限制，尺寸不足时返回null。
     * @return 调整后的图片在本地存储路径，尺寸不足且superRes为true时返回null。
     */
    suspend fun resizeBitmap(
        sourceBitmap: Bitmap,
        suffix: String? = "",
        format: String = "jpg",
        superRes: Boolean = false
    ): String? {
        // 如果原始位图的尺寸超过最大限制，则进行缩放操作
        val maskBitmap =
            if (sourceBitmap.width > maxSize || sourceBitmap.height > maxSize) {
                // Scales by the smaller of the two ratios so both sides fit and the aspect ratio
                // stays; e.g. 4096x3072 in magic remove gives min(0.5, 0.667) = 0.5, about
                // 2048x1536.
                BitmapUtils.scaleBitmap(
                    sourceBitmap,
                    min(
                        (maxSize * 1f / sourceBitmap.width),
                        (maxSize * 1f / sourceBitmap.height)
                    )
                )
            } else {
                sourceBitmap
            }
        val minSizeFinal = if (superRes) minSizeLarge else minSize
        // 如果原始位图的尺寸小于最小限制：superRes时返回null，否则提示用户并抛出异常
        if (sourceBitmap.width < minSizeFinal || sourceBitmap.height < minSizeFinal) {
            if (!superRes) {
                // Toast needs the main thread; the exception thrown inside withContext leaves this
                // block and propagates to resizeBitmap's caller on its own thread.
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.dialog_super_resolution_too_small_title),
                        Toast.LENGTH_SHORT
                    ).show()
                    throw  ImageMaskExeception("太小了，最低要求$minSizeFinal")
                }
            }
            // Reached only with superRes, where a too-small image gives null and no toast.
            return null
        } else {
            // 保存处理后的图片
            val path = createOutputPath(suffix, format)
            // Saved as PNG only when format contains "png" ignoring case, else as JPEG;
            // createOutputPath picks the matching extension from the same test.
            ImageUtils.save(
                maskBitmap,
                path,
                if (format.contains("png", ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            )
            //强制保存文件小于3M
            compressFileUnderLimit(Bitmap.CompressFormat.JPEG, File(path))
            return path
        }
    }

    /**
     * 上传文件。
     *
     * @param url 上传文件的URL地址。
     * @param key 上传文件的key。
     * @param filePath 要上传的文件路径。
     * @param retryTime 重试次数。
     * @return 是否上传成功。
     * @throws IllegalStateException 如果URL为空。
     */
    fun uploadFile(url: String?, key: String?, filePath: String, retryTime: Int): Boolean {
        // This check sits outside the try, so a missing URL throws to the caller instead of
        // retrying or returning false.
        if (url.isNullOrEmpty()) {
            throw IllegalStateException("url 或key 为空")
        }
        if (okHttpClient == null) {
            okHttpClient = OkHttpFactory.create()
        }
        // The file is sent as the raw PUT body with an image/jpeg type, whatever format it was
        // saved in.
        val request = Request.Builder()
            .url(url)
            .addHeader("Content-Type", "image/jpeg")
            .put(RequestBody.create("image/jpeg".toMediaType(), File(filePath)))
            .build()

        try {

            // execute() blocks the calling thread, so this must not run on the main thread; the
            // callers in this class run on Dispatchers.IO.
            if (okHttpClient!!.newCall(request).execute().let { it.isSuccessful }) {
                return true
            } else {
                AnalyticsHub.reportEditorFeatureResult(getTaskName(), false, "uploadImage")
                // Trace when every response fails: retryTime 0 to 3 each recurse, and at 4 the
                // throw is caught by the catch below, which sees 4 is not under 3 and returns
                // false, so five requests are made.
                if (retryTime > 3) {
                    throw IllegalStateException("上传失败。。。")
                }
                LogUtils.d("重试${retryTime + 1}次")
                return uploadFile(url, key, filePath, retryTime + 1)
            }


        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsHub.reportEditorFeatureResult(getTaskName(), false, "uploadImage")
            // Trace when every attempt throws: retryTime 0, 1 and 2 recurse and 3 returns false,
            // so four requests are made. Each failed attempt is reported to AnalyticsHub.
            if (retryTime < 3) {
                LogUtils.d("重试${retryTime + 1}次")
                return uploadFile(url, key, filePath, retryTime + 1)
            }
            return false
        }


    }

    fun executeObjectRemove(
        sourceBitmap: Bitmap?,
        maskBitmap: Bitmap?,
        isV2: Boolean,
        needPay: Boolean,
        isPreview: Boolean
    ) {
        // Each call overwrites job, so an earlier launch keeps running and only cancel() can stop
        // it.
        job = scope.launch(Dispatchers.IO) {
            // V2 runs previewObjectRemoveV2 whatever the mode; otherwise executeInner runs with
            // its default superRes of true.
            if (isV2) {
                previewObjectRemoveV2(sourceBitmap, maskBitmap, needPay, isPreview)
            } else {
                executeInner(sourceBitmap, maskBitmap, needPay, isPreview)
            }
        }

    }

    fun createOutputPath(suffix: String? = "", type: String = "jpg"): String {
        // The name is suffix, current time in milliseconds and an integer from Random, then ".png"
        // when type contains "png" ignoring case, else ".jpg"; masks pass "JPEG", which gives
        // ".jpg".
        return getOutputDir() + File.separator +
                suffix +
                System.currentTimeMillis() + Random(10000).nextInt() +
                if (type.contains("png", ignoreCase = true)) {
                    ".png"
                } else ".jpg"
    }

    fun getContext() = context

    fun getResultLiveData() = resultLiveData

    private fun getOutputDir(): String {
        // Magic remove and auto selection share the object_remove folder; any other mode writes to
        // colorize.
        val externalCacheDir = context.externalCacheDir
        return if (isMagicRemove() || isAutoSelection()) {
            externalCacheDir?.absolutePath + File.separator + "object_remove"
        } else {
            externalCacheDir?.absolutePath + File.separator + "colorize"
        }

    }

    /**
     * 将文件压缩为 3M 以下。
     * 如果文件本身小于限制，直接返回；否则会尝试不断压缩，直到满足条件。
     */
    private fun compressFileUnderLimit(
        format: Bitmap.CompressFormat,
        file: File
    ): File {
        // Each pass decodes the file and overwrites it with a JPEG at quality 90, repeating while
        // it is at least 3,145,728 bytes.
        while (file.isFileOversized()) {
            val decodeFile = BitmapDecodeUtils.decodeFile(file.absolutePath)
            decodeFile.compress(format, 90, FileOutputStream(file))
        }
        return file
    }

    /**
     * 开始循环获取任务结果。
     *
     * @param prev 任务的key或任务ID
     * @return 任务结果，超时时返回null
     */
    private suspend fun startLoopResult(prev: String): ObjectRemoveResp.Result? {
        // 90 tries with a one-second delay after each unfinished one, so the wait is roughly 90
        // seconds plus request time before null.
        val maxLoop: Int = 90
        for (index in 0 until maxLoop) {
            LogUtils.d(tag, "startLoopResult() called 开始轮询结果图$index")
            // Magic remove and auto selection: status 3 fails, status 2 with an s3Key succeeds,
            // and an unsuccessful response or any other status polls again.
            if (isMagicRemove() || isAutoSelection()) {
                val resp = try {
                    FotorApiManager.getInstance().api.getObjectRemoveResult(prev)
                } catch (e: Exception) {
                    AnalyticsHub.reportEditorFeatureResult(getTaskName(), false, "getResult_${AnalyticsHub.errorCodeOf(e)}")
                    throw e
                }
                if (resp.isSuccess) {
                    if (resp.data?.status == 3) {
                        // A message beginning "400" is posted as FILE_ILLEGAL with the message
                        // before throwing; any other failure message becomes a
                        // NetworkErrorException with no post.
                        if (resp.data?.msg?.startsWith("400") == true) {
                            resultLiveData.postValue(FILE_ILLEGAL to resp.data?.msg)
                            AnalyticsHub.reportEditorFeatureResult(getTaskName(), false, "getResult_${resp.data?.msg}")
                            throw  ImageMaskExeception()
                        } else {
                            throw  NetworkErrorException("网络错误")
                        }

                    }
                    // Status 2 without an s3Key is treated as not ready and polled again.
                    if (resp.data?.status == 2) {
                        if (!resp.data?.s3Key.isNullOrEmpty()) {
                            LogUtils.d(tag, "startLoopResult() called 开始轮询结果图->$index 拿到结果。")
                            resultLiveData.postValue(PROCESS_COMPLETED to null)
                            return resp.data!!
                        }
                    } else {
                        LogUtils.d(tag, "startLoopResult() called 开始轮询结果图->${index} 继续等待")
                    }

                }
            } else {
                // Colorize returns data from the first successful response, which may be null; it
                // posts no PROCESS_COMPLETED, and a failed response is reported and thrown as
                // ApiException.
                try{
                    val resp =
                        FotorApiManager.getInstance().api.getOldPhotoRestorationResult(prev)
                    if (resp != null && resp.isSuccess) {
                        return resp.data
                    }
                    AnalyticsHub.reportEditorFeatureResult(getTaskName(), false, "getResult_${resp?.code ?: "999"}")
                    throw ApiException(resp?.code, resp?.msg)
                }catch (e:Exception){
                    // Code "611", whether thrown by the api call or by the line above, is
                    // swallowed and the loop waits and polls again; any other error is reported, a
                    // second time for a failed response, and rethrown.
                    if(e is ApiException && e.code == "611"){
                    }else{
                        AnalyticsHub.reportEditorFeatureResult(getTaskName(), false, "getResult_${AnalyticsHub.errorCodeOf(e)}")
                        throw e
                    }

                }


            }

            delay(1 * 1000L)
        }

        // A timeout is reported but nothing is posted; uploadTask then throws on the null.
        AnalyticsHub.reportEditorFeatureResult(getTaskName(), false, "getResult_overtime")
        return null
    }

    /**
     * 开始循环调用对象移除API，获取最终结果。
     *
     * @param prev 任务ID
     * @return 返回移除对象后的最终结果，如果未获取到结果则返回null
     */
    private suspend fun startLoopResultObjectRemoveV2(prev: String): ObjectRemoveResp.Result? {
        // Here status 1 is success and 2 or 3 are failures, unlike startLoopResult; failures are
        // posted and give null instead of throwing.
        val maxLoop: Int = 90

        for (index in 0 until maxLoop) {
            LogUtils.d(tag, "startLoopResultObjectRemoveV2() called 开始轮询结果图$index")

            val resp = try {
                FotorApiManager.getInstance().api.getObjectRemoveTask(prev)
            } catch (e: Exception) {
                AnalyticsHub.reportEditorFeatureResult(getTaskName(), false, "getResult_${AnalyticsHub.errorCodeOf(e)}")
                throw e
            }
            // A null response returns null without posting any code.
            if (resp == null) {
                return null
            }
            if(resp.isSuccess){
                // Checked before status, so a flagged task posts PROCESS_FAILED with the message
                // even if its status is 1.
                if (resp.data?.whetherViolations == true) {
                    resultLiveData.postValue(PROCESS_FAILED to resp.data?.msg)
                    return null
                }
                val status = resp.data?.status
                if(status == 2 || status == 3){
                    resultLiveData.postValue(UPLOAD_FAILED to resp.data?.msg)
                    return null
                }else if(status == 1){
                    resultLiveData.postValue(PROCESS_COMPLETED to null)
                    return resp.data!!
                }
                LogUtils.d(tag, "startLoopResult() called 开始轮询结果图->$index 继续等待")
                // The wait is inside the success branch; an unsuccessful response goes straight to
                // the next of the 90 tries.
                delay(1 * 1000L)

            }

        }

        // Unlike startLoopResult, a timeout here posts UPLOAD_FAILED as well as reporting.
        resultLiveData.postValue(UPLOAD_FAILED to null)
        AnalyticsHub.reportEditorFeatureResult(getTaskName(), false, "getResult_overtime")
        return null
    }

    /**
     * 提交对象移除任务V2。
     *
     * @param uploadUrlResp 上传URL响应对象
     * @param originSize 原始尺寸
     * @param isPayPreview 为true时以 "free" 方式提交，否则为 "credits"
     * @return 结果文件路径，如果未获取到结果则返回null
     * @throws IllegalStateException 如果提交任务失败
     */
    private suspend fun submitObjectRemoveTaskV2(
        uploadUrlResp: UploadAddressResp,
        originSize: Size,
        isPayPreview: Boolean
    ): String? {
        var resultUrl: String? = null

        // 去掉上传URL和遮罩上传URL中 "?" 之后的部分
        var uploadUrlSign = uploadUrlResp.data?.uploadUrl
        // Keeps the text before the first "?"; e.g. "a/b.jpg?x=1" has "?" at index 7 and becomes
        // "a/b.jpg".
        uploadUrlSign =
            uploadUrlSign?.substring(
                0,
                min(uploadUrlSign.length, uploadUrlSign.indexOf("?"))
            )

        var maskUploadUrlSign = uploadUrlResp.data?.maskUploadUrl
        maskUploadUrlSign =
            maskUploadUrlSign?.substring(
                0,
                min(maskUploadUrlSign.length, maskUploadUrlSign.indexOf("?"))
            )


        // The task names the uploads by these query-less URLs, not by key and maskKey as
        // uploadTask does.
        val jsonObject = JSONObject()
        jsonObject.put("originalImageUrl", uploadUrlSign ?: "")
        jsonObject.put("maskImageUrl", maskUploadUrlSign ?: "")
        val requestBody =
            RequestBody.create("application/json".toMediaType(), jsonObject.toString())

        // 提交修正任务
        val resp = FotorApiManager.getInstance().api.submitCorrectionPen(requestBody)

        jsonObject.put("method", if (isPayPreview) "free" else "credits")

        if (EnvironmentSwitch.isDebug()) {
            Log.d(tag, "submitObjectRemoveTaskV2: $resp")
        }

        val data = resp.data
        // Success needs a non-empty data list; only its first element's taskId is polled, and a
        // null taskId becomes "".
        if (resp.isSuccess && data != null && data.isNotEmpty()) {
            resultLiveData.postValue(PROCESS_STARTED to null)
            val prev = data[0]?.taskId?:""


            val result = startLoopResultObjectRemoveV2(prev)

            // A null poll result returns null; the failure code, if there is one, was already
            // posted by the poll.
            result?.let {
                resultUrl = downloadResult(it, true, originSize)
            } ?: return null

        } else {
            // An unsuccessful submit is reported and thrown; an exception from submitCorrectionPen
            // itself propagates without a report here.
            AnalyticsHub.reportEditorFeatureResult(getTaskName(), false, "submitTask_${resp.code}")
            throw  IllegalStateException("提交擦除任务失败")
        }

        return resultUrl
    }

    /**
     * 异步函数，用于上传任务。
     * 根据是否为魔法消除模式，构建不同的请求体并提交任务。
     *
     * @param uploadUrlResp 上传地址响应对象，包含上传所需的各种URL信息。
     * @param needPay 为true时以 "free" 方式提交，否则为 "credits"。
     * @param isPreview 是否为预览模式，决定请求体中的特定参数值。
     * @return 下载任务的结果字符串，如果任务失败或返回null，则根据具体情况抛出异常。
     */
    private suspend fun uploadTask(
        uploadUrlResp: UploadAddressResp,
        needPay: Boolean,
        isPreview: Boolean
    ): String {
        // Example body for needPay and isPreview both true:
        // {"key":"…","maskKey":"…","method":"free","preview":"1"}; missing keys are sent as empty
        // strings.
        if (isMagicRemove() || isAutoSelection()) {
            // 构建魔法消除模式下的请求体。
            val jsonObject = JSONObject()
            jsonObject.put("key", uploadUrlResp.data?.key ?: "")
            jsonObject.put("maskKey", uploadUrlResp.data?.maskKey ?: "")
            jsonObject.put("method", if (needPay) "free" else "credits")
            jsonObject.put("preview", if (isPreview) "1" else "0")
            val requestBody = RequestBody.create(
                "application/json".toMediaType(),
                jsonObject.toString()
            )
            // 提交魔法消除任务并获取响应。
            val resp = (FotorApiManager.getInstance().api.postObjectRemoveTask(requestBody))
            // Only a response with isSuccess starts polling; an exception from
            // postObjectRemoveTask is not caught here and reaches the caller.
            if (resp.isSuccess) {
                // 发布任务开始的提示信息。
                resultLiveData.postValue(PROCESS_STARTED to null)

                // 获取任务key并循环获取结果直到任务完成。
                val prev = resp.data?.key ?: ""

                // Polls by the key from the submit response, or "" if it has none.
                val result = startLoopResult(prev)

                // A null result means startLoopResult timed out and is thrown as
                // NumberFormatException; errors inside the poll propagate as they were thrown.
                if (result != null) {
                    // 根据结果下载文件。
                    return downloadResult(result)
                } else {
                    // 如果结果为null，抛出异常。
                    throw  NumberFormatException("下载地址为空")
                }
            } else {
                if (resp.code.equals("611")) {
                    // 如果错误码为611，继续尝试上传任务。
                    return uploadTask(uploadUrlResp, needPay, isPreview)
                } else {
                    AnalyticsHub.reportEditorFeatureResult(getTaskName(), false, "submitTask_${resp.code}")
                    throw  IllegalStateException("提交擦除任务失败")
                }
            }
        } else {
            // 构建非魔法消除模式下的请求体。
            val jsonObject = JSONObject()
            // image_url is the fileUrl from the upload-address response; pipe holds one colorize
            // step whose params are sent as fixed values.
            jsonObject.put("image_url", uploadUrlResp.data?.fileUrl ?: "")
            jsonObject.put("method", if (needPay) "free" else "credits")
            jsonObject.put("businessType", "colorizeBWPhoto")
            jsonObject.put("preview", if (isPreview) "1" else "0")
            val pipe = JSONArray()
            val jsonObject1 = JSONObject()
            jsonObject1.put("type", "colorize")
            val params = JSONObject()
            params.put("model_name", "stable")
            params.put("render_factor", 35)
            params.put("watermarked", false)
            jsonObject1.put("params", params)
            pipe.put(jsonObject1)
            jsonObject.put("pipe", pipe)
            val requestBody = RequestBody.create(
                "application/json".toMediaType(),
                jsonObject.toString()
            )
            // 提交上色任务并获取响应。
            val resp = (FotorApiManager.getInstance().api.submitOldPhotoRestoration(requestBody))
            if (resp.isSuccess) {
                // 发布任务开始的提示信息。
                resultLiveData.postValue(PROCESS_STARTED to null)

                // 获取任务ID并循环获取结果直到任务完成。
                val prev = resp.data?.taskId ?: ""
                // Colorize polls by taskId rather than key.
                val result = startLoopResult(prev)

                if (result != null) {
                    // 根据结果下载文件。
                    return downloadResult(result)
                } else {
                    // 如果结果为null，抛出异常。
                    throw  NumberFormatException("下载地址为空")
                }
            } else {
                if (resp.code.equals("611")) {
                    // 如果错误码为611，继续尝试上传任务。
                    return uploadTask(uploadUrlResp, needPay, isPreview)
                } else {
                    AnalyticsHub.reportEditorFeatureResult(getTaskName(), false, "submitTask_${resp.code}")
                    throw  IllegalStateException("提交上色任务失败")
                }
            }
        }
    }



    /**
     * 异步下载结果。
     *
     * @param data 包含下载链接和状态信息的结果对象。
     * @param superRes 为true时下载pictureUrl并缩放到size。
     * @param size 目标位图的大小，仅在superRes为true时使用。
     * @return 保存后的文件路径。
     */
    private suspend fun downloadResult(
        data: ObjectRemoveResp.Result,
        superRes: Boolean = false,
        size: Size? = null
    ): String  {
        Log.d(tag, "downloadResult() called with: data = $data")
        // Posted before the first attempt, whether or not a download later succeeds.
        resultLiveData.postValue(DOWNLOADING_IMAGE to null)
        // Colorize downloads target_url; the other modes download pictureUrl when superRes (the V2
        // path) and s3Key otherwise.
        val downloadUrl: String? =
            if (!isMagicRemove() && !isAutoSelection()) {
                data.target_url
            } else {
                if (superRes) {
                    data.pictureUrl
                } else data.s3Key
            }
        // 尝试三次下载
        for (i in 0 until 3) {
            // Glide's submit().get() blocks until the image loads or fails; any exception counts
            // as a failed attempt.
            val bitmap = try {
                Glide.with(context)
                    .asBitmap()
                    .load(downloadUrl)
                    .submit()
                    .get()

            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (bitmap != null) {
                val file = createOutputPath("result")
                // V2 brings the result to the source bitmap's original size; e.g. a 3000x2000
                // source uploaded at about 2048x1365 in magic remove comes back as 3000x2000. The
                // downloaded bitmap is recycled once resizeBitmap returns.
                val finalBitmap = if (superRes) {
                    BitmapUtils.resizeBitmap(
                        bitmap,
                        size!!.width,
                        size.height,
                        BitmapUtils.ResizeMode.NONE,
                        0,
                        true
                    ).also {
                        bitmap.recycle()
                    }
                } else bitmap

                // Always saved as JPEG under a "result" name; DOWNLOAD_COMPLETED carries the File
                // and the path is returned.
                val save = ImageUtils.save(finalBitmap, file, Bitmap.CompressFormat.JPEG)
                resultLiveData.postValue(DOWNLOAD_COMPLETED to File(file))
                LogUtils.d(tag, "downloadUrl=$downloadUrl downloadResult() called file=$file save=$save")
                return file
            }
            // Three attempts with a one-second wait after each failure, the last included, before
            // giving up.
            delay(1 * 1000L)
        }
        AnalyticsHub.reportEditorFeatureResult(getTaskName(), false, "getResult_downloadImage")
        // Reported, then thrown to the caller; nothing is posted to resultLiveData here.
        throw NullPointerException("下载失败 地址：$downloadUrl")
    }

    /**
     * 预览对象移除执行函数
     * 此函数不返回值，它接受两个Bitmap参数和两个Boolean标志
     *
     * @param sourceBitmap 源位图，作为移除对象的参考
     * @param maskBitmap 遮罩位图，用于指定移除的目标对象
     * @param needPay 为true时以 "free" 方式提交，否则为 "credits"
     * @param isPreview 为true时不发布上传进度
     */
    private suspend fun previewObjectRemoveV2(
        sourceBitmap: Bitmap?,
        maskBitmap: Bitmap?,
        needPay: Boolean,
        isPreview: Boolean
    ) {
        // Unlike executeInner, problems found before the upload are posted and end the run without
        // throwing.
        if (!isPreview) {
            resultLiveData.postValue(PREPARED_TO_UPLOAD to null)
        }


        // 检查bitmap是否有效，如果无效则直接返回
        if (sourceBitmap == null || sourceBitmap.isRecycled || maskBitmap == null || maskBitmap.isRecycled) {
            // Both bitmaps are required here in every mode.
            resultLiveData.postValue(UPLOAD_FAILED to null)
            return
        }

        // 保存源图片并获取其路径
        val sourcePath = resizeBitmap(sourceBitmap, "source", superRes = true)
        // superRes raises the minimum to 512 and makes resizeBitmap return null with no toast,
        // posted here as COMMON_ERROR; e.g. a 500x4000 source stops here.
        if (sourcePath.isNullOrEmpty()) {
            resultLiveData.postValue(COMMON_ERROR to null)
            return
        }
        // 保存蒙版图片并获取其路径
        val maskPath =
            resizeBitmap(maskBitmap, "mask", Bitmap.CompressFormat.JPEG.toString(), true)
        // The mask must meet the same 512 minimum on both sides.
        if (maskPath.isNullOrEmpty()) {
            resultLiveData.postValue(COMMON_ERROR to null)
            return

        }

        LogUtils.d(tag, "execute() called sourcePath=$sourcePath maskPath=$maskPath")

        // 获取上传地址响应
        val uploadUrlResp = try {
            // Always the object-remove upload address, whatever mode is set.
            FotorApiManager.getInstance().api.getObjectRemoveUploadUrl("jpg")
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsHub.reportEditorFeatureFailure(getTaskName(), false, "getUploadImageUrl_${AnalyticsHub.errorCodeOf(e)}")
            null
        }
        LogUtils.d(tag, "execute() called uploadUrlResp=$uploadUrlResp")

        // 检查上传地址是否有效，如果无效则直接返回
        if (uploadUrlResp == null || !uploadUrlResp.isSuccess) {
            resultLiveData.postValue(UPLOAD_FAILED to null)
            return
        }

        // 上传源图片
        val uploadFile = uploadFile(
            uploadUrlResp.data?.uploadUrl,
            uploadUrlResp.data?.key,
            sourcePath,
            0
        )
        // 上传蒙版图片
        val uploadMaskFile = uploadFile(
            uploadUrlResp.data?.maskUploadUrl,
            uploadUrlResp.data?.maskKey,
            maskPath,
            0
        )
        if (!isPreview) {
            resultLiveData.postValue(UPLOAD_SUCCESS to null)
        }
        Log.d(tag, "上传文件结果 uploadFile=$uploadFile  uploadMaskFile=$uploadMaskFile")
        // The Size comes from the bitmap before resizing, so the download is scaled back to it.
        // Observers get the result file through DOWNLOAD_COMPLETED; the path
        // submitObjectRemoveTaskV2 returns is dropped here.
        if (!uploadFile || !uploadMaskFile) {
            AnalyticsHub.reportEditorFeatureResult(getTaskName(), false, "uploadImage")
            throw  NetworkErrorException("上传图片 Failed")
        } else {
            // 提交对象移除任务
            submitObjectRemoveTaskV2(
                uploadUrlResp,
                Size(sourceBitmap.width, sourceBitmap.height),
                needPay
            )
        }
    }



    fun cancel() {
        // After this, scope stays cancelled: later launches by executeObjectRemove or
        // executeColorize start cancelled, so the executor cannot be reused.
        scope.cancel("cancel")
    }

    /**
     * These codes are the first element of the resultLiveData pairs; UPLOAD_FAILED is -1, the
     * value ExceptionHandler posts with any exception.
     */
    companion object {
        /**
         * MODE_MAGIC_REMOVE is private, so code outside this class gets magic remove only through
         * the constructor's default.
         */
        private val MODE_MAGIC_REMOVE = 1
        val MODE_COLORIZE = 2
        val MODE_AUTO_SELECTION = 3

        //上传准备阶段
        const val PREPARED_TO_UPLOAD = 1
        //上传成功

        const val UPLOAD_SUCCESS =2
        //任务已提交
        const val PROCESS_STARTED = 3
        //下载准备阶段
        const val PROCESS_COMPLETED = 4

        const val DOWNLOADING_IMAGE = 5
        //下载成功
        const val DOWNLOAD_COMPLETED = 6

        //400类型错误-文件非法
        const val FILE_ILLEGAL = 7
        // 处理失败
        const val PROCESS_FAILED= 9
        //上传或处理失败
        const val UPLOAD_FAILED = -1
        //一般错误
        const val COMMON_ERROR = 10



    }


    /**
     * Keyed by CoroutineExceptionHandler.Key, so a launch it is passed to uses it as its exception
     * handler.
     */
    private val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler.Key, this)

    fun executeObjectRemove(
        v2: Boolean,
        sourceBitmap: Bitmap?,
        maskBitmap: Bitmap?,
        freeGenerate: Boolean,
        silentGenerate: Boolean) {
        // Launched in a new scope on Dispatchers.IO, not in scope, so neither cancelJob nor cancel
        // reaches it; uncaught exceptions go to exceptionHandler.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            if (v2) {
                executeV2(sourceBitmap, maskBitmap, freeGenerate, silentGenerate)
            } else {
                executeLegacy(sourceBitmap, maskBitmap, freeGenerate, silentGenerate)
            }
            onExecuteFinished(null)
        }
    }

    private suspend fun executeV2(sourceBitmap: Bitmap?, maskBitmap: Bitmap?, freeGenerate: Boolean, silentGenerate: Boolean) {
    }

    private suspend fun executeLegacy(sourceBitmap: Bitmap?, maskBitmap: Bitmap?, freeGenerate: Boolean, silentGenerate: Boolean, retry: Boolean = false) {
    }

    private fun onExecuteFinished(inputMask: Any?) {
    }

    /**
     * Unlike the scope's handler, which only logs, this parses an ApiException's action and posts
     * (-1, exception) so observers see the failure. Coroutines pass no CancellationException to a
     * handler, so cancelling posts nothing.
     */
    private class ExceptionHandler(key: CoroutineContext.Key<*>, private val executor: ObjectRemoveExecutor) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            LogUtils.d(executor.tag, "CoroutineExceptionHandler called with: coroutineContext = $context, throwable = $exception")
            if (exception is ApiException) {
                ApiExceptionHelper.INSTANCE.parseAction(exception)
            }
            executor.resultLiveData.postValue(Pair(-1, exception))
        }
    }
}
