/*
 * Generates AI backgrounds for a person cut-out. detectFace checks a bitmap for faces with ML Kit.
 * submit sizes a generation canvas, computes where the cut-out sits on it, uploads the mask to a
 * fetched upload URL and posts a generation task. startLoop then polls those tasks through
 * AiFeatureResultLogic. Results reach callers only through the MutableLiveData fields, posted from
 * background dispatchers, and creativeCache is the task list that submit merges into and the poll
 * replaces, both under a lock on that list.
 */
package com.caldebex.fotorsdk.editor.art.aibackground

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Log
import androidx.core.util.Consumer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiBackgroundSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.detector.DetectorPresets
import com.caldebex.fotorsdk.editor.feature.common.AiFeatureResultLogic
import com.caldebex.fotorsdk.oktransfer.TransferClient
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Dispatchers
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.SoftReference
import java.util.concurrent.CancellationException
import kotlin.math.max

class AiBackgroundViewModel : ViewModel() {

    companion object {
        private const val TAG = "AiBackgroundViewModel"

        private const val FUNCTION_NAME = "ai_background"
    }

    private val timeoutSeconds = 60
    /**
     * Tasks returned by generation and refreshed by polling; every write to it happens inside
     * synchronized(creativeCache).
     */
    private val creativeCache = arrayListOf<AiGeneratorCreativeDetail>()
    /**
     * Handles kept so stopLoop and cancelSubmit can cancel them; each is reset to null on cancel,
     * and submitJob also when that same job ends.
     */
    private var loopJob: Job? = null
    private var submitJob: Job? = null
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Receives null when a submit that is not generateMore gets no tasks back or fails; otherwise
     * a copy of the merged cache.
     */
    val submitResults = MutableLiveData<ArrayList<AiGeneratorCreativeDetail>?>()
    val loopResults = MutableLiveData<ArrayList<AiGeneratorCreativeDetail>>()
    val detectError = MutableLiveData<Throwable?>()
    /**
     * Posted only by the polling error callback in startLoop.
     */
    val submitError = MutableLiveData<Throwable>()
    /**
     * Posted by submit for any failure except cancellation.
     */
    val queryError = MutableLiveData<Throwable>()

    /**
     * Carries the non-empty second value of the pair returned by buildSubmitTasks.
     */
    val messageData = MutableLiveData<String?>()

    /**
     * Public map keyed by URL; getCachedBitmap reads it and clear() empties it.
     */
    val bitmapCache = hashMapOf<String, Bitmap>()

    /**
     * Returns null for an absent key, the same as a plain lookup would.
     */
    fun getCachedBitmap(url: String) = if (bitmapCache.containsKey(url)) {
        bitmapCache[url]
    } else null

    /**
     * Reports true to the callback only when ML Kit finds at least one face, and false for a null
     * or recycled bitmap or a detection failure. Detection is started from Dispatchers.Default,
     * and the answer always arrives on Dispatchers.Main.
     */
    fun detectFace(bitmap: Bitmap?, callback: Consumer<Boolean>) {
        // Every delivery path calls the callback directly, so it stays reachable until the result
        // is handed over. The reference below is cleared once used.
        val callbackRef = SoftReference(callback)
        viewModelScope.launch(Dispatchers.Default) {
            if (bitmap == null || bitmap.isRecycled) {
                // Every outcome is delivered through a separate launch on Dispatchers.Main, matching the
                // success and failure paths.
                viewModelScope.launch(Dispatchers.Main) {
                    callback.accept(false)
                    callbackRef.clear()
                }
                return@launch
            }
            // Rotation 0 means the bitmap is passed to detection exactly as stored.
            val image = InputImage.fromBitmap(bitmap, 0)

            // Detector options come from DetectorPresets; the client is closed once a success or
            // failure result has been delivered.
            val detector = FaceDetection.getClient(DetectorPresets.createDetector().getFaceModel())
            val task = detector.process(image)
            val successAction: (List<Face>) -> Unit = { faces ->
                viewModelScope.launch(Dispatchers.Main) {
                    callback.accept(faces.size > 0)
                    callbackRef.clear()
                    detector.close()
                }
            }
            // A failed detection is logged and treated as "no face" rather than surfaced as an
            // error.
            task.addOnSuccessListener(successAction).addOnFailureListener { e ->
                Log.e(TAG, "detectFace: ", e)
                viewModelScope.launch(Dispatchers.Main) {
                    callback.accept(false)
                    callbackRef.clear()
                    detector.close()
                }
            }
        }
    }

