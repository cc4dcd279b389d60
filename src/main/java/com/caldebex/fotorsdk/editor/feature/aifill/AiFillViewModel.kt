/*
 * Runs the AI replace editor feature: it uploads the source, mask and cut-out bitmaps, submits a
 * generation task, polls the task results, serves rotating prompt suggestions, and keeps a local
 * prompt history. The work goes from submit through uploadImage2, which signs, compresses and PUTs
 * each image, to submitAiReplacer, whose task list the caller passes to addSubmittedTasks. That
 * call adds a pending entry per task and starts a timer that queries unfinished task IDs until
 * none remain. Results, errors and loading state reach the UI only through LiveData. The shared
 * creativeDetails list is locked wherever it is changed.
 */
package com.caldebex.fotorsdk.editor.feature.aifill

import android.accounts.NetworkErrorException
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ResponseCodes
import com.caldebex.fotorsdk.api.pojo.AiChangerGroupResp
import com.caldebex.fotorsdk.api.pojo.AiChangerSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend
import com.caldebex.fotorsdk.api.pojo.BackGround
import com.caldebex.fotorsdk.oktransfer.TransferClient
import com.caldebex.fotorsdk.paid.GsonProvider
import com.caldebex.fotorsdk.utils.ApiExceptionHelper
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils
import com.google.gson.reflect.TypeToken
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.Timer
import java.util.TimerTask

class AiFillViewModel : ViewModel() {
    val errorLiveData = MutableLiveData<Throwable>()
    val submitResultLiveData = MutableLiveData<List<AiGeneratorSubmitResp>>()
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Holds one entry per generation task, plus any experience item, in the order added. The timer
     * thread reads it and queryTaskInfo replaces entries in place by taskId, so changes are made
     * inside synchronized(creativeDetails).
     */
    val creativeDetails = mutableListOf<AiGeneratorCreativeDetail>()
    val creativeDetailsLiveData = MutableLiveData<List<AiGeneratorCreativeDetail>>()
    /**
     * Only one polling timer is kept; startPolling cancels the previous one and onCleared cancels
     * the last.
     */
    private var loopTimer: Timer? = null

    val exampleLiveData = MutableLiveData<List<BackGround>>()
    var selectedBackGround: BackGround? = null
        private set

// history
    val historyLiveData = MutableLiveData<MutableList<BackGround>>()

    /**
     * Holds the id of the last suggestion returned by getRecommendations, so the next call
     * continues after it; null or empty means start from the first item.
     */
    private var paginationId: String? = ""

    fun setSelectedBackGroundItem(backGround: BackGround?) {
        selectedBackGround = backGround
    }

