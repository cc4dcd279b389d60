/*
 * Runs an AI image-effect job and the face checks that can gate it, publishing each stage through
 * LiveData. startCreate drives one job on the IO dispatcher: optional preprocessing and face
 * check, crop to a normalized rect, upload through a signed URL, submitTask, polling with
 * queryCreateResult, download, pasting back into the rect, and applyEffect. Subclasses supply
 * submitTask, queryCreateResult, applyEffect and getFeatureName. The face checks run ML Kit
 * detection, filter faces by landmarks, head angle and size, and record the outcome as a code in
 * faceStatusLive, along with FaceBean crops for selection. That status and cropCache are shared by
 * both check paths and startCreate, and resetState sets the status back to 0.
 */
package com.caldebex.fotorsdk.editor.feature

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.util.ArrayMap
import android.util.Log
import androidx.core.math.MathUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiCreate
import com.caldebex.fotorsdk.api.pojo.UploadSignResp
import com.caldebex.fotorsdk.detector.DetectorPresets
import com.caldebex.fotorsdk.editor.api.OkHttpUploader
import com.caldebex.fotorsdk.editor.feature.eyeandmouth.FaceBean
import com.caldebex.fotorsdk.editor.feature.goart.GoArtResult
import com.caldebex.fotorsdk.utils.ApiExceptionHelper
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotor.aigc.utils.Utils
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.common.InputImage
import com.tradplus.ads.AnalyticsHub
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

/**
 * Call setSourceBitmap before startCheckFace. startCreate, resetState and the face listeners set
 * LiveData values directly, so they must run on the main thread.
 */
