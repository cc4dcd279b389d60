/*
 * Runs an AI makeup flow for one source bitmap: ML Kit face detection gates the image, then the
 * image is uploaded to a signed URL, a style job is submitted and polled, and the result is
 * downloaded. startCheckFace and startCreate both run the detector, which records its verdict in
 * stageLiveData; startCreate reads that stage to decide whether to submit, rerun detection or
 * report the stage as the status. submitTask uploads only while imageUrl is empty, then submits
 * and hands the task id to startQueryLoop, whose Timer polls until a terminal result starts
 * downloadImage. Progress and failures reach the UI through statusLiveData, progressLiveData and
 * errorLiveData, and finished bitmaps and details are cached per styleId so a repeat request is
 * answered without the server. context must be set before a result arrives, because downloadImage
 * needs it to load through Glide.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.ai_face

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AIMakeUpSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.ChangerUploadPathResp
import com.caldebex.fotorsdk.detector.DetectorPresets
import com.caldebex.fotorsdk.oktransfer.TransferClient
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.utils.ApiExceptionHelper
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FileUtil
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils
import kotlinx.coroutines.Dispatchers
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.common.InputImage
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileOutputStream
import java.util.Timer
import java.util.TimerTask

class AiMakeUpViewModel : ViewModel() {
    init {
        EnvironmentSwitch.isDebug()
    }

    /**
     * Built lazily on the first detection and reused for every later check.
     */
    private var faceDetector: FaceDetectorOptions? = null
    private val minFaceRatio = 0.020f //检测占比

    /**
     * Last detection verdict: 0 before any check, 5 when the image passed, and otherwise one of
     * the STAGE codes or 1024 for an image with no detected faces.
     */
    private val stageLiveData = MutableLiveData(0)

    val progressLiveData = MutableLiveData<Int>()

    val startedLiveData = MutableLiveData<Boolean>()

    val statusLiveData = MutableLiveData(STATUS_IDLE)
    val errorLiveData = MutableLiveData<Throwable>()
    val bitmapLiveData = MutableLiveData<Bitmap>()

    //记录结果
    val detailMap = HashMap<String, AiGeneratorCreativeDetail>()

    //记录位图 styleId
    val bitmapCache = HashMap<String, Bitmap>()

    //调试用 的 人脸显示
    val faceRectsLiveData = MutableLiveData<List<Rect>>()

    var pageName = "";

    private val faceRect = Rect();
    val faceRectValue: Rect get() = faceRect

    /**
     * A null styleId is looked up under the empty-string key.
     */
    fun getDetail(styleId: String?): AiGeneratorCreativeDetail? {
        return detailMap[styleId ?: ""]
    }


    /**
     * Setting the stage back to 0 makes the next startCreate run face detection again.
     */
    fun reset() {
        progressLiveData.value = 0;
        stageLiveData.value = 0;
        detailMap.clear()
        bitmapCache.clear()
    }

    fun getCachedBitmap(styleId: String?): Bitmap? {
        return bitmapCache[styleId]
    }

    /**
     * Posts -1 while detection runs, then the resulting stage, or -999 if detection throws.
     */
    fun startCheckFace(sourceBitmap: Bitmap) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                progressLiveData.postValue(-1)
                val startTime = System.currentTimeMillis()
                startCheckFaceSuspend(sourceBitmap)
                val timeOffset = System.currentTimeMillis() - startTime
                // Keeps the checking state visible for at least 500 ms; a 120 ms detection waits
                // 380 ms more, while a 700 ms one gives delay(-200), which returns at once.
                delay(500 - timeOffset)
                progressLiveData.postValue(stageLiveData.value)
            } catch (e: Exception) {
                Log.e(TAG, "startCheckFace: ", e)
                progressLiveData.postValue(-999)
            }
        }
    }

    var tempBitmap: Bitmap? = null
        private set

    /**
     * With ignoreCache false, a cached bitmap for styleId is posted with STATUS_CACHE and no
     * request is made; otherwise the bitmap is kept in tempBitmap for submitTask.
     */
    fun startCreate(sourceBitmap: Bitmap?, styleId: String? = "", freeGenerate: Boolean, ignoreCache: Boolean = false) {
        tempBitmap = sourceBitmap
        taskStarted = false
        if (!ignoreCache && bitmapCache.containsKey(styleId)) {
            bitmapLiveData.value = bitmapCache[styleId]
            statusLiveData.value = STATUS_CACHE
            return
        }
        statusLiveData.value = STATUS_CREATE
        if (sourceBitmap == null) {
            statusLiveData.value = -999
            return
        }
        // Stage 0 or a detector failure reruns detection first; stage 5 means the image already
        // passed, and any other stage is reported to the UI as the status value itself.
        when (stageLiveData.value ?: 0) {
            0, STAGE_THREAD_ERROR -> {
                viewModelScope.launch(Dispatchers.Default) {
                    try {
                        startCheckFaceSuspend(sourceBitmap)
                        // The stage is read after the suspend call resumes, and the detector
                        // listeners set it before resuming, so the value seen here is this run's
                        // verdict.
                        if (stageLiveData.value == 5) submitTask(styleId, freeGenerate) else statusLiveData.postValue(stageLiveData.value)
                    } catch (e: Exception) {
                        Log.e(TAG, "startCheckFace: ", e)
                        statusLiveData.postValue(-999)
                    }
                }
            }
            5 -> {
                submitTask(styleId, freeGenerate)
            }
            else -> {
                statusLiveData.value = stageLiveData.value
            }
        }
    }

    /**
     * Resumes with true only when every detected face passes isFaceValid, there are at most 5 of
     * them and their combined box passes isFaceAreaValid; each rejection stores its reason in
     * stageLiveData first.
     */
    private suspend fun startCheckFaceSuspend(bitmap: Bitmap): Boolean = suspendCancellableCoroutine { continuation ->
        faceDetector ?: DetectorPresets.createDetector().getFaceModel().also { faceDetector = it }
        // Cleared per run so the flag only reflects faces from this image.
        faceInvalid = false

        // A new client is made per call and closed in the completion listener.
        val client = FaceDetection.getClient(faceDetector!!)
        // Rotation 0 means the bitmap is analysed as it stands.
        client.process(InputImage.fromBitmap(bitmap, 0))
            .addOnCompleteListener { client.close() }
            .addOnSuccessListener { faces ->
                LogUtils.d(TAG, "onSuccess: ${faces.size}")
                if (faces.isEmpty()) {
                    // Listeners attached without an executor run on the main thread, which is why
                    // setValue is used here instead of postValue.
                    stageLiveData.value = 1024
                    continuation.resume(false)
                    return@addOnSuccessListener
                } else {
                    val size = bitmap.width * bitmap.height
                    val filterFaceList = faces.filter { isFaceValid(it, size) }
                    // A single rejected face rejects the whole image rather than just being
                    // dropped.
                    if (filterFaceList.size < faces.size) {
                        stageLiveData.value = STAGE_HAVE_INVALID_FACE
                        continuation.resume(false)
                        return@addOnSuccessListener
                    }
                    if (EnvironmentSwitch.isDebug()) {
                        faceRectsLiveData.postValue(filterFaceList.map { it.boundingBox })
                    }
                    LogUtils.d(TAG, "filterFaces: ${filterFaceList.size}")
                    if (filterFaceList.isEmpty()) {
                        stageLiveData.value = if (faceInvalid) STAGE_HAVE_INVALID_FACE else STAGE_NO_FACE
                        continuation.resume(false) //无人脸
                        return@addOnSuccessListener
                    } else if (filterFaceList.size > 5) {
                        stageLiveData.value = STAGE_FACE_COUNTS_EXCEED_5
                        continuation.resume(false) //拒绝超过5个
                        return@addOnSuccessListener
                    }

                    val validArea = isFaceAreaValid(filterFaceList, bitmap)
                    if (!validArea) {
                        stageLiveData.value = STAGE_HAVE_INVALID_FACE
                        continuation.resume(false)
                        return@addOnSuccessListener
                    }

                    stageLiveData.value = 5
                    continuation.resume(true)
                }
            }
            .addOnFailureListener { e ->
                LogUtils.d(TAG, "onFailure: $e")
                // A failing detector on an image under 512 pixels on both sides is reported as too
                // small; other failures get STAGE_THREAD_ERROR, which startCreate treats as
                // retryable.
                if (isSmallBitmap(bitmap)) stageLiveData.value = STAGE_IMAGE_TOO_SMALL else stageLiveData.value =
                    STAGE_THREAD_ERROR
                continuation.resume(false)
            }
    }

    /**
     * Set by isFaceValid when it rejects a face for landmarks or head angle; a face rejected only
     * for its size leaves it unchanged.
     */
    private var faceInvalid = false

    /** True when the last check rejected a face for its landmarks or angles. */
    fun isFaceInvalid(): Boolean = faceInvalid
    /**
     * A face passes only if its box covers at least minFaceRatio of the image, at least one of
     * landmark types 4, 10, 3 and 9 is found, and its head angles stay within range.
     */
    private fun isFaceValid(rect: Face?, size: Int): Boolean {
        if (rect == null) return false

        // 检测人脸占比
        val faceRect = rect.boundingBox
        val faceSize = faceRect.width() * faceRect.height()
        // Example: a 100x150 box on a 1000x1000 bitmap gives 15000 / 1000000 = 0.015, below 0.02,
        // so the face is rejected.
        val faceArea = faceSize * 1.0f / size
        LogUtils.d("AiMakeUpViewModel", "checkFaceIsInvalid() called with: faceSize = $faceSize, mSourceSize = $size 脸部占比=faceArea=${faceArea}")
        if (faceArea < minFaceRatio) {
            Log.w("AiMakeUpViewModel", "checkFaceIsInvalid() called with: 脸部占比太小")
            return false
        }
        val leftEyerPos = rect.getLandmark(4)
        val rightEyerPos = rect.getLandmark(10)
        val leftMouthPos = rect.getLandmark(3)
        val rightMouthPos = rect.getLandmark(9)
        // Only when all four landmarks are missing is the face rejected; one found landmark is
        // enough.
        if (leftEyerPos == null && rightEyerPos == null && leftMouthPos == null && rightMouthPos == null) {
            LogUtils.w("AiMakeUpViewModel", "checkFaceIsInvalid() called with: 五官检测失败")
            faceInvalid = true
            return false
        }
        // Euler angles are in degrees; X and Y may reach exactly 70 and still pass, Z is limited
        // to 60.
        if (abs(rect.headEulerAngleX) > 70) {
            LogUtils.w("AiMakeUpViewModel", "checkFaceIsInvalid() called with: headEulerAngleX过大 ${rect.headEulerAngleX}")
            faceInvalid = true
            return false
        }
        if (abs(rect.headEulerAngleY) > 70) {
            LogUtils.w("AiMakeUpViewModel", "checkFaceIsInvalid() called with: headEulerAngleY过大 ${rect.headEulerAngleY}")
            faceInvalid = true
            return false
        }
        if (abs(rect.headEulerAngleZ) > 60) {
            faceInvalid = true
            LogUtils.w("AiMakeUpViewModel", "checkFaceIsInvalid() called with: headEulerAngleZ过大 ${rect.headEulerAngleZ}")
            return false
        }
        return true
    }

    /**
     * Takes the box of a single face, or the smallest rectangle enclosing every face box, and
     * requires it to cover between 2.5% and 45% of the bitmap.
     */
    private fun isFaceAreaValid(filterFaceList: List<Face>, bitmap: Bitmap): Boolean {
        val faceRect2: Rect
        if (filterFaceList.size == 1) {
            faceRect2 = filterFaceList[0].boundingBox
        } else {
            // The union starts from the first box, and the loop includes that box again, which
            // leaves the bounds unchanged.
            val firstRect = filterFaceList[0].boundingBox
            var minLeft: Int = firstRect.left
            var minTop: Int = firstRect.top
            var maxRight: Int = firstRect.right
            var maxBottom: Int = firstRect.bottom
            for (face in filterFaceList) {
                val itemRect = face.boundingBox
                Log.d(TAG, "generateCropBitmap() called itemRect=$itemRect")

                minLeft = Math.min(minLeft, itemRect.left)
                minTop = Math.min(minTop, itemRect.top)
                maxRight = Math.max(maxRight, itemRect.right)
                maxBottom = Math.max(maxBottom, itemRect.bottom)
            }
            faceRect2 = Rect(minLeft, minTop, maxRight, maxBottom)
        }
        LogUtils.d(TAG, "generateCropBitmap() called with: , faceRect = $faceRect2")

        // 所有人脸的外接矩形占整图的比例
        val allFaceArea = faceRect2.width() * faceRect2.height()
        val bitmapArea = bitmap.width * bitmap.height
        // Example: a 1000x800 bitmap (800000) accepts 20000 to 360000; boxes (100,100,300,300) and
        // (400,120,600,320) unite to (100,100,600,320), 500x220 = 110000, so it passes.
        if (allFaceArea < 0.025f * bitmapArea) {
            LogUtils.d(TAG, "generateCropBitmap() called with: filterFaces =本身就占比达到 小于0.05")
            return false
        } else if (allFaceArea > 0.45f * bitmapArea) {
            LogUtils.d(TAG, "generateCropBitmap() called with: filterFaces =本身就占比 大于0.45")
            return false
        } else {
            LogUtils.d(TAG, "generateCropBitmap() called with: filterFaces =本身就占比达到 0.05~0.45")
            return true
        }
    }

    /**
     * Tries the Glide load up to 3 times on the IO dispatcher; success posts the bitmap and
     * STATUS_SUCCESS and caches it under a non-empty styleId, and if no attempt yields a bitmap
     * STATUS_FAILURE is posted.
     */
    private fun downloadImage(result: AiGeneratorCreativeDetail, styleId: String?) {
        LogUtils.d(TAG, "downloadImage() called with: result = $result, styleId = $styleId")
        viewModelScope.launch(Dispatchers.IO) {
            val count = 3
            var bitmap: Bitmap? = null
            for (i in 0 until count) {
                Log.d(TAG, "repeat() called count=" + i)
                // Without a context every attempt is skipped at once, so the loop ends with no
                // bitmap and the failure path runs.
                if (context == null) continue
                try {
                    // submit().get() blocks until Glide has loaded the image, which is why this
                    // runs on the IO dispatcher.
                    val future = Glide.with(context!!).asBitmap().load(result.pictureUrl).submit()
                    bitmap = future.get()
                    bitmapLiveData.postValue(bitmap)
                    if (!styleId.isNullOrEmpty()) {
                        // The caches are HashMaps also used from the main thread, so writes are
                        // moved there.
                        withContext(Dispatchers.Main) {
                            bitmapCache[styleId] = bitmap!!
                            detailMap[styleId] = result
                        }
                        AnalyticsHub.reportEditorFeature(pageName, true);
                    }
                    // Only a null result waits one second before retrying; an exception is logged
                    // and goes to the next attempt with no wait.
                    if (bitmap != null) {
                        statusLiveData.postValue(STATUS_SUCCESS)
                        Log.d(TAG, "repeat() called count=" + i + " 下载成功")
                        return@launch
                    } else {
                        delay(1000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.e(TAG, "downloadImage() called e=" + e.localizedMessage)
                }
            }
            Log.d(TAG, "repeat() called 结束")
            if (bitmap == null) {
                AnalyticsHub.reportEditorFeatureResult(pageName, false, "getResult_downloadImage");
                statusLiveData.postValue(STATUS_FAILURE)
            }
        }
    }

    /**
     * Looks at the text after the last dot: "photo.PNG" gives image/png, "photo.jpg" or any other
     * suffix gives image/jpeg.
     */
    private fun getMimeType(filePath: String): String {
        var mime = "image/jpeg"
        val suffixes = filePath.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (suffixes[suffixes.size - 1].equals("png", ignoreCase = true)) {
            mime = "image/png"
        }
        return mime
    }

    /**
     * The file is sent as the raw body of a PUT to the signed upload URL.
     */
    private fun buildUploadRequest(uploadUrl: String, file: File): Request {
        val progressRequestBody = buildRequestBody(file)
        return Request.Builder()
            .url(uploadUrl)
            .put(progressRequestBody)
            .addHeader("Content-Type", "image/jpg")
            .build()
    }

    private fun buildRequestBody(file: File): RequestBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val body = file.asRequestBody(getMimeType(file.absolutePath).toMediaTypeOrNull())
        builder.addPart(body)
        return body
    }

    /**
     * Holds the storage key returned with the signed URL; once set, later submissions skip signing
     * and uploading and send this key.
     */
    private var imageUrl: String? = ""
    /**
     * Set true only after the server accepts a submission; startCreate clears it.
     */
    var taskStarted = false

    /**
     * Used by downloadImage for Glide and cleared in onCleared.
     */
    var context: Context? = null

    /**
     * Gets a signed upload URL and uploads a compressed copy of tempBitmap when no key is stored,
     * then submits the style job and starts polling; every exception ends in the outer catch,
     * which posts -999 and the error.
     */
    private fun submitTask(styleId: String?, freeGenerate: Boolean) {
        Log.d(TAG, "submitTask() called")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val bitmap = tempBitmap
                if (imageUrl.isNullOrEmpty()) {
                    Log.d(TAG, "submitTask() called 获取上传地址")
                    // The failure is reported to analytics and rethrown so the outer catch sets
                    // the status.
                    val responseBean = try {
                        FotorApiManager.getInstance().api.signImage("jpg")
                    } catch (e: java.lang.Exception) {
                        AnalyticsHub.reportEditorFeatureFailure(pageName, false, "getUploadImageUrl_" + AnalyticsHub.errorCodeOf(e))
                        throw e
                    }
                    if (responseBean.isSuccess) {
                        statusLiveData.postValue(STATUS_UPLOAD_CHECK)

                        if (bitmap == null) {
                            statusLiveData.postValue(-999)
                            return@launch
                        }

                        // The signing response carries both the upload URL and the key that the
                        // submit request refers to.
                        val data = responseBean.data as ChangerUploadPathResp
                        Log.d(TAG, "submitTask() called 开始上传图片 地址${data.getUploadUrl()}")
                        try {
                            // The bitmap is scaled to at most 1024 pixels per side and written as
                            // JPEG before upload.
                            val uploadFile = compressToTempFile(bitmap, "jpg")
                            val request = buildUploadRequest(data.getUploadUrl() ?: "", uploadFile)
                            // The temp file is removed once the call returns or throws, whether or
                            // not the upload succeeded.
                            val response = try {
                                TransferClient.CLIENT.newCall(request).execute()
                            } finally {
                                FileUtil.deleteFile(uploadFile)
                            }
                            // A non-2xx upload stops here with -999, and imageUrl stays empty so
                            // the next attempt uploads again.
                            if (!response.isSuccessful) {
                                statusLiveData.postValue(-999)
                                response.close()
                                return@launch
                            }
                            response.close()
                        } catch (e: Exception) {
                            AnalyticsHub.reportEditorFeatureResult(pageName, false, "uploadImage");
                            throw e
                        }
                        // Stored only after a successful upload.
                        imageUrl = data.getKey()
                    } else {
                        AnalyticsHub.reportEditorFeatureResult(pageName, false, "getUploadImageUrl_" + responseBean.code);
                        statusLiveData.postValue(-999)
                        errorLiveData.postValue(ApiException(responseBean.code, responseBean.msg))
                        return@launch
                    }
                }
                statusLiveData.postValue(STATUS_GET_UPLOAD_SUCCESS)

                Log.d(TAG, "submitTask() called 提交任务")
                // On the path that reuses a stored key, tempBitmap may be null, and width and
                // height are then sent as 0.
                val requestBody = AIMakeUpSubmitBean().apply {
                    deviceId = PreferenceUtils.getOrCreateDeviceId(ToastUtils2.context);
                    this.styleId = styleId
                    image = AIMakeUpSubmitBean.Image().apply {
                        this.url = imageUrl
                        this.height = bitmap?.height ?: 0
                        this.width = bitmap?.width ?: 0
                    }

                    // The method string chooses free generation or paying with credits.
                    if (freeGenerate) {
                        method = "free"
                    } else {
                        method = "credits"
                    }
                    preview = "1"
                }
                val submitBean = try {
                    FotorApiManager.getInstance().api.submitBeauty(requestBody)
                } catch (e: Exception) {
                    AnalyticsHub.reportEditorFeatureResult(pageName, false, "submitTask_" + AnalyticsHub.errorCodeOf(e))
                    if (e is ApiException) {
                        // ApiException failures are also passed to ApiExceptionHelper before being
                        // rethrown.
                        ApiExceptionHelper.INSTANCE.parseAction(e)
                    }
                    throw e
                }
                if (submitBean.isSuccess) {
                    statusLiveData.postValue(STATUS_SUBMIT_TO_SERVER)
                    taskStarted = true
                    // Only the first data item's taskId is polled; a null id is sent as an empty
                    // string.
                    startQueryLoop(submitBean.data[0].taskId ?: "", styleId)
                } else {
                    statusLiveData.postValue(-999)
                    Log.d(TAG, "submitTask() called 提交任务失败")
                    errorLiveData.postValue(ApiException(submitBean.code, submitBean.msg))
                    AnalyticsHub.reportEditorFeatureResult(pageName, false, "submitTask_" + submitBean.code);
                    return@launch
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "submitTask() called with: e = $e")
                statusLiveData.postValue(-999)
                errorLiveData.postValue(e)
            }
        }
    }

    /**
     * Counts polling requests started for the current task; it does not advance while a request is
     * still in flight.
     */
    var progress = 0
    var timer: Timer? = null
        private set

    /**
     * Polls the task on a Timer thread, first after 1 s and then every 2 s, until a terminal
     * result, an exception or 90 started requests end it.
     */
    private fun startQueryLoop(mCurrentTaskId: String, styleId: String?) {
        progress = 0
        LogUtils.d(TAG, "startQueryLoop() called with: mCurrentTaskId = $mCurrentTaskId, styleId = $styleId")
        // Cancels any earlier poll so only one task is polled at a time.
        timer?.cancel()
        timer = Timer()
        // Set while a request is in flight so later ticks skip instead of sending overlapping
        // requests.
        var isRunning = false
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // After 90 started requests, roughly three minutes at 2 s a tick, the task is
                // treated as timed out and -999 is posted.
                if (progress >= 90) {
                    AnalyticsHub.reportEditorFeatureResult(pageName, false, "getResult_overtime")
                    statusLiveData.postValue(-999)
                    timer?.cancel()
                    return
                }
                if (isRunning) return
                progress++
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        isRunning = true;
                        val beans = FotorApiManager.getInstance().api.getV2PictureUrls(mCurrentTaskId);
                        if (beans.isSuccess) {
                            val result: AiGeneratorCreativeDetail? = beans.data[0]
                            Log.d(TAG, "startQueryLoop() called result.isSuccess()=${result?.isSuccess()} result?.isFailure()=${result?.isFailure()}")
                            // Either isSuccess or isFailure counts as finished; any other state
                            // keeps polling.
                            val success = result?.isSuccess() == true || result?.isFailure() == true
                            if (result != null && success) {
                                statusLiveData.postValue(STATUS_QUERY_SUCCESS)
                                if (result.isSuccess()) {
                                    downloadImage(result, styleId)
                                } else {
                                    //失败
                                    AnalyticsHub.reportEditorFeatureResult(pageName, false, "getResult_${beans.code}");
                                    statusLiveData.postValue(-999)
                                }
                                // The detail is stored for the style even when generation failed,
                                // so getDetail can return it.
                                if (styleId != null) {
                                    withContext(Dispatchers.Main) {
                                        detailMap[styleId] = result
                                    }
                                }
                                timer?.cancel()
                            } else {
                                // Not finished yet, so the next tick may send another request.
                                isRunning = false;
                            }
                        } else {
                            // An unsuccessful response is posted as an error but polling goes on.
                            errorLiveData.postValue(ApiException(beans.code, beans.msg))
                            isRunning = false;
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "startQueryLoop: ${e.message}")
                        statusLiveData.postValue(-999)
                        timer?.cancel()
                    }
                }
            }
        }, 1000, 2000)
    }


    /**
     * Stops polling and drops the cached bitmaps, details and context when the view model is
     * destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        detailMap.clear()
        bitmapCache.clear()
        context = null;
        timer?.cancel()
        LogUtils.d(TAG, "onCleared() called")
    }

    /**
     * STAGE codes are detector verdicts kept in stageLiveData; STATUS codes describe the create
     * flow in statusLiveData, which may also carry a stage code when startCreate reports why an
     * image was refused.
     */
    companion object {
        const val STAGE_THREAD_ERROR = 6;
        const val STAGE_IMAGE_TOO_SMALL = 14;
        const val STAGE_FACE_COUNTS_EXCEED_5 = 2;
        const val STAGE_HAVE_INVALID_FACE = 3;
        const val STAGE_NO_FACE = 1;

        const val STATUS_IDLE = 0
        const val STATUS_CREATE = -1;
        const val STATUS_UPLOAD_CHECK = 10;
        const val STATUS_GET_UPLOAD_SUCCESS = 11
        const val STATUS_SUBMIT_TO_SERVER = 12
        const val STATUS_QUERY_SUCCESS = 13;

        const val STATUS_SUCCESS = 999
        const val STATUS_CACHE = 9999
        const val STATUS_FAILURE = -999

        private const val TAG = "AiMakeUpViewModel"
        /**
         * Small only when both sides are under 512, so 500x600 is not small.
         */
        private fun isSmallBitmap(sourceBitmap: Bitmap): Boolean {
            return sourceBitmap.width < 512 && sourceBitmap.height < 512
        }

        /**
         * Writes the bitmap to a new timestamped file under the temporary directory and returns
         * it; the caller deletes it after uploading.
         */
        private fun compressToTempFile(sourceBitmap: Bitmap, ext: String?): File {
            val privatePath = FotorCommonDirUtils.getTemporaryPath()
            val path = File(privatePath, "segment_compress")
            if (!path.exists()) {
                path.mkdir()
            }
            // An ext containing "jpg" gives a JPEG file; anything else, including null, gives PNG.
            val fExt = if (ext != null && ext.contains("jpg")) "jpg" else "png"
            val file = File(path, System.currentTimeMillis().toString() + "copy." + fExt)
            if (file.exists()) {
                file.delete()
            }
            val newFile = file.createNewFile()
            if (!newFile) {
                // createNewFile returns false if the file could not be created as new, so the
                // upload stops with this exception.
                throw Exception("save super resolution file to private path failed")
            }
            var format = Bitmap.CompressFormat.JPEG
            if ("png".equals(fExt, ignoreCase = true)) {
                format = Bitmap.CompressFormat.PNG
            }
            var sourceBitmap = sourceBitmap

            // Example: 2048x1536 gives scales 0.5 and 0.667, and the smaller one, 0.5, is passed
            // to BitmapUtils.scaleBitmap so both sides fit within 1024.
            val max = 1024
            if (sourceBitmap.width > max || sourceBitmap.height > max) {
                val widthScale = max * 1.0f / sourceBitmap.width
                val heightScale = max * 1.0f / sourceBitmap.height
                val scale = widthScale.coerceAtMost(heightScale)
                sourceBitmap = BitmapUtils.scaleBitmap(sourceBitmap, scale)
            }
            // Quality 90 applies to JPEG; PNG compression ignores it.
            FileOutputStream(file).use { sourceBitmap.compress(format, 90, it) }
            return file
        }
    }

}