    /**
     * Empties the bitmap cache and cancels polling, but leaves any running submit and the
     * creativeCache contents in place.
     */
    fun clear() {
        bitmapCache.clear()
        stopLoop()
    }

    /**
     * Returns true only if a poll job existed and was still running; finished or absent jobs give
     * false.
     */
    fun stopLoop(): Boolean {
        val job = loopJob
        if (job != null) {
            val wasActive = job.isActive
            job.cancel()
            loopJob = null
            return wasActive
        }
        return false
    }

    /**
     * Same contract as stopLoop, for the generation request.
     */
    fun cancelSubmit(): Boolean {
        val job = submitJob
        if (job != null) {
            val wasActive = job.isActive
            job.cancel()
            submitJob = null
            return wasActive
        }
        return false
    }

    override fun onCleared() {
        clear()
        super.onCleared()
    }

    /**
     * Builds and sends one generation request on Dispatchers.IO. A success merges the new tasks
     * into creativeCache and posts submitResults; a failure posts queryError.
     */
    fun submit(
        maskBitmap: Bitmap?,
        personRectF: RectF,
        canvasRectF: RectF,
        ratio: Float,
        seriesId: String,
        backGroundId: String,
        genNum: Int,
        again: Boolean,
        generateMore: Boolean,
        unlockIndex: Int,
        showLoading: Boolean,
    ) {
        // A running poll replaces creativeCache with lists built from its older snapshot, so it is
        // stopped before new tasks are merged in.
        stopLoop()
        submitJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                if (showLoading) loadingState.postValue(true)
                // An unusable mask throws here, so it takes the same failure path as a failed
                // upload.
                if (maskBitmap == null || maskBitmap.isRecycled || maskBitmap.width <= 0 || maskBitmap.height <= 0) throw NullPointerException("maskBitmap == null")
                val bean = AiBackgroundSubmitBean().apply {
                    this.again = again
                    this.seriesId = seriesId
                    this.backGroundId = backGroundId
                    this.customAppName = "fotorApp-aiBackground"
                    this.pictureNums = genNum
                    // The longer side is fixed at 768: ratio 1.5 gives 768×512 and ratio 0.75
                    // gives 576×768, while ratio exactly 1 takes the else branch and gives
                    // 768×768.
                    if (ratio > 1) {
                        this.height = (768 / ratio).toInt()
                        this.width = 768
                    } else {
                        this.height = 768
                        this.width = (768 * ratio).toInt()
                    }
                    this.canvasSizes = floatArrayOf(this.width.toFloat(), this.height.toFloat())
                    // Identity matrix with its translation at the canvas centre, for example (384,
                    // 256) on a 768×512 canvas.
                    this.bgTransform = floatArrayOf(
                        1f, 0f,
                        0f, 1f,
                        (this.width / 2).toFloat(), (this.height / 2).toFloat()
                    )
                }
                // Affine transform placing the person cut-out on the generation canvas
                val originScale =
                    max(bean.width, bean.height).toFloat() / max(canvasRectF.width(), canvasRectF.height())
                // originScale maps editor canvas units to generation pixels. An editor canvas of
                // 1080×720 and a 768×512 target give 768 / 1080 ≈ 0.711.
                val maxBitmapLarge = max(maskBitmap.width, maskBitmap.height).toFloat()
                val maxPersonLarge = max(personRectF.width(), personRectF.height())
                // The maxBitmapLarge terms cancel, leaving maxPersonLarge × originScale,
                // multiplied by maxBitmapLarge / 768 when the mask's longer side exceeds 768. A
                // person side of 540 with a 1536 mask gives 540 × 0.711 × 2 ≈ 768; with a 600 mask
                // the result is ≈ 384.
                val scale = maxPersonLarge / maxBitmapLarge * originScale * maxBitmapLarge *
                    (if (maxBitmapLarge > 768f) maxBitmapLarge / 768f else 1f) / maxBitmapLarge
                // The translation is the person's centre relative to the canvas origin, scaled. A
                // person at left 270 with width 540 on a canvas at left 0 gives x = 540 × 0.711 ≈
                // 384.
                val x = (personRectF.left - canvasRectF.left + personRectF.width() / 2f) * originScale
                val y = (personRectF.top - canvasRectF.top + personRectF.height() / 2f) * originScale
                bean.sourceTransform = floatArrayOf(scale, 0f, 0f, scale, x, y)
                // Yields (upload key, local path of the compressed copy), or null when the upload
                // path request or the PUT is rejected.
                val info = uploadImage(maskBitmap, false)
                if (info != null) {
                    bean.originalImageUrl = info.first
                    // The name is the file name of the local compressed copy, falling back to the
                    // current time in milliseconds.
                    bean.pictureName =
                        info.second?.split("/")?.lastOrNull() ?: System.currentTimeMillis().toString()
                } else {
                    AnalyticsHub.reportEditorFeatureResult(
                        FUNCTION_NAME,
                        false,
                        "uploadImage"
                    )
                    throw NullPointerException("uploadImage == null")
                }

                // Transport or parsing failures are reported with their error code, then rethrown
                // to the outer catch.
                val response = try {
                    FotorApiManager.getInstance().api.generateBackground(bean)
                } catch (e: Exception) {
                    AnalyticsHub.reportEditorFeatureResult(
                        FUNCTION_NAME,
                        false,
                        "submitTask_${AnalyticsHub.errorCodeOf(e)}"
                    )
                    throw e
                }
                if (response.isSuccess) {
                    synchronized(creativeCache) {
                        handleResults(response.data, generateMore, unlockIndex)
                    }
                } else {
                    AnalyticsHub.reportEditorFeatureResult(
                        FUNCTION_NAME,
                        false,
                        "submitTask_${response.code}"
                    )
                    throw ApiException(response.code, response.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Cancellation from cancelSubmit, stopping or the ViewModel scope surfaces as a
                // coroutine cancellation exception of this type, so nothing is posted for it.
                if (e !is CancellationException) {
                    handleResults(null, generateMore, unlockIndex)
                    if (showLoading) loadingState.postValue(false)
                    queryError.postValue(e)
                }
            } finally {
                // Only clears the field when it still refers to this coroutine's job, so a newer
                // submit launched meanwhile keeps its handle.
                if (submitJob === coroutineContext[Job]) submitJob = null
            }
        }
    }