abstract class BaseAiViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * startCheckFace and scaleToSourceSize read this with !!, so both throw if no bitmap was set.
     */
    private var mSourceBitmap: Bitmap? = null
    /**
     * Only checkCanCropFace2 reads this, to decode the full-size image; when it is null no
     * enlarged crop is attempted.
     */
    private var mSourceUri: Uri? = null
    /**
     * Created on the first detection and reused by both detect paths; each detection still opens
     * its own client and closes it when the task completes.
     */
    private var faceDetector: FaceDetectorOptions? = null
    private var faceDetectEnabled: Boolean = false
    /**
     * Written by checkCanCropFace2 with the face box in crop coordinates plus the crop bitmap.
     * Because it is a soft reference the pair may be reclaimed, and detectMultiFaces then treats
     * it as no crop.
     */
    private var cropCache: SoftReference<Pair<Rect, Bitmap>>? = null
    /**
     * Codes set here: 0 unchecked, -1 set by startCreate, 1 no face, 2 five or more faces, 3
     * several rejections including an oversized face area, 4 face too small, 5 passed, 6 detector
     * failure, 7 several faces in single-face mode, 14 detector failure on an image under 512 px
     * on both sides.
     */
    private val faceStatusLive = MutableLiveData<Int>(0)
    /**
     * Set to true only by loopTask when the final query reports isViolations; exposed through
     * violationsD.
     */
    private var violations: Boolean = false
    /**
     * Holds the crop from checkCanCropFace2; the next field holds its rect normalized to the
     * full-size image. Both are posted together.
     */
    private val cropBitmapLive = MutableLiveData<Bitmap?>()
    private val cropRectLive = MutableLiveData<RectF?>()
    /**
     * Pending face list from handleMultiFaceDetection when compatAspectRatio is true;
     * publishPendingFaces moves it into selectedFacesLive.
     */
    private val faceListLive = MutableLiveData<List<FaceBean>?>()
    private val selectedFacesLive = MutableLiveData<List<FaceBean>?>()
    /**
     * startCheckFace posts -1 when it starts and then the final face status.
     */
    private val progressLive = MutableLiveData<Int?>()
    /**
     * Holds the id returned by submitTask once a startCreate job has succeeded.
     */
    private var resultUrl: String = ""
    private val resultStateLive = MutableLiveData<Int>(0) // -1: 开始  11/12/13: 进度  999: 成功  -999: 失败
    private val errorLive = MutableLiveData<Throwable?>()
    /**
     * Cleared by resetState and onCleared; subclasses fill it through getGoArtCache.
     */
    private val goArtCache = ArrayMap<String, GoArtResult>(4)
    private val resultLive = MutableLiveData<Pair<Bitmap, Boolean>?>()
    /**
     * Maps the index passed to uploadImage to the uploaded file URL, so a later call with the same
     * index skips saving and uploading.
     */
    val uploadUrlCache = ArrayMap<String, String>()
    /**
     * The crop values are posted and clear only after the main thread runs them, while
     * faceListLive clears at once; that direct set needs the main thread.
     */
    fun clearFaceResults() {
        cropBitmapLive.postValue(null)
        cropRectLive.postValue(null)
        faceListLive.value = null
    }

    fun setFaceDetectEnabled(enabled: Boolean) {
        faceDetectEnabled = enabled
    }

    fun setSourceUri(uri: Uri?) {
        mSourceUri = uri
    }

    fun setSourceBitmap(bitmap: Bitmap?) {
        mSourceBitmap = bitmap
    }

    companion object {
        private const val TAG = "BaseAiViewModel"
        /**
         * Byte limit checked by isFileTooLarge; a file at or above it is re-encoded by
         * compressFileToLimit.
         */
        private const val MAX_IMAGE_FILE_LENGTH = 6164480L
        /**
         * Default minimum face-box area, as a fraction of image area, used in isFaceSizeValid.
         */
        private const val FACE_SIZE = 0.02f
        /**
         * Relaxed minimum that detectMultiFaces uses when more than one face passes isFaceValid.
         */
        private const val MIN_FACE_SIZE = 0.01f
        /**
         * Target face fraction: the lower bound in isFaceRatioMatched and the divisor that sizes
         * the enlarged crop in checkCanCropFace2.
         */
        private const val FACE_AREA_EXPECT = 0.025f
        /**
         * Upper bound in isFaceRatioMatched; a face area above this fraction of the image sets
         * status 3.
         */
        private const val MAX_FACE_RATIO = 0.45f
        /**
         * Minimum width and height in pixels that a checkCanCropFace2 crop must reach.
         */
        private const val CROP_BIG_SIZE = 512
        /**
         * This and the next constant scale the face box width and height in cropFaceRect.
         */
        private const val widthMultiplier = 1.3f
        private const val heightMultiplier = 1.9f
    }

    /**
     * Writes both bitmaps to temp files synchronously on the calling thread and keeps only a weak
     * reference to resultBitmap. The in-memory result may therefore be gone later while
     * resultBitmapPath remains; the !! throw if Utils returns a null path.
     */
    fun createGoArtResult(
        effectBitmap: Bitmap,
        resultBitmap: Bitmap
    ): GoArtResult {
        val path = Utils.generateAiArtHDTempPath(getApplication())
        Utils.saveBitmap(effectBitmap, path)
        val resultBitmapPath = Utils.generateAiArtTempPath(getApplication())
        Utils.saveBitmap(resultBitmap, resultBitmapPath)
        val reference = WeakReference(resultBitmap)
        return GoArtResult(path!!, resultBitmapPath!!, reference)
    }

    fun setResultUrl(url: String) {
        resultUrl = url
    }

    /**
     * Runs one detection on the source bitmap on the Default dispatcher. The detect functions
     * resume with an exception on every rejection, so the catch block posts the final status as
     * often as the normal path does.
     */
    fun startCheckFace(supportMultiFace: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val start = System.currentTimeMillis()
                // -1 tells observers that detection has started.
                getProgressLive().postValue(-1)
                if (supportMultiFace) {
                    detectMultiFaces(getSourceBitmapValue()!!)
                } else {
                    detectSingleFace(getSourceBitmapValue()!!)
                }
                // 检测状态至少展示 500ms
                delay(500 - (System.currentTimeMillis() - start))
                // The delay above returns at once for a non-positive value, so a detection that
                // took over 500 ms adds no wait. The status posted here is the one the ML Kit
                // listeners set.
                getProgressLive().postValue(faceStatusLive.value)
            } catch (ex: Exception) {
                // Coroutine cancellation posts nothing, which leaves progress at -1.
                if (ex !is CancellationException) {
                    getProgressLive().postValue(faceStatusLive.value)
                }
            }
        }
    }

    /**
     * The first two statements set LiveData directly, so call this on the main thread. Setting
     * faceStatusLive to -1 makes checkFaceIfNeeded run a fresh detection. normalizeCropRect holds
     * 0..1 fractions of the processed bitmap; a null or empty rect processes the whole bitmap, and
     * the effect then replaces it. The returned Job can be cancelled, and cancellation is only
     * logged.
     */
    fun startCreate(
        srcBitmap: Bitmap,
        normalizeCropRect: RectF? = null,
        faceId: Int = 0,
        checkFace: Boolean = false
    ): Job {
        resultStateLive.value = -1
        faceStatusLive.value = -1
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                //预处理原始图片
                val processedBitmap = preprocessBitmap(srcBitmap) ?: run {
                    resultStateLive.postValue(-999)
                    return@launch
                }
                if (checkFace) {
                    checkFaceIfNeeded(processedBitmap)
                }
                // 根据裁剪区域生成处理图像
                val bitmapToProcess = cropBitmapToRect(processedBitmap, normalizeCropRect)
                // faceId as a string is the uploadUrlCache key, so repeating a job with the same
                // faceId reuses the earlier upload.
                var resultUrl = uploadImage(bitmapToProcess, faceId.toString())
                resultStateLive.postValue(11)
                // 提交任务
                resultUrl = submitTask(resultUrl)
                resultStateLive.postValue(12)
                // 轮询获取AI处理后的效果图地址
                val effectUrl = loopTask(resultUrl)
                resultStateLive.postValue(13)
                // 下载并处理结果图像
                val effectBitmap = downloadBitmapInternal(effectUrl)
                // 处理结果图像：粘贴到原图并应用效果
                val resultBitmap = pasteEffectIntoRect(processedBitmap, effectBitmap, normalizeCropRect)
                // applyEffect receives the full bitmap with the effect pasted in; the Boolean
                // posted alongside its result is always true here.
                val bitmap = applyEffect(resultBitmap, faceId)
                resultLive.postValue(Pair(bitmap, true))
                // 完成处理
                setResultUrl(resultUrl)
                resultStateLive.postValue(999)
                // 上报成功事件
                AnalyticsHub.reportEditorFeature(getFeatureName(), true)
            } catch (ex: Exception) {
                Log.e(TAG, "startCreate: ", ex)
                if (ex is CancellationException) {
                    // ignore the request cancellation
                    return@launch
                }
                // parseAction runs before the failure is published.
                if (ex is ApiException) {
                    ApiExceptionHelper.INSTANCE.parseAction(ex)
                }
                // notifyError posts -999 and the exception; handleApiError then reports analytics
                // by error code.
                notifyError(ex)
                handleApiError(ex)
            }
        }
    }

    /**
     * The default posts -999 and the exception. A null from preprocessBitmap bypasses this and
     * posts only -999.
     */
    protected open fun notifyError(ex: Exception) {
        resultStateLive.postValue(-999)
        errorLive.postValue(ex)
    }

    /**
     * Only ApiException instances are reported. Codes 510, 10088 and 10089 are reported by server
     * code; other codes are reported only when the exception is an AIException, whose localCode
     * reportAiError maps.
     */
    protected fun handleApiError(ex: Exception) {
        if (ex is ApiException) {
            when (ex.code) {
                "510" -> AnalyticsHub.reportEditorFeatureResult(getFeatureName(), false, "times_exhausted")  // 额度耗尽
                "10088", "10089" ->
                    // 任务提交失败
                    AnalyticsHub.reportEditorFeatureResult(getFeatureName(), false, "submitTask_${ex.code}")
                else ->
                    if (ex is AIException) {
                        reportAiError(ex)
                    }
            }
        }
    }

    /**
     * The default returns the input unchanged. It runs on the IO dispatcher inside startCreate,
     * before any face check.
     */
    protected open fun preprocessBitmap(bitmap: Bitmap): Bitmap? {
        // 返回null表示预处理有错误，不继续请求服务器，直接通知失败
        return bitmap
    }

    // 裁剪图片到指定区域
    private fun cropBitmapToRect(source: Bitmap, rect: RectF?): Bitmap {
        // A rect with zero or negative width or height counts as null, and the source is returned
        // uncropped. Otherwise cropToRect throws if the pixel rect is under 10 px on a side.
        return rect?.takeIf { it.width() > 0 && it.height() > 0 }?.let {
            val pixelRect = it.toPixelRect(source)
            cropToRect(source, pixelRect)
        } ?: source
    }

    // 粘贴效果到原图指定区域
    private fun pasteEffectIntoRect(
        originalBitmap: Bitmap, effectBitmap: Bitmap, rect: RectF?
    ): Bitmap {
        // Draws onto a mutable ARGB_8888 copy so the original stays unchanged, and stretches the
        // effect to fill the pixel rect whatever its own size. Without a usable rect, the effect
        // bitmap itself is the result.
        return rect?.takeIf { it.width() > 0 && it.height() > 0 }?.let {
            val resultBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
            val pixelRect = it.toPixelRect(resultBitmap)
            Canvas(resultBitmap).drawBitmap(effectBitmap, null, pixelRect, null)
            resultBitmap
        } ?: effectBitmap
    }

    // 将归一化区域换算为图片上的像素区域
    private fun RectF.toPixelRect(bitmap: Bitmap): Rect {
        // Each edge is scaled, clamped to the bitmap bounds, then truncated. For example, (0.25,
        // 0.1, 0.75, 0.6) on 800x600 gives Rect(200, 60, 600, 360), and a right edge of 1.2 clamps
        // to 800.
        val left = MathUtils.clamp(this.left * bitmap.width, 0f, bitmap.width.toFloat()).toInt()
        val top = MathUtils.clamp(this.top * bitmap.height, 0f, bitmap.height.toFloat()).toInt()
        val right = MathUtils.clamp(this.right * bitmap.width, 0f, bitmap.width.toFloat()).toInt()
        val bottom = MathUtils.clamp(this.bottom * bitmap.height, 0f, bitmap.height.toFloat()).toInt()
        return Rect(left, top, right, bottom)
    }

    /**
     * An empty cached URL counts as missing. Otherwise it saves a JPEG scaled to at most maxSize
     * per side, requests a signed upload, PUTs the file and caches fileUrl under index. submitTask
     * receives the returned fileUrl, not upUrl.
     */
    protected open suspend fun uploadImage(afterBitmap: Bitmap, index: String, maxSize: Int = 1024): String {
        val v = uploadUrlCache.getOrDefault(index, null)
        return v?.takeIf { it.isNotEmpty() } ?: run {
            // The "jpg" argument has no slash, so saveCacheFile keeps the jpg extension and JPEG
            // format.
            val saveCacheFile: File = saveCacheFile(afterBitmap, "jpg", maxSize)
            val uploadSignResp: UploadSignResp = getUploadUrl()
            val upUrl = uploadSignResp.data.upUrl
            putFileToUrl("jpg", saveCacheFile, upUrl)
            uploadUrlCache[index] = uploadSignResp.data.fileUrl
            uploadSignResp.data.fileUrl
        }
    }

    /**
     * Requests a signed upload location for image/jpeg content; upUrl is the PUT target and
     * fileUrl is the address passed on to submitTask.
     */
    private suspend fun getUploadUrl(): UploadSignResp {
        Log.i(TAG, "第一步，oss上传图片signed ")
        try {
            val api = FotorApiManager.getInstance().api
            return api.getUploadPath("image/jpeg")
        } catch (e: Exception) {
            e.printStackTrace()
            val errorCode: String
            if (e is ApiException) {
                errorCode = e.code
            } else {
                errorCode = AnalyticsHub.errorCodeOf(e)
            }
            val errorMsg = e.message ?: ""
            // Every failure becomes c7775, carrying the server code when there is one and
            // otherwise AnalyticsHub.errorCodeOf(e).
            throw AIException("c7775", errorCode, errorMsg)
        }
    }

    // PUT 上传本地图片到Oss
    private fun putFileToUrl(fileType: String, file: File, fileUrl: String) {
        // Executes the call synchronously on the calling thread, so it belongs on a background
        // dispatcher as in startCreate. The body is read and logged before the status is checked,
        // and any non-2xx response becomes c7776.
        Log.d(TAG, "put 图片到服务器$fileUrl")
        val request = Request.Builder().url(fileUrl)
            .addHeader(
                "Content-Type", "image/jpeg"
            ).put(file.asRequestBody(fileType.toMediaTypeOrNull())).build()
        val response = OkHttpUploader.getInstance().client.newCall(request).execute()
        val body: ResponseBody? = response.body
        Log.d(TAG, "BaseAiViewModelput 图片到服务器返回结果：" + body!!.string())
        if (response.isSuccessful == false) throw AIException("c7776", "c7776", "upload file failed!")
    }

    /**
     * Receives the uploaded file URL and returns the id that loopTask polls.
     */
    abstract suspend fun submitTask(resultUrl: String): String

    /**
     * Called on the IO dispatcher with the pasted full bitmap and the faceId given to startCreate;
     * its return value is posted as the result.
     */
    abstract fun applyEffect(bitmap: Bitmap, faceId: Int): Bitmap

    /**
     * Scales uniformly so the width matches the source bitmap. For example, a 1000x1500 effect
     * against a 2000-px-wide source becomes 2000x3000.
     */
    open fun scaleToSourceSize(effectBitmap: Bitmap): Bitmap {
        val scale = mSourceBitmap!!.getWidth()
            .toFloat() / effectBitmap.getWidth()
        return Bitmap.createScaledBitmap(
            effectBitmap, (effectBitmap.getWidth() * scale).toInt(), (effectBitmap.getHeight() * scale).toInt(), true
        )
    }

    /**
     * Polls once a second for at most 90 attempts, stopping early on a finished result or an
     * UnknownHostException. A result that is finished on the first query breaks before count++, so
     * count stays 0. errorCode is reset each round and carries only the last attempt's failure.
     * After the loop a violation takes precedence over a waiting state, and a waiting result maps
     * to c7779 only when all 90 attempts ran.
     */
    private suspend fun loopTask(taskId: String): String {
        var hostUnreachable = false
        var errorCode = ""
        var aiCreate: AiCreate? = null
        var count = 0
        do {
            errorCode = ""
            try {
                aiCreate = queryCreateResult(taskId)
                if (aiCreate.isFinished) {
                    break
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorCode = if (e is ApiException) {
                    e.code
                } else {
                    AnalyticsHub.errorCodeOf(e)
                }
                if (e is UnknownHostException) {
                    // 网络不可达时停止轮询
                    hostUnreachable = true
                }
            }
            count++
            delay(1000)
        } while (count < 90 && (aiCreate == null || !aiCreate.isFinished) && !hostUnreachable)

        // 判断轮训 violations 值
        if (aiCreate != null && aiCreate.isViolations) {
            // Recorded so violationsD reads true after the exception reaches notifyError.
            violations = true
            throw AIException("c7781", "000", "图片违规")
        }
        if (aiCreate != null && aiCreate.isWaiting) {
            if (count >= 90) {
                throw AIException("c7779", "c7779", "轮训超时失败")
            }
            throw AIException("c7778", errorCode, "轮训完成失败")
        }
        // Reached when the result is neither violating nor waiting; the !! throw if no query
        // succeeded or effectUrl is null.
        return aiCreate!!.effectUrl!!
    }

    /**
     * Maps the local error code to an analytics action. c7775, c7777 and c7778 append the server
     * code, and unmapped codes such as c7781 report nothing.
     */
    private fun reportAiError(errorCode: AIException) {
        val actionName = when (errorCode.localCode) {
            "c7775" -> "getUploadImageUrl_" + errorCode.code
            "c7776" -> "uploadImage"
            "c7777" -> "submitTask_" + errorCode.code
            "c7778" -> "getResult_" + errorCode.code
            "c7779" -> "getResult_overtime"
            "c7780" -> "getResult_downloadImage"
            "510" -> "times_exhausted"
            else -> ""
        }
        if (actionName.isNotEmpty()) {
            AnalyticsHub.reportEditorFeatureResult(getFeatureName(), false, actionName)
        }
    }

    // 功能标识（用于分析上报）
    abstract fun getFeatureName(): String
    /**
     * Statuses 0 and -1 and status 6 lead to detection, 5 returns without detecting, and any other
     * positive status throws. Because startCreate sets -1 first, detection always runs on that
     * path, and a rejection from detectSingleFace aborts the job.
     */
    private suspend fun checkFaceIfNeeded(bitmap: Bitmap) {
        // 已检测成功则跳过，检测失败(6)时重新检测，其余状态视为失败
        val status = faceStatusLive.value ?: 0
        if (status > 0 && status != 6) {
            if (status != 5) {
                throw ApiException("check cache, check face failed!")
            }
            return
        }
        detectSingleFace(bitmap)
    }


    /**
     * A width or height under 10 px throws an ApiException with an empty message, which
     * startCreate reports as a failure. The rect must lie inside source, or createBitmap throws.
     */
    private fun cropToRect(source: Bitmap, faceRect: Rect): Bitmap {
        val cropWidth: Int = faceRect.width()
        val cropHeight: Int = faceRect.height()
        if (faceRect.width() < 10 || faceRect.height() < 10) {
            throw ApiException("")
        }
        return Bitmap.createBitmap(
            source,
            faceRect.left,
            faceRect.top,
            cropWidth,
            cropHeight,
            null,
            false
        )
    }

    /**
     * 以人脸中心按比例放大裁剪区域，并限制在图片范围内
     */
    private fun cropFaceRect(bitmap: Bitmap, faceRect: Rect): Pair<Bitmap, RectF>? {
        // Example: a 100x100 box at (200,200) in a 1000x1000 image gives a 130x190 crop centred on
        // (250,250). Its edges are left 185, top 155, right 315, bottom 345, normalized to (0.185,
        // 0.155, 0.315, 0.345).
        val cropWidth = (faceRect.width() * widthMultiplier).toInt()
        val cropHeight = (faceRect.height() * heightMultiplier).toInt()
        val left = (faceRect.centerX() - cropWidth / 2f).toInt()
        val top = (faceRect.centerY() - cropHeight / 2f).toInt()
        // Clamping left or top keeps the full width and height, so a crop at the edge shifts
        // inward before right and bottom are clamped.
        val cropLeft = max(left, 0)
        val cropTop = max(top, 0)
        val right = cropLeft + cropWidth
        val bottom = cropTop + cropHeight
        // Right and bottom are clamped to the last pixel index, so the crop never includes the
        // final column or row.
        val cropRight = min(right, bitmap.width - 1)
        val cropBottom = min(bottom, bitmap.height - 1)
        // A result under 10 px on either side returns null, and the face is dropped from the
        // FaceBean list.
        if (cropRight - cropLeft < 10 || cropBottom - cropTop < 10) {
            Log.e(TAG, "cropFaceRect: the cropped face rect is too small")
            return null
        }
        // 计算裁剪矩形在原图中的相对位置（浮点比例）
        val leftf = cropLeft.toFloat() / bitmap.width
        val topf = cropTop.toFloat() / bitmap.height
        val rightf = cropRight.toFloat() / bitmap.width
        val bottomf = cropBottom.toFloat() / bitmap.height
        val croppedRect = RectF(leftf, topf, rightf, bottomf)
        val croppedBitmap = Bitmap.createBitmap(
            bitmap, cropLeft, cropTop, cropRight - cropLeft, cropBottom - cropTop, null, false
        )
        return Pair(croppedBitmap, croppedRect)
    }

    fun getSourceBitmapValue(): Bitmap? {
        return mSourceBitmap
    }

    fun getCropBitmap(): Bitmap? {
        return cropBitmapLive.value
    }

    fun getCropRect(): RectF? {
        return cropRectLive.value
    }

    /**
     * Status 0 makes the next checkFaceIfNeeded detect again. It sets the value directly, so call
     * it on the main thread.
     */
    open fun resetState() {
        clearGoArtCache()
        faceStatusLive.value = 0
    }


    /**
     * Only ever shrinks. For 2048x1536 with a limit of 1024, the scale is min(0.5, 0.667) = 0.5; a
     * bitmap within the limit is returned as is.
     */
    protected fun scaleDownBitmap(data: Bitmap, maxTextureSize: Int): Bitmap {
        var data = data
        if (data.width > maxTextureSize || data.height > maxTextureSize) {
            val scale =
                Math.min(maxTextureSize / data.width.toFloat(), maxTextureSize / data.height.toFloat())
            data = BitmapUtils.scaleBitmap(data, scale)!!
        }
        return data
    }

    /**
     * Called by loopTask with the id from submitTask; exceptions thrown here are caught there and
     * the query is retried until the attempt limit.
     */
    abstract suspend fun queryCreateResult(taskId: String): AiCreate

    private fun clearGoArtCache() {
        goArtCache.clear()
    }

    /**
     * Names the file by the current time in the external cache dir. A type with a slash, such as
     * image/png, uses the part after the slash, and anything else becomes jpg. Only png selects
     * PNG; every other type is written as JPEG at quality 90 after scaling to maxSize.
     */
    @Throws(Exception::class)
    private fun saveCacheFile(bitmap: Bitmap, imgType: String?, maxSize: Int): File {
        val filetype: String
        if ((imgType != null) && imgType.contains("/")) {
            filetype =
                imgType.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        } else {
            filetype = "jpg"
        }
        val file = File(getApplication<Application>().externalCacheDir, System.currentTimeMillis().toString() + "." + filetype)
        // An existing file with the same name is replaced; if createNewFile then returns false,
        // the method throws.
        if (file.exists()) {
            val delete = file.delete()
            LogUtils.d("delete file:", delete)
        }

        val js = file.createNewFile()
        if (js) {
            val format = if ("png".equals(filetype, ignoreCase = true)) {
                Bitmap.CompressFormat.PNG
            } else {
                Bitmap.CompressFormat.JPEG
            }
            val compressed = scaleDownBitmap(bitmap, maxSize)
            FileOutputStream(file).use { compressed.compress(format, 90, it) }

            return compressFileToLimit(format, file)
        } else {
            throw Exception("save old photo file to private path failed")
        }
    }

    /**
     * Each round decodes the file and re-encodes it at quality 90 in the same format, repeating
     * while the file is at or above MAX_IMAGE_FILE_LENGTH.
     */
    private fun compressFileToLimit(format: Bitmap.CompressFormat, inputFile: File): File {
        // 文件过大时重新读取图片并再次压缩
        var b = isFileTooLarge(inputFile)
        while (b) {
            val bitmap = BitmapDecodeUtils.decodeFile(inputFile.absolutePath)
            FileOutputStream(inputFile).use { bitmap.compress(format, 90, it) }
            b = isFileTooLarge(inputFile)
        }
        return inputFile
    }

    private fun isFileTooLarge(file: File): Boolean {
        return file.length() >= MAX_IMAGE_FILE_LENGTH
    }


    /**
     * Orders faces by bounding-box area in Int pixels, smallest first.
     */
    class FaceAreaComparator : Comparator<FaceBean> {
        override fun compare(o1: FaceBean, o2: FaceBean): Int {
            return (o1.face.boundingBox.width() * o1.face.boundingBox.height()).compareTo(o2.face.boundingBox.width() * o2.face.boundingBox.height())
        }
    }

    /**
     * Orders faces by the left edge of the box, giving left-to-right order.
     */
    private class FaceLeftComparator : Comparator<FaceBean> {
        override fun compare(o1: FaceBean, o2: FaceBean): Int {
            return o1.face.boundingBox.left.compareTo(o2.face.boundingBox.left)
        }
    }

    open fun getGoArtByKey(key: String): GoArtResult? {
        return goArtCache[key]
    }

    fun getProgressLive(): MutableLiveData<Int?> {
        return progressLive
    }

    fun getFaceStatus(): Int? {
        return faceStatusLive.value
    }

    protected fun getGoArtCache(): ArrayMap<String, GoArtResult> {
        return goArtCache
    }

    fun isFaceDetectEnabled(): Boolean {
        return faceDetectEnabled
    }

    fun getSourceUri(): Uri? {
        return mSourceUri
    }

    fun getString(resId: Int, vararg args: Any): String {
        return getApplication<Application>().getString(resId, *args)
    }

    /**
     * Only the GoArt map is cleared here; the framework cancels running viewModelScope jobs.
     */
    override fun onCleared() {
        clearGoArtCache()
    }

    /**
     * Blocks the calling thread on Glide's synchronous get, with a 10 s timeout and no memory
     * cache. Each Exception counts as a failed attempt followed by a 1 s sleep; after the fourth
     * failure the loop ends and c7780 is thrown. Any other Throwable is rethrown after a 1 s
     * sleep.
     */
    private fun downloadBitmapInternal(imageUrl: String): Bitmap {
        var count = 0
        var bitmap: Bitmap? = null
        while (true) {
            try {
                bitmap = Glide.with(getApplication<Application>())
                    .asBitmap()
                    .load(imageUrl)
                    .timeout(10000)
                    .skipMemoryCache(true)
                    .submit()
                    .get()
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Throwable) {
                Log.i(TAG, "下载失败失败： count: = $count")
                Thread.sleep(1000)
                throw e
            }
            if (bitmap != null) {
                break
            }
            Log.i(TAG, "下载失败失败： count: = $count")
            count++
            Thread.sleep(1000)
            if (count >= 4) {
                break
            }
        }
        if (bitmap == null) {
            Log.e(TAG, "下载失败失败： 下载图片地址 = $imageUrl")
            throw AIException("c7780", "c7780", "dowanload image file failed! error : $imageUrl")
        }
        Log.i(
            TAG, "结果图下载" + count + "原图:width:" + bitmap.width + " height:" + bitmap.height
        )

        return bitmap
    }

    /**
     * 检查图片尺寸是否过小：宽和高都小于 512
     */
    private fun isImageTooSmall(bitmap: Bitmap): Boolean {
        // For example, 600x400 is not too small, because only one side is under 512.
        return bitmap.width < 512 && bitmap.height < 512
    }

    /**
     * 单脸 裁剪
     */
    open fun isSingleFaceCropAllowed(): Boolean = false

    /**
     * 单脸模式
     */
    open fun isSingleFaceMode(): Boolean = true


    /**
     * These limits, in degrees, are compared with absolute head angles in isFaceValid; subclasses
     * override them to change the tolerance.
     */
    open fun getMaxEulerX() = 50

    open fun getMaxEulerY() = 50

    open fun getMaxEulerZ() = 50


    /**
     * These getters expose the mutable LiveData objects themselves, so holders can also write to
     * them.
     */
    val selectedFacesLiveD: MutableLiveData<List<FaceBean>?>
        get() = selectedFacesLive
    val resultLiveD: MutableLiveData<Pair<Bitmap, Boolean>?>
        get() = resultLive
    val resultStateLiveD: MutableLiveData<Int>
        get() = resultStateLive
    val errorLiveD: MutableLiveData<Throwable?>
        get() = errorLive
    val violationsD: Boolean
        get() = violations

    fun getResultUrl() = resultUrl

    /**
     * Moves the list left by the compatAspectRatio path into selectedFacesLive. The post lands
     * later while the pending list clears at once, so call this on the main thread.
     */
    fun publishPendingFaces() {
        val faceList: List<FaceBean>? = faceListLive.getValue()
        if (faceList != null) {
            selectedFacesLive.postValue(faceList)
        }
        faceListLive.setValue(null)
    }

    /**
     * Suspends until the ML Kit task reports back. Listeners added without an executor run on the
     * main thread, which the direct faceStatusLive sets need. It resumes with true only when
     * handleFaceResult sets 5; every other outcome sets a status and resumes with an exception.
     */
    private suspend fun detectSingleFace(b: Bitmap): Boolean = suspendCancellableCoroutine { continuation ->
        if (faceDetector == null) {
            faceDetector = DetectorPresets.createDetector().getFaceModel()
        }
        // Total pixel count of the detection bitmap, the denominator for each face's area
        // fraction.
        val sourceSize = b.width * b.height
        val client = FaceDetection.getClient(faceDetector!!)
        val faceDetectionResultTask = client.process(InputImage.fromBitmap(b, 0))
        // Closes the client after either success or failure.
        faceDetectionResultTask.addOnCompleteListener { client.close() }
        faceDetectionResultTask.addOnSuccessListener { faces: List<Face> ->
            if (faces.isEmpty()) {
                faceStatusLive.value = 1
                continuation.resumeWithException(Exception("checked no face"))
                return@addOnSuccessListener
            }
            // 先过滤五官和角度合格的人脸，再过滤大小合格的人脸
            val validFaces = faces.filter { isFaceValid(it) }
            val sizedFaces = validFaces.filter { isFaceSizeValid(it, sourceSize) }
            // The arguments are the landmark-valid faces, then the subset that also passes the
            // size check.
            handleFaceResult(validFaces, sizedFaces, b, continuation)
            // 清除缓存
            cropCache?.clear()
        }.addOnFailureListener { e ->
            LogUtils.d(TAG, "onFailure: $e")
            // A detector failure gives 14 for images under 512 px on both sides and 6 otherwise;
            // checkFaceIfNeeded retries on 6.
            if (isImageTooSmall(b)) {
                faceStatusLive.value = 14
            } else {
                faceStatusLive.value = 6
            }
            continuation.resumeWithException(Exception("checked face failed"))
        }
    }

    /**
     * 处理人脸检测结果
     */
    private fun handleFaceResult(
        faces: List<Face>,
        validFaces: List<Face>,
        bitmap: Bitmap,
        continuation: Continuation<Boolean>?
    ) {
        // faces holds the landmark-valid faces and validFaces the size-passing ones. The branches
        // are checked in order, so in single-face mode the five-or-more branch is never reached.
        // continuation is null on the multi-face path, which reads the status instead.
        cropCache?.clear()
        val sourceSize = bitmap.width * bitmap.height
        when {
            // 没有大小合格的人脸，单脸模式下尝试裁剪
            validFaces.isEmpty() -> {
                // Here some landmark-valid faces exist but all are too small. With exactly one
                // face and cropping allowed, an enlarged crop from the full image is tried, and
                // status 4 is set whether or not that crop works.
                if (isSingleFaceMode() && faces.isNotEmpty()) {
                    if (faces.size == 1 && isSingleFaceCropAllowed()) {
                        checkCanCropFace2(bitmap, faces[0])
                    }
                    faceStatusLive.value = 4
                    continuation?.resumeWithException(Exception("单张脸人脸占比 不满足 0.02"))
                } else {
                    faceStatusLive.value = 3
                    continuation?.resumeWithException(Exception("checked no valid face"))
                }
            }
            // 单脸模式下有多张人脸
            isSingleFaceMode() && validFaces.size > 1 -> {
                faceStatusLive.value = 7
                continuation?.resumeWithException(Exception("人脸超过一个"))
            }
            // 人脸过多
            validFaces.size >= 5 -> {
                faceStatusLive.value = 2
                continuation?.resumeWithException(Exception("checked more face"))
            }
            // isFaceRatioMatched sets 4 or 3 itself; outside single-face mode, 3 then overwrites
            // it.
            !isFaceRatioMatched(validFaces, sourceSize) -> {
                if (isSingleFaceMode()) {
                    if (isSingleFaceCropAllowed() && validFaces.size == 1) {
                        checkCanCropFace2(bitmap, validFaces[0])
                    }
                } else {
                    faceStatusLive.value = 3
                }
                continuation?.resumeWithException(Exception("人脸占比 不满足 0.05~0.45"))
            }
            // 符合条件的人脸
            else -> {
                // Status 5 is the only outcome that resumes with success.
                faceStatusLive.value = 5
                continuation?.resume(true)
            }
        }
    }

    /**
     * Maps the face box from the detection bitmap onto the full-size image decoded from
     * mSourceUri. It then sizes a crop with the image's aspect ratio so that the face makes up
     * FACE_AREA_EXPECT of the crop. On success it posts the crop and its normalized rect and
     * caches the face box in crop coordinates; callers here ignore the return value.
     */
    private fun checkCanCropFace2(bitmap: Bitmap, full: Face): Boolean {
        val mBitmapUri = mSourceUri ?: return false
        val bigBitmap = BitmapUtils.decodeBitmap(getApplication(), mBitmapUri.toString())
        if (bigBitmap == null || bigBitmap.isRecycled) return false
        val faceRect: Rect = full.boundingBox

        val faceLeftPer = faceRect.left.toFloat() / bitmap.width
        val faceTopPer = faceRect.top.toFloat() / bitmap.height
        val faceRightPer = faceRect.right.toFloat() / bitmap.width
        val faceBottomPer = faceRect.bottom.toFloat() / bitmap.height
        val faceRectOnBigPic = Rect()
        faceRectOnBigPic.left = (faceLeftPer * bigBitmap.width).toInt()
        faceRectOnBigPic.top = (faceTopPer * bigBitmap.height).toInt()
        faceRectOnBigPic.right = (faceRightPer * bigBitmap.width).toInt()
        faceRectOnBigPic.bottom = (faceBottomPer * bigBitmap.height).toInt()
        val facePixelsArea = (faceRectOnBigPic.width() * faceRectOnBigPic.height()).toFloat()
        // Example: a 400x400 face on a 4000x3000 image gives 160000 / 0.025 = 6,400,000 px. With
        // ratio 1.333, the height is sqrt(4,800,000) ≈ 2191 and the width ≈ 2921.
        val exceptSize = facePixelsArea / FACE_AREA_EXPECT
        val ratio = bigBitmap.width.toFloat() / bigBitmap.height
        val expectHeight = sqrt(exceptSize / ratio)
        val expectHeightInt = round(expectHeight).toInt()
        val expectWidth = expectHeightInt * ratio
        val expectWidthInt = round(expectWidth).toInt()
        LogUtils.d(
            TAG,
            "checkCanCropFace() called with: exceptSize = $exceptSize, ratio = $ratio expectHeight=$expectHeightInt expectWidth=$expectWidthInt 原始宽高=w ${bigBitmap.width} h=${bigBitmap.height}"
        )

        // 裁剪屏幕比 脸部更小，不符合条件
        if (expectWidthInt < faceRectOnBigPic.width()) {
            LogUtils.d(TAG, "checkCanCropFace() called with: filterFaces = 宽度不合适")
            return false
        }

        if (expectHeightInt < faceRectOnBigPic.height()) {
            LogUtils.d(TAG, "checkCanCropFace() called with: filterFaces = 高度不合适")
            return false
        }

        //进行裁剪， 如果 脸部位置刚好在边界，则 先按照裁剪屏幕比例裁切， 然后移动
        val cropRect = Rect(
            faceRectOnBigPic.centerX() - (expectWidthInt / 2),
            faceRectOnBigPic.centerY() - (expectHeightInt / 2),
            faceRectOnBigPic.centerX() + (expectWidthInt / 2),
            faceRectOnBigPic.centerY() + (expectHeightInt / 2)
        )
        LogUtils.d(TAG, "checkCanCropFace() called with: 初始值 cropRect = $cropRect")
        val bitmapRect = Rect(0, 0, bigBitmap.width, bigBitmap.height)
        // The rect is shifted, never shrunk, so a crop larger than the image stays partly outside
        // and fails the contains check below. Halving truncates: a 2921 width becomes 2 × 1460 =
        // 2920.
        if (cropRect.left < 0) {
            cropRect.offset(-cropRect.left, 0) // 整体右移
        }
        if (cropRect.right > bitmapRect.right) {
            cropRect.offset(bitmapRect.right - cropRect.right, 0) // 整体左移
        }

        if (cropRect.top < 0) {
            cropRect.offset(0, -cropRect.top) // 整体下移
        }

        if (cropRect.bottom > bitmapRect.bottom) {
            cropRect.offset(0, bitmapRect.bottom - cropRect.bottom) // 整体上移
        }
        // The face fraction after shifting; it is only logged.
        val realFaceArea = facePixelsArea * 1.0f / cropRect.width() / cropRect.height()


        LogUtils.d(
            TAG,
            "checkCanCropFace() called with: cropRect = $cropRect, bitmapRect = $bitmapRect 脸部面积占比=$realFaceArea"
        )
        // Rejects crops under CROP_BIG_SIZE on either side, or crops not fully inside the image.
        if (cropRect.width() < CROP_BIG_SIZE || cropRect.height() < CROP_BIG_SIZE || !bitmapRect.contains(
                cropRect
            )
        ) {
            return false
        }
        val cropBitmap = BitmapUtils.cropBitmap(bigBitmap, cropRect)
        if (cropBitmap != null) {
            val relRect = RectF()
            relRect.left =
                cropRect.left.toFloat() / bigBitmap.width
            relRect.top =
                cropRect.top.toFloat() / bigBitmap.height
            relRect.right =
                cropRect.right.toFloat() / bigBitmap.width
            relRect.bottom =
                cropRect.bottom.toFloat() / bigBitmap.height
            cropBitmapLive.postValue(cropBitmap)
            cropRectLive.postValue(relRect)
            // Moves the face box into crop coordinates for the cached pair.
            faceRectOnBigPic.left = faceRectOnBigPic.left - cropRect.left
            faceRectOnBigPic.top = faceRectOnBigPic.top - cropRect.top
            faceRectOnBigPic.right = faceRectOnBigPic.right - cropRect.left
            faceRectOnBigPic.bottom = faceRectOnBigPic.bottom - cropRect.top
            cropCache = SoftReference(Pair(faceRectOnBigPic, cropBitmap))
        }
        return true
    }

    /**
     * 处理多个人脸检测的场景
     */
    private suspend fun detectMultiFaces(b: Bitmap): Boolean = suspendCancellableCoroutine { continuation ->
        if (faceDetector == null) {
            faceDetector = DetectorPresets.createDetector().getFaceModel()
        }
        // When at most one face passes isFaceValid, the single-face rules run through
        // handleFaceResult and the resulting status decides. Status 5 builds FaceBeans from the
        // sized faces. Status 4, with a crop cache still held, posts a pending list but still
        // resumes with an exception. Anything else fails. With several valid faces, the relaxed
        // size threshold applies and FaceBeans are built directly.
        val originSize = b.width * b.height
        val client = FaceDetection.getClient(faceDetector!!)
        val faceDetectionResultTask = client.process(InputImage.fromBitmap(b, 0))
        faceDetectionResultTask.addOnCompleteListener { client.close() }
        faceDetectionResultTask.addOnSuccessListener { faces: List<Face> ->
            if (faces.isEmpty()) {
                faceStatusLive.value = 1
                continuation.resumeWithException(Exception("checked no face"))
                return@addOnSuccessListener
            }
            val validFaces = faces.filter { isFaceValid(it) }
            val multiFaces = validFaces.size > 1
            // 多脸时放宽人脸大小的限制
            val faceProportion = if (multiFaces) MIN_FACE_SIZE else FACE_SIZE
            val sizedFaces = validFaces.filter { isFaceSizeValid(it, originSize, faceProportion) }

            if (!multiFaces) {
                handleFaceResult(validFaces, sizedFaces, b, null)
                val status = faceStatusLive.value
                if (status == 5) {
                    cropCache?.clear()
                    // handleMultiFaceDetection posts 5 again, or sets 3 when no face crop
                    // survives.
                    if (handleMultiFaceDetection(sizedFaces, b)) {
                        continuation.resume(true)
                    } else {
                        continuation.resumeWithException(Exception("face crop failed"))
                    }
                } else if (status == 4) {
                    val pair = cropCache?.get()
                    cropCache?.clear()
                    if (pair != null && !pair.second.isRecycled) {
                        // With compatAspectRatio true the list goes to faceListLive instead of
                        // being selected. pair.first, the face box in crop coordinates, is written
                        // into each face's boundingBox Rect.
                        handleMultiFaceDetection(validFaces, b, true, pair.first)
                        continuation.resumeWithException(Exception("face small"))
                    } else {
                        continuation.resumeWithException(Exception("detect failed: " + faceStatusLive.value))
                    }
                } else {
                    cropCache?.clear()
                    continuation.resumeWithException(Exception("detect failed: " + faceStatusLive.value))
                }
            } else if (handleMultiFaceDetection(sizedFaces, b)) {
                continuation.resume(true)
            } else {
                continuation.resumeWithException(Exception("detect failed: " + faceStatusLive.value))
            }
        }.addOnFailureListener { e ->
            LogUtils.d(TAG, "onFailure: $e")
            if (isImageTooSmall(b)) {
                faceStatusLive.setValue(14)
            } else {
                faceStatusLive.setValue(6)
            }
            continuation.resumeWithException(Exception("checked face failed"))
        }
    }

    /**
     * Rejects a face only when all four landmark lookups are null or an Euler angle exceeds its
     * overridable limit. With the default of 50, an X angle of -55 fails because abs gives 55.
     */
    private fun isFaceValid(face: Face?): Boolean {
        if (face == null) return false
        var result: Boolean
        val left = face.getLandmark(4)
        val right = face.getLandmark(10)
        val leftMouse = face.getLandmark(3)
        val rightMouse = face.getLandmark(9)

        if (left == null && right == null && leftMouse == null && rightMouse == null) {
            LogUtils.w(TAG, "checkFaceIsInvalid() called with: 五官检测失败")
            result = false
        } else if (abs(face.headEulerAngleX) > getMaxEulerX()) {
            LogUtils.w(
                TAG, "checkFaceIsInvalid() called with: headEulerAngleX过大 " + face.headEulerAngleX
            )
            result = false
        } else if (abs(face.headEulerAngleY) > getMaxEulerY()) {
            LogUtils.w(
                TAG, "checkFaceIsInvalid() called with: headEulerAngleY过大 " + face.headEulerAngleY
            )
            result = false
        } else if (abs(face.headEulerAngleZ) > getMaxEulerZ()) {
            LogUtils.w(
                TAG, "checkFaceIsInvalid() called with: headEulerAngleZ过大 " + face.headEulerAngleZ
            )
            result = false
        } else {
            result = true
        }
        return result
    }

    /**
     * FaceBean indexes follow positions in faces, so a dropped crop leaves a gap. Beans are sorted
     * by ascending area and cut to the first ten, then reordered left to right. subList is a view,
     * so that second sort also reorders faceBeans.
     */
    private fun handleMultiFaceDetection(
        faces: List<Face>, bitmap: Bitmap, compatAspectRatio: Boolean = false, faceRect: Rect? = null
    ): Boolean {
        if (faces.isEmpty()) {
            faceStatusLive.value = 3
            return false
        }
        val faceBeans = mutableListOf<FaceBean>()

        var recordIndex = 0
        for (face in faces) {
            val rect = face.boundingBox
            //默认裁剪边框比例
            val any = cropFaceRect(bitmap, rect)
            // cropFaceRect has already used the detected box before faceRect is copied onto it.
            val paddingRect = face.boundingBox
            if (faceRect != null) {
                paddingRect.set(faceRect)
            }
            if (any != null) {//裁剪后的人脸图片
                faceBeans += FaceBean(
                    recordIndex, face, any.first, any.second
                )
            }
            recordIndex++
        }

        if (faceBeans.isEmpty()) {
            Log.e(TAG, "handleMultiFaceDetection: faceBeans is empty")
            faceStatusLive.setValue(3)
            return false
        }
        if (faceBeans.size > 1) {
            faceBeans.sortWith(FaceAreaComparator())
        }
        val faceList: MutableList<FaceBean> = faceBeans.subList(0, min(faceBeans.size, 10))

        if (faceList.size > 1) { //调整人脸 从左 到右
            faceList.sortWith(FaceLeftComparator())
        }

        if (compatAspectRatio) {
            faceListLive.postValue(faceList)
        } else {
            // Both values are posted, so observers see them after the main thread runs them; the
            // failure paths above use setValue and need the main thread.
            selectedFacesLive.postValue(faceList)
            faceStatusLive.postValue(5)
        }
        return true
    }


    /**
     * 检查人脸大小占比是否有效
     */
    private fun isFaceSizeValid(face: Face, originSize: Int, faceProportion: Float = FACE_SIZE): Boolean {
        // Example: a 100x100 box in a 1000x1000 image gives 0.01, which fails the default
        // FACE_SIZE but passes MIN_FACE_SIZE, since only a smaller value fails.
        val faceSize = face.boundingBox.width() * face.boundingBox.height()
        val faceArea = faceSize.toFloat() / originSize
        LogUtils.d(
            TAG,
            "checkFaceIsInvalid() called with: faceSize = $faceSize, mSourceSize = $originSize faceArea=$faceArea"
        )
        if (faceArea < faceProportion) {
            Log.d(TAG, "checkFaceIsInvalid() called with: < $faceProportion")
            return false
        }
        return true
    }


    /**
     * 检查脸部大小与图片
     */
    private fun isFaceRatioMatched(validFaces: List<Face>, originSize: Int, faceProportion: Float = 0f): Boolean {
        // Several faces are judged by the union of their boxes. In a 1000x1000 image with
        // faceProportion 0, a union under 25,000 px sets 4, one over 450,000 sets 3, and 200x200 =
        // 40,000 passes. Callers here pass no faceProportion, so the lower bound is
        // FACE_AREA_EXPECT.
        val faceRect: Rect = if (validFaces.size == 1) {
            validFaces[0].boundingBox
        } else {
            // 将所有人脸的边界框叠加在一起
            var left = validFaces[0].boundingBox.left
            var top = validFaces[0].boundingBox.top
            var right = validFaces[0].boundingBox.right
            var bottom = validFaces[0].boundingBox.bottom
            for (face in validFaces) {
                val item: Rect = face.boundingBox
                Log.d(TAG, "faceRatioMatched() called itemRect=$item")
                left = min(left, item.left)
                top = min(top, item.top)
                right = max(right, item.right)
                bottom = max(bottom, item.bottom)
            }
            Rect(left, top, right, bottom)
        }

        LogUtils.d(
            TAG,
            "faceRatioMatched() called with: , faceRect = $faceRect"
        )
        val facePixelsArea = faceRect.width() * faceRect.height()
        if (facePixelsArea < (originSize * (FACE_AREA_EXPECT - faceProportion)).toInt()) {
            LogUtils.d(
                TAG,
                "faceRatioMatched() called with: filterFaces =本身就占比达到 小于${FACE_AREA_EXPECT - faceProportion}"
            )
            faceStatusLive.setValue(4)
            return false
        }
        return if (facePixelsArea.toFloat() > originSize * MAX_FACE_RATIO) {
            LogUtils.d(
                TAG, "generateCropBitmap() called with: filterFaces =本身就占比 大于0.45"
            )
            faceStatusLive.setValue(3)
            false
        } else {
            LogUtils.d(
                TAG, "generateCropBitmap() called with: filterFaces =本身就占比达到 0.05~0.45"
            )
            true
        }
    }
}