    /**
     * Gets a signed upload URL and key, compresses the bitmap to a temp file, then PUTs it. It
     * returns (server key, local temp path) on a 2xx response and null on any other status. It
     * throws if signing fails or the upload call itself throws.
     */
    private suspend fun uploadImage2(bitmap: Bitmap?, isAllPhoto: Boolean): Pair<String?, String?>? {
        val client = TransferClient.CLIENT
        Log.d(TAG, "uploadImage() called with: bitmap = $bitmap, isAllPhoto = $isAllPhoto")
        val group = try {
            FotorApiManager.getInstance().api.signImage("jpg")
        } catch (e: Exception) {
            AnalyticsHub.reportEditorFeatureFailure(
                "ai_replace",
                false,
                "getUploadImageUrl_" + AnalyticsHub.errorCodeOf(e)
            )
            // Both a thrown signing call and an unsuccessful sign response are reported to
            // analytics and turned into the same exception, which submit's outer catch posts to
            // errorLiveData.
            throw NullPointerException("uploadImage==null")
        }
        if (group != null && !group.isSuccess) {
            AnalyticsHub.reportEditorFeatureResult(
                "ai_replace",
                false,
                "getUploadImageUrl_${group.code}"
            )
            throw NullPointerException("uploadImage==null")
        }
        val data = group?.data
        val uploadUrl = data?.uploadUrl
        LogUtils.d(TAG, "uploadImage() called with: bitmap = $bitmap, isAllPhoto = $isAllPhoto")
        val outputFile = bitmap?.let {
            compressToTempFile(it, "jpg", isAllPhoto)
        }
        try {
            // The call is blocking because it runs on submit's IO coroutine, and submit needs each
            // key before it builds the request.
            val response = client.newCall(buildUploadRequest(uploadUrl ?: "", outputFile ?: File(""))).execute()
            //同步请求是为了等待多张图片上传完成后再提交任务
            if (response.isSuccessful) {
                response.close()
                return Pair(data?.key, outputFile?.absolutePath)
            } else {
                response.close()
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsHub.reportEditorFeatureResult("ai_replace", false, "uploadImage")
            throw e
        }
    }
    private fun buildUploadRequest(url: String, file: File): Request {
        val requestBody = createRequestBody(file)
        return Request.Builder()
            .url(url)
            .put(requestBody)
            .addHeader("Content-Type", "image/jpeg")
            .build()
    }
    /**
     * Writes the bitmap into a segment_compress folder under the temporary directory, downscaled
     * so neither side exceeds 1024 (whole photo) or 2048 (cut-out), at quality 90.
     */
    private fun compressToTempFile(bitmap: Bitmap, s: String?, isAllPhoto: Boolean): File {
        //先把文件压缩到自己的临时目录
        val saveDirPath = File(FotorCommonDirUtils.getTemporaryPath(), "segment_compress")
        if (!saveDirPath.exists()) {
            saveDirPath.mkdir()
        }
        // The extension is "jpg" unless the argument contains a slash. For "image/png" the split
        // gives ["image","png"], and index 1 yields "png", which then selects PNG output.
        val dotLastIndex = s.orEmpty().let {
            if (it.contains("/")) {
                it.split("/").let { splitPath ->
                    val end = splitPath.indexOfLast { it.isNotEmpty() } + 1
                    splitPath.take(end)[1]
                }
            } else {
                "jpg"
            }
        }
        // The millisecond timestamp makes each name unique per call, for example "123copy.jpg". A
        // leftover file with the same name is deleted before createNewFile.
        val outputFilePath = File(saveDirPath, System.currentTimeMillis().toString() + "copy." + dotLastIndex)

        if (outputFilePath.exists()) {
            LogUtils.d("delete file:", outputFilePath.delete())
        }
        if (!outputFilePath.createNewFile()) {
            throw Exception("save super resolution file to private path failed")
        }
        outputFilePath.outputStream().use {
            var resizeBitmap = bitmap
            // Example: 3000x1500 with maxDim 2048 gives min(0.683, 1.365) = 0.683, so the longer
            // side becomes about 2048 and the aspect ratio is kept.
            val maxDim: Int = (if (isAllPhoto) 1024 else 2048)
            if (bitmap.width > maxDim || bitmap.height > maxDim) {
                resizeBitmap = BitmapUtils.scaleBitmap(
                    bitmap, minOf(
                        (1.0f * maxDim) / bitmap.width,
                        (1.0f * maxDim) / bitmap.height
                    )
                )
            }
            resizeBitmap.compress(
                if ("png".equals(dotLastIndex, true))
                    Bitmap.CompressFormat.PNG
                else Bitmap.CompressFormat.JPEG, 90, it
            )
        }
        return outputFilePath
    }
    /**
     * Returns the factor that fits the larger side inside maxDim, or 1 when both sides already
     * fit. Example: 4000x3000 at 2048 gives min(0.512, 0.683) = 0.512, about 2048x1536.
     */
    private fun computeScale(
        bitmap: Bitmap,
        maxDim: Int
    ): Float {
        return if (bitmap.width > maxDim || bitmap.height > maxDim) {
            minOf(
                (1.0f * maxDim) / bitmap.width,
                (1.0f * maxDim) / bitmap.height
            )
        } else {
            1.0f
        }
    }
    private fun createRequestBody(file: File): RequestBody {
        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val requestBody = file.asRequestBody(mimeTypeOf(file.absolutePath).toMediaTypeOrNull())
        multipartBuilder.addPart(requestBody)

        return requestBody
    }
    /**
     * Uses the text after the last dot: "a.png" gives image/png. Every other extension, including
     * jpg, gives image/jpeg.
     */
    private fun mimeTypeOf(path: String): String {
        val splitPath = path.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val dotLastIndex = splitPath[splitPath.size - 1]
        return if (dotLastIndex.equals("png", true))
            "image/png"
        else "image/jpeg"
    }

    /**
     * Polls on a daemon thread named queryTaskInfo: the first tick is after 1 s, then every 3 s.
     */
    private fun startPolling() {
        loopTimer?.cancel()

        val timer = Timer("queryTaskInfo", true)
        timer.schedule(object : TimerTask() {
            override fun run() {
                // 提取尚未完成的ID
                val taskIdStr = synchronized(creativeDetails) {
                    creativeDetails
                        .filter { !it.isSuccess() && !it.isFailure() }
                        .joinTo(StringBuilder(), ",") { it.taskId ?: "" }
                }

                Log.d(TAG, "startLoopResult() called 轮询的TaskId =$taskIdStr")
                // When every task has finished, this TimerTask cancels itself and polling stops.
                if (taskIdStr.isBlank()) {
                    this.cancel()
                    return
                }

                queryTaskInfo(taskIdStr.toString())
            }
        }, 1000, 3000)
        loopTimer = timer
    }

    /**
     * Each tick starts a separate IO coroutine. An HTTP failure or a body that is not successful
     * throws and is handled in the catch below.
     */
    private fun queryTaskInfo(taskIdStr: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = FotorApiManager.getInstance().api.getCreativeTasks(taskIdStr)
                if (!response.isSuccessful) throw NetworkErrorException()
                if (response.body()?.isSuccess != true) {
                    throw ApiException(response.body()?.code, response.body()?.msg)
                }
                // Returned details replace the entry with the same taskId. The list is published
                // on the main thread so observers see it through value rather than postValue.
                withContext(Dispatchers.Main) {
                    Log.d(TAG, "queryTaskInfo() called response=$response")
                    response.body()?.data?.forEach {
                        val taskId = it?.taskId ?: ""
                        synchronized(creativeDetails) {
                            val index = creativeDetails.indexOfFirst { item -> item.taskId == taskId }
                            // A returned task whose ID is not in the list, or a null entry, is
                            // ignored.
                            if (index > -1 && it != null) {
                                creativeDetails[index] = it
                            }
                        }
                    }
                    creativeDetailsLiveData.value = creativeDetails
                    loadingLiveData.postValue(true)
                }
            } catch (e: Exception) {
                // A polling failure only clears loading. The error reaches observers only when the
                // code means the login has expired, so short network failures do not stop the
                // timer.
                loadingLiveData.postValue(false)
                if (e is ApiException && ResponseCodes.isLoginExpired(e.code)) {
                    errorLiveData.postValue(e)
                }
            }
        }
    }

    /**
     * Shrinks all three bitmaps by one shared scale, uploads them, and builds the request. It
     * posts the task list on success, or null plus the error on any failure. Uploads run one after
     * another on the IO dispatcher.
     */
    fun submit(genNum: Int, prompts: String, sourceBitmap: Bitmap,
               maskBitmap: Bitmap, cutOriBitmap: Bitmap, isAllPhoto: Boolean,
               cutMaskRectF: RectF, modelV2: Boolean, freeGenerate: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The scale comes from the source bitmap alone and is applied to the mask and
                // cut-out too, so pixel positions stay aligned across the three images and the
                // mask rect below.
                val resizeOriginScale: Float = computeScale(sourceBitmap, if (isAllPhoto) 1024 else 2048)
                Log.d(TAG, "submit() called resizeOriginScale=$resizeOriginScale")
                //依然保持上传图片原始比例
                val originResize = BitmapUtils.scaleBitmap(sourceBitmap, resizeOriginScale)
                val maskResize = BitmapUtils.scaleBitmap(maskBitmap, resizeOriginScale)
                val cutOriResize = BitmapUtils.scaleBitmap(cutOriBitmap, resizeOriginScale)

                val bean = AiChangerSubmitBean()
                bean.pictureNums = genNum
                bean.prompt = prompts
                bean.upscalingResize = 1F
                // A whole-photo edit reports the source size; a partial edit reports the cut-out
                // size.
                bean.originalWidth = (if (isAllPhoto) originResize.width else cutOriResize.width)
                bean.originalHeight = (if (isAllPhoto) originResize.height else cutOriResize.height)
                bean.customAppName = "fotorApp-aiChanger-aiReplacer"
                // This later assignment is the one sent: 2 for whole-photo edits, 1 otherwise.
                bean.upscalingResize = (if (isAllPhoto) 2F else 1F)
                bean.version = (if (modelV2) 2 else 1)
                bean.method = (if (freeGenerate) "free" else "credits")

                // The source and mask are always uploaded. The cut-out is uploaded only for a
                // partial edit and then becomes originalImageUrl in place of the source key.
                var uploadImageResult = uploadImage2(originResize, isAllPhoto)
                var uploadImageMaskResult = uploadImage2(maskResize, isAllPhoto)

                LogUtils.d(TAG, "submit() called")
                if (isAllPhoto) {
                    bean.originalImageUrl = uploadImageResult?.first
                } else {
                    val uploadCutOriImageResult = uploadImage2(cutOriResize, isAllPhoto)
                    if (uploadCutOriImageResult == null) {
                        AnalyticsHub.reportEditorFeatureResult("ai_replace", false, "uploadImage")
                        throw NullPointerException("uploadCutOriImageMask==null")
                    }
                    bean.originalImageUrl = uploadCutOriImageResult.first
                }
                if (uploadImageMaskResult == null) {
                    AnalyticsHub.reportEditorFeatureResult("ai_replace", false, "uploadImage")
                    throw NullPointerException("uploadImageMask==null")
                }
                bean.partialMaskUrl = uploadImageMaskResult.first
                // The picture name is the mask's local temp file name, for example
                // ".../segment_compress/123copy.jpg" gives "123copy.jpg"; a path without a slash
                // gives "empty".
                bean.pictureName = uploadImageMaskResult.second.orEmpty().let {
                    if (it.lastIndexOf("/") > -1)
                        it.substring(it.lastIndexOf("/") +1)
                    else "empty"
                }

                LogUtils.d(TAG, "submit() called")
                if (uploadImageResult == null) {
                    AnalyticsHub.reportEditorFeatureResult("ai_replace", false, "uploadImage")
                    throw NullPointerException("uploadImage==null")
                }
                // Metadata carries the source key and a rect in the scaled source's pixels. For a
                // whole photo the rect covers the full mask. Otherwise the cut rect is multiplied
                // by the same scale: left 1000 at 0.512 becomes 512.
                bean.metadata = AiChangerSubmitBean.MetaDataObj(uploadImageResult.first, if (isAllPhoto)
                    AiChangerSubmitBean.Rect(0, 0, maskResize.width, maskResize.height) else
                    AiChangerSubmitBean.Rect((cutMaskRectF.left * resizeOriginScale).toInt(),  //传大图的rect
                        (cutMaskRectF.top * resizeOriginScale).toInt(),
                        (cutMaskRectF.width() * resizeOriginScale).toInt(),
                        (cutMaskRectF.height() * resizeOriginScale).toInt()), !isAllPhoto)

                val response = try {
                    FotorApiManager.getInstance().api.submitAiReplacer(bean)
                } catch (e: Exception) {
                    Log.e(TAG, "submit: ", e)
                    AnalyticsHub.reportEditorFeatureResult("ai_replace", false, "submitTask_" + AnalyticsHub.errorCodeOf(e))
                    if (e is ApiException)
                        ApiExceptionHelper.INSTANCE.parseAction(e)
                    throw e
                }
                // A response that is not successful is reported with its code and rethrown as
                // ApiException, so the catch below posts null and the error.
                if (!response.isSuccess) {
                    AnalyticsHub.reportEditorFeatureResult("ai_replace", false, "submitTask_${response.code}")
                    throw ApiException(response.code, response.msg)
                }
                submitResultLiveData.postValue(response.data)
            } catch (e: Exception) {
                e.printStackTrace()
                submitResultLiveData.postValue(null)
                errorLiveData.postValue(e)
            }
        }
    }

    /**
     * Adds a finished-looking item with status 1 and the given image, without polling. Observers
     * get a copy of the list.
     */
    fun addExperienceItem(imageUri: String) {
        val aiGeneratorItem = AiGeneratorCreativeDetail().apply {
            taskId = "experience"
            status = 1
            imageLoaded = true
            pictureUrl = imageUri
        }
        synchronized(creativeDetails) { creativeDetails.add(aiGeneratorItem) }
        creativeDetailsLiveData.value = ArrayList(creativeDetails)
    }

    /**
     * Turns the examples into suggestions and returns them five at a time, wrapping around the
     * end. With 12 items, calls return 0–4, 5–9, then 10,11,0,1,2, then 3–7. If the stored id is
     * not found, the index stays 0.
     */
    fun getRecommendations(reset: Boolean): List<AiGeneratorToolRecommend> {
        val prompts = mutableListOf<AiGeneratorToolRecommend>()
        val exampleBackGrounds: List<BackGround> = exampleLiveData.value ?: return ArrayList()
        for (item in exampleBackGrounds) {
            prompts.add(AiGeneratorToolRecommend(item.content).apply {
                title = item.title
                id = item.id
                this.content = item.content
                strength = item.strength
            })
        }
        // With five or fewer examples the whole list is returned every time and paginationId is
        // left untouched.
        if (prompts.size <= 5) {
            return prompts
        }
        if (reset) paginationId = null
        if (paginationId.isNullOrEmpty()) {
            paginationId = prompts[4].id
            return prompts.subList(0, 5)
        } else {
            var index = 0
            prompts.forEachIndexed { i, aiGeneratorToolRecommend ->
                if (aiGeneratorToolRecommend.id == paginationId)
                    index = i + 1
            }
            //search from startIndex for 5 items
            if (prompts.size - index >= 5) {
                paginationId = prompts[index + 4].id
                return prompts.subList(index, index + 5)
            } else {
                // Example: index 10 of 12 gives offset 3, so items 10–11 come first, then 0–2, and
                // item 2 becomes the new marker.
                val offset = index + 5 - prompts.size
                val newPrompts = prompts.subList(index, prompts.size)
                val firstFew = prompts.subList(0, offset)
                paginationId = prompts[offset -1].id
                return newPrompts + firstFew
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        loopTimer?.cancel()
        loopTimer = null
    }

    /**
     * Adds a pending entry with status 0 for each submitted task, publishes a copy on the caller's
     * thread, and restarts polling. It must run on the main thread because it sets value directly.
     */
    fun addSubmittedTasks(response: MutableList<AiGeneratorSubmitResp>) {
        response.forEach {
            val aiGeneratorItem = AiGeneratorCreativeDetail().apply {
                taskId = it.taskId ?: ""
                status = 0
                waitTime = it.waitTime
            }
            synchronized(creativeDetails) { creativeDetails.add(aiGeneratorItem) }
        }
        creativeDetailsLiveData.value = ArrayList(creativeDetails)

        startPolling()
    }

    companion object {
        const val CACHE_TOKEN_KEY = "sp_ai_fill_history_prompts"
        const val TAG = "AiFillViewModel"
    }

    /**
     * Puts a prompt first in the history unless one with the same content is already there, keeps
     * at most 10, and saves the list as JSON. A duplicate changes neither the order nor the stored
     * list.
     */
    fun addHistory2(item: BackGround?) {
        item ?: return
        var cache = (historyLiveData.value
            ?: mutableListOf())

        // Duplicates are matched on content only; title, id and strength are not compared.
        val index = cache.indexOfFirst { it.content.equals(item.content) }
        if (index < 0) {
            cache.add(0, item)
            if (cache.size > 10) {
                cache = cache.subList(0, 10)
            }
            historyLiveData.value = cache

            val cachedValue = GsonProvider.getGson().toJson(cache)
            Log.d(TAG, "addHistory() called with: item = $item toJson=$cachedValue")
            SPUtils.getInstance().put(CACHE_TOKEN_KEY, cachedValue)
        }
    }

    /**
     * Reads the saved JSON on IO and posts it as the history. A read or parse failure is printed
     * and the history is left as it was.
     */
    fun loadHistory3() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val cachedValue = SPUtils.getInstance().getString(CACHE_TOKEN_KEY)
                Log.d(TAG, "loadHistory() called historyStr=$cachedValue")
                val data: List<BackGround> = GsonProvider.getGson().fromJson(cachedValue, object : TypeToken<List<BackGround?>?>() {}.type)
                historyLiveData.postValue(data.toMutableList())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Loads the example groups and merges every group's backgrounds into one list in order. The
     * list is posted only on a successful response; errors are printed and not shown.
     */
    fun requestExample() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = FotorApiManager.getInstance().api.aiChangerGroup("aiChanger_ai_replacer")
                if (response.isSuccess) {
                    val list = ArrayList<BackGround>()
                    (response.data as AiChangerGroupResp).list?.forEach {
                        it.backGroundList?.forEach {
                            list.add(it)
                        }
                    }

                    exampleLiveData.postValue(list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