    private fun handleResults(
        resultList: List<AiGeneratorSubmitResp>?,
        generateMore: Boolean,
        unlockIndex: Int,
    ) {
        // With generateMore the list already shown stays untouched; otherwise null tells observers
        // that nothing was produced.
        if (resultList == null || resultList.isEmpty()) {
            if (!generateMore) submitResults.postValue(null)
            return
        }
        // buildSubmitTasks updates creativeCache in place, using generateMore as its replace flag
        // and unlockIndex as its index; a null result means nothing is posted.
        val pair = AiFeatureResultLogic.buildSubmitTasks(
            listTasks = resultList,
            submitTasks = creativeCache,
            replace = generateMore,
            index = unlockIndex
        ) ?: return

        // A copy is posted, so observers never share the list that later merges and polls mutate.
        submitResults.postValue(ArrayList(creativeCache))
        if (!pair.second.isNullOrEmpty()) messageData.postValue(pair.second)

    }

    /**
     * Runs in two steps: it asks for an upload path, then PUTs a compressed PNG copy to it.
     * Path-request exceptions are reported and rethrown, while rejected responses and PUT
     * exceptions yield null.
     */
    private suspend fun uploadImage(bitmap: Bitmap?, transparent: Boolean): Pair<String, String?>? {
        val client = TransferClient.CLIENT
        val uploadPath = try {
            ApiManager.getInstance().nftApi.getUploadPath("png")
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsHub.reportEditorFeatureResult(
                FUNCTION_NAME,
                false,
                "getUploadImageUrl_${AnalyticsHub.errorCodeOf(e)}"
            )
            throw e
        }
        when {
            !uploadPath.isSuccess -> {
                AnalyticsHub.reportEditorFeatureResult(
                    FUNCTION_NAME,
                    false,
                    "getUploadImageUrl_${uploadPath.code}"
                )
                return null
            }
            else -> {
                val url = uploadPath.data?.uploadUrl
                // The copy is written under the temporary directory, shrunk to at most 768 on its
                // longer side.
                val bitmapFile = if (bitmap != null) saveCompressedCopy(bitmap, "png", transparent) else null
                val request = buildUploadRequest(url ?: "", bitmapFile ?: File(""))
                try {
                    // A blocking OkHttp call; it runs on the IO dispatcher that submit launched.
                    val response = client.newCall(request).execute()
                    if (!response.isSuccessful) {
                        AnalyticsHub.reportEditorFeatureResult(
                            FUNCTION_NAME,
                            false,
                            "uploadImage"
                        )
                        response.close()
                        return null
                    }

                    response.close()
                    // Returns the upload key from the path response, not the upload URL, together
                    // with the local file path.
                    return Pair<String, String?>(uploadPath.data?.key ?: "", bitmapFile?.absolutePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return null
            }
        }
    }

    /**
     * A suffix containing "/" is treated as a MIME type: "image/jpeg" splits into ["image",
     * "jpeg"], giving a .jpeg file compressed as JPEG. Any other suffix, including null, gives
     * PNG.
     */
    private fun saveCompressedCopy(bitmap: Bitmap, suffix: String?, transparent: Boolean): File {
        val tempDir = File(FotorCommonDirUtils.getTemporaryPath(), "segment_compress")
        if (!tempDir.exists()) tempDir.mkdir()
        val extension = if (suffix?.contains("/") == true) {
            "/".toRegex().split(suffix, 0).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        } else {
            "png"
        }
        // The millisecond timestamp keeps names apart, and any existing file with the same name is
        // deleted first.
        val tempFile = File(tempDir, "${System.currentTimeMillis()}copy.$extension")
        if (tempFile.exists()) tempFile.delete()
        if (!tempFile.createNewFile()) throw Exception("save super resolution file to private path failed")
        val format = if ("png".equals(extension, true)) Bitmap.CompressFormat.PNG
        else Bitmap.CompressFormat.JPEG

        // Bitmaps with a side over 768 are rescaled by a factor that coerceAtMost derives from 768 /
        // width and 768 / height. The scale in submit assumes this shrink.
        val bitmapCopy = if (bitmap.width > 768 || bitmap.height > 768) {
            // The smaller factor keeps both sides within 768: 1536×1024 gives min(0.5, 0.75) =
            // 0.5, so the copy is 768×512.
            val scale = (768f / bitmap.width).coerceAtMost(768f / bitmap.height)
            BitmapUtils.scaleBitmap(bitmap, scale)
        } else {
            bitmap
        }
        // Quality 90 only affects JPEG, since Android ignores the quality hint for PNG.
        FileOutputStream(tempFile).use { bitmapCopy.compress(format, 90, it) }
        return tempFile
    }

    /**
     * Sends the file with PUT and a fixed image/png Content-Type header.
     */
    private fun buildUploadRequest(uploadUrl: String, bitmapFile: File): Request {
        val body = buildMultipartBody(bitmapFile)
        return Request.Builder()
            .url(uploadUrl)
            .put(body)
            .addHeader("Content-Type", "image/png")
            .build()
    }

    /**
     * Returns the file body whose media type comes from the path's extension.
     */
    private fun buildMultipartBody(bitmapFile: File): RequestBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val filePath = bitmapFile.absolutePath
        val fileType = guessMimeType(filePath)
        val body: RequestBody = bitmapFile.asRequestBody(fileType.toMediaTypeOrNull())
        builder.addPart(body)
        return body
    }

    private fun guessMimeType(filePath: String): String {
        // Only the last dot-separated segment is checked, case-insensitively: "a.PNG" maps to
        // image/png, and anything else, including "a.jpeg", maps to image/jpeg.
        val types = filePath.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return when {
            types[types.size - 1].equals("png", true) -> "image/png"
            else -> "image/jpeg"
        }
    }

    /**
     * Polls the status of the current tasks on Dispatchers.IO. Each update replaces creativeCache
     * and posts loopResults, and errors post loadingState false, the latest cache and submitError.
     */
    fun startLoop() {
        stopLoop()
        loopJob = viewModelScope.launch(Dispatchers.IO) {
            // The snapshot is taken once, so tasks merged in after this point are not polled by
            // this job.
            val currentCreativeCache = synchronized(creativeCache) { ArrayList(creativeCache) }
            // runBlocking adapts the suspend API to the plain function querySubmitTasks expects.
            // An HTTP failure returns null, and a business failure returns its code, or "-1" when
            // the body is missing, with null details.
            val queryHandler: (String) -> AiFeatureResultLogic.QueryTasksResult? = {
                runBlocking {
                    val result = FotorApiManager.getInstance().api.getBackgroundPictureUrls(it)
                    if (result.isSuccessful) {
                        val response = result.body()
                        if (response?.isSuccess == true) {
                            AiFeatureResultLogic.QueryTasksResult(
                                businessCode = response.code,
                                taskDetails = ArrayList(response.data ?: emptyList())
                            )
                        } else {
                            AnalyticsHub.reportEditorFeatureFailure(
                                FUNCTION_NAME,
                                false,
                                "getResult_${response?.code ?: "-1"}"
                            )

                            AiFeatureResultLogic.QueryTasksResult(
                                businessCode = result.body()?.code ?: "-1",
                                taskDetails = null
                            )
                        }
                    } else {
                        AnalyticsHub.reportEditorFeatureFailure(
                            FUNCTION_NAME,
                            false,
                            "getResult_${result.code()}"
                        )
                        null
                    }
                }
            }
            AiFeatureResultLogic.querySubmitTasks(
                tasks = currentCreativeCache,
                queryTasksCall = { queryHandler(it) },
                onSubmitTasksChange = { list ->
                    if (list == null) return@querySubmitTasks
                    synchronized(creativeCache) {
                        // The cache is replaced as a whole with the polled list, inside the same
                        // lock that submit's merge uses.
                        creativeCache.clear()
                        creativeCache.addAll(list)
                        loopResults.postValue(ArrayList(creativeCache))
                    }
                },
                onSubmitTasksError = { e ->
                    loadingState.postValue(false)
                    synchronized(creativeCache) { loopResults.postValue(ArrayList(creativeCache)) }
                    submitError.postValue(e)
                    AnalyticsHub.reportEditorFeatureFailure(
                        FUNCTION_NAME,
                        false,
                        "getResult_${AnalyticsHub.errorCodeOf(e)}"
                    )
                }
            )
        }
    }
}
