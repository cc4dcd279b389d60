/*
 * Drives an AI image-changer screen: it uploads bitmaps through a signed PUT flow, submits
 * whole-photo or masked-region change requests, and fetches object segmentation masks by uploading
 * a photo and then polling a mask JSON URL. All network work runs in viewModelScope on
 * Dispatchers.IO and reports back only through MutableLiveData fields via postValue, so observers
 * receive loading, result and error signals on the main thread. The prompt and chosen background
 * are held here and read when startChanger builds its request, so setBackground and setPrompt must
 * run before it. Segment results are later edited in place by updateItem2 and deselectAll and
 * re-posted.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import androidx.emoji2.viewsintegration.ngD.mdfvc
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.api.AiChangerGenResp
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiChangerSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.BackGround
import com.caldebex.fotorsdk.api.pojo.ObjectInfoItem
import com.caldebex.fotorsdk.api.pojo.ObjectInfoItemItem
import com.caldebex.fotorsdk.oktransfer.TransferClient
import com.caldebex.fotorsdk.paid.GsonProvider
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import kotlin.math.min

class AIChangerViewModel : ViewModel() {
    /**
     * Longest side, in pixels, allowed for saved temp images; saveBitmapToTempFile scales larger
     * bitmaps with the smaller of the two side ratios, e.g. 2048x1536 gives min(0.5, 0.667) = 0.5.
     */
    private val maxImageSize = 1024
    private val logTag = "AIChangerViewModel"
    /**
     * Segment items whose area is below this are dropped from the polled mask list before it is
     * posted.
     */
    val minArea = 1000
    /**
     * Upper bound on upload attempts in startSegmentNetwork while the server keeps answering 424.
     */
    val maxRetries = 3

    /**
     * First is true for a fresh server result and false when updateItem2 or deselectAll re-post
     * the same list after changing selection; second holds the item list.
     */
    val objectInfoLiveData = MutableLiveData<Pair<Boolean, ObjectInfoItem?>>()
    /**
     * Receives both exceptions thrown during segmentation and non-404 polling failures.
     */
    val segmentErrorLiveData = MutableLiveData<Throwable>()

    // 道具背景
    val backgroundLiveData = MutableLiveData<BackGround?>()

    // 网络图片加载
    val loadingLiveData = MutableLiveData<Boolean>()

    // changer结果图
    val changerResultLiveData = MutableLiveData<List<AiChangerGenResp>>()

    // changer错误信息
    val changerErrorLiveData = MutableLiveData<Throwable>()


    //changer的prompt
    private var prompt: String = ""


    /**
     * Defaults to 2; hasStrength treats zero and negative values as no strength. startChanger
     * takes its own strength argument and does not read this field.
     */
    private var strength: Int = 2

    fun setStrength(strength: Int) {
        this.strength = strength
    }

    fun getStrength(): Int {
        return strength
    }

    fun hasStrength():Boolean{
          return strength > 0
    }

    /**
     * Uploads the original bitmap first, then either submits the whole photo or, when isAllPhoto
     * is false, uploads the cropped region and its mask and submits an inpainting request.
     * loadingLiveData goes true at start and false on success or on any exception, which is posted
     * to changerErrorLiveData instead of being thrown.
     */
    fun startChanger(
        isAllPhoto: Boolean,
        originBitmap: Bitmap,
        strength: Int,
        genNumber: Int,
        cutMaskBitmap: Bitmap?,
        cutOriBitmap: Bitmap?,
        rect: Rect?,
        mUsePart: Boolean,
    ) {
        // 开始异步任务
        viewModelScope.launch(Dispatchers.IO) {
            try {
                loadingLiveData.postValue(true)
                //通过strength来控制参数
                val requestBean =
                    AiChangerSubmitBean().apply {
                        pictureNums = genNumber
                        originalWidth = originBitmap.width
                        originalHeight = originBitmap.height
                        // Both strength and weight receive the same passed value.
                        this.strength = strength
                        weight = strength
                        // Reads the current background synchronously; presetId is null when none
                        // was set.
                        presetId = backgroundLiveData.value?.id
                    }
                requestBean.prompt = prompt
                // 先上传原图
                val originUrlPair = uploadImage(originBitmap)
                val originUrl: String? = originUrlPair?.first
                val originPath = originUrlPair?.second ?: ""
                // Takes the text after the last slash of the local temp path, e.g. a path ending
                // in /123copy.jpg gives 123copy.jpg; with no path at all the literal fallback name
                // is used.
                val originPictureName =
                    (originPath.lastIndexOf("/").takeIf { index -> index > -1 }
                        ?.let { index ->
                            originPath.substring(
                                index + 1
                            )
                        } ?: "empty")
                //针对不同的模式，上传不同的图片
                if (isAllPhoto) {
                    val keyWord = "sampleApp-aiChanger-photoChanger"
                    // Whole-photo mode requires the upload key; a failed or blank upload aborts
                    // into the catch block.
                    if (originUrl.isNullOrBlank()) {
                        throw NullPointerException("上传失败")
                    }
                    requestBean.apply {
                        originalImageUrl = originUrl
                        pictureName = originPictureName
                        customAppName = keyWord
                    }

                    val respSubmit = FotorApiManager.getInstance().api.submitAiChanger(requestBean)

                    loadingLiveData.postValue(false)
                    // Non-success responses become ApiException carrying the server code and
                    // message, which the catch posts to changerErrorLiveData.
                    if (!respSubmit.isSuccess) {
                        throw ApiException(respSubmit.code, respSubmit.msg)
                    }

                    changerResultLiveData.postValue(respSubmit.data)
                    LogUtils.d(logTag, "startObjectChanger() called respSubmit=$respSubmit")
                    loadingLiveData.postValue(false)
                } else {
                    // 首先上传两次图
                    // 1. 上传裁剪后的原图
                    val newRectUrlPair = uploadImage(cutOriBitmap)
                    val newRectUrl = newRectUrlPair?.first //这个是矩形
                    // 2. 将蒙版图上传
                    val maskUrlPair: Pair<String?, String?>? = uploadImage(cutMaskBitmap)
                    val mask = maskUrlPair?.first

                    // Converts edge coordinates into left, top, width, height, e.g. Rect(10, 20,
                    // 110, 70) becomes (10, 20, 100, 50).
                    val submitRect: AiChangerSubmitBean.Rect? = rect?.let {
                        AiChangerSubmitBean.Rect(it.left, it.top, it.width(), it.height())
                    }
                    // Metadata ties the crop back to the full image: the original key, the crop
                    // rect, and the inverse of mUsePart.
                    val metaDataObj =
                        AiChangerSubmitBean.MetaDataObj(
                            originUrl,
                            submitRect,
                            !mUsePart
                        )

                    val keyWord = "sampleApp-aiChanger-ObjectChanger"
                    requestBean.apply {
                        originalImageUrl = newRectUrl
                        partialMaskUrl = mask
                        pictureName = originPictureName
                        // Overrides the full-image size set earlier with the crop size, or 0 when
                        // rect is null.
                        originalWidth = rect?.width() ?: 0
                        originalHeight = rect?.height() ?: 0
                        metadata = metaDataObj
                        customAppName = keyWord
                    }

                    // 3. 创建 创建方案
                    val respSubmit =
                        FotorApiManager.getInstance().api.submitAiChangerInpainting(requestBean)
                    if (!respSubmit.isSuccess) {
                        throw ApiException(respSubmit.code, respSubmit.msg)
                    }

                    changerResultLiveData.postValue(respSubmit.data)
                    LogUtils.d(logTag, "startObjectChanger() called respSubmit=$respSubmit")
                    loadingLiveData.postValue(false)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                changerErrorLiveData.postValue(e)
                loadingLiveData.postValue(false)
            }
        }
    }

    /**
     * Saves the bitmap to a temp file, uploads it to the segment-mask endpoint until a mask URL
     * comes back, then polls that URL for the mask JSON, decodes each item's encoded mask into a
     * path, filters small items and posts the list to objectInfoLiveData. Every failure, including
     * the one-minute poll timeout, lands in segmentErrorLiveData.
     */
    fun startSegmentNetwork(bitmap: Bitmap?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (bitmap == null || bitmap.isRecycled) {
                    // Null or recycled bitmaps are rejected before any file is written.
                    throw NullPointerException(mdfvc.tPRDSwwA)
                }
                val mimeType = "image/jpeg"
                // The part of the mime type after the slash picks the extension, so this file is
                // written with a jpeg extension and JPEG compression.
                val file = saveBitmapToTempFile(bitmap, mimeType)
                    ?: throw NullPointerException("file 为空")
                // retryCount 为 -1 表示已拿到蒙版地址
                var retryCount = 0
                var maskJsonUrl: String? = ""
                // Empty on the first attempt; after a 424 it holds the image_url from the error
                // body, and the next attempt then sends it as a JSON part.
                var imageUrl: String? = ""
                // Ends when a mask URL is obtained (retryCount set to -1) or after maxRetries
                // attempts, e.g. three 424 replies leave retryCount at 3.
                while (retryCount < maxRetries && retryCount != -1) {
                    Log.d(logTag, "startSegmentNetwork() called 开始上传")
                    val jsonObject = JSONObject()
                    jsonObject.put("image_url", imageUrl)
                    val jsonBody = if (!imageUrl.isNullOrEmpty()) {
                        jsonObject.toString().toRequestBody()
                    } else {
                        null
                    }
                    // The file part is rebuilt on each attempt from the same temp file.
                    val filePart = MultipartBody.Part.createFormData(
                        "file",
                        file.name,
                        RequestBody.create(mimeType.toMediaTypeOrNull(), file)
                    )
                    Log.d(logTag, "startSegmentNetwork() called isRetry=$imageUrl jsonBody=$jsonBody filePart=$filePart")
                    val respMaskJon =
                        FotorApiManager.getInstance().api.generateSegmentMasks(filePart, jsonBody)
                    val segmentResp = respMaskJon.body()
                    // HTTP success still requires the body's own isSuccess flag; the mask_url it
                    // carries is what the polling step fetches.
                    if (respMaskJon.isSuccessful) {
                        Log.d(logTag, "startSegmentNetwork() called segmentResp=$segmentResp")
                        if (segmentResp == null || !segmentResp.isSuccess) {
                            throw RuntimeException(
                                "upload server person cut file failed! Resoponse code = "
                                        + segmentResp!!.code + " message is: " + segmentResp.msg
                            )
                        }
                        Log.d(logTag, "startSegmentNetwork() called isSuccess=$segmentResp")
                        maskJsonUrl = segmentResp.data!!.mask_url
                        retryCount = -1
                    } else {
                        // Only HTTP 424 is retried; any other status aborts the whole segmentation
                        // with an exception.
                        if (respMaskJon.code() != 424) {
                            throw RuntimeException(
                                "upload server person cut file failed! Resoponse code = "
                                        + segmentResp?.code + " message is: " + segmentResp?.msg
                            )
                        }
                        retryCount++
                        imageUrl = respMaskJon.errorBody()?.string()?.let { errorStr ->
                            JSONObject(errorStr).optJSONObject("data")?.optString("image_url")
                        }
                    }
                }
                LogUtils.i("put 图片到服务器成功，开始轮训")

                // Polls for at most 60 000 ms; on timeout withTimeout throws, and the catch below
                // posts that exception to segmentErrorLiveData.
                withTimeout(1 * 60 * 1000L) {
                    var hasData = true
                    while (hasData) {
                        val maskJsonRequest = Request.Builder()
                            .url(maskJsonUrl ?: "")
                            .addHeader("x-app-id", "YOUR_APP_ID")
                            .get()
                            .build()
                        // Runs each poll synchronously, blocking the current thread; this
                        // coroutine runs on Dispatchers.IO.
                        val maskJsonRespCall = TransferClient.CLIENT.newCall(maskJsonRequest)
                        val execute = maskJsonRespCall.execute()


                        if (execute.isSuccessful) {
                            val jsonStr = execute.body?.string()
                            // Parsed with Gson into ObjectInfoItem, which is then iterated as a
                            // list of mask items.
                            val list = GsonProvider.getGson()
                                    .fromJson(
                                        jsonStr,
                                        ObjectInfoItem::class.java
                                    )
                            list.forEach { item ->
                                val encodedMask = item.encodedMask
                                // Height for the mask decode is the last crop_box value, or the
                                // bitmap height when crop_box is missing or empty.
                                val height = item.crop_box?.lastOrNull() ?: bitmap.height
                                val pathInfo = CoCoRleUtils.fromEncodedString(encodedMask, height)
                                item.pathInfo = pathInfo
                            }

                            // 去除面积太小的项
                            list.iterator().run {
                                // Removes in place through the iterator, so the same list object
                                // is posted; with minArea 1000 an item of area 999 is dropped and
                                // one of 1000 is kept.
                                while (hasNext()) {
                                    val next = next()
                                    if (next.area < minArea) {
                                        remove()
                                    }
                                }
                            }

                            // 将结果保存到 Pair 的 second 中，第一个元素为 true
                            objectInfoLiveData.postValue(Pair(true, list))
                            LogUtils.d(logTag, "startSegmentNetwork() called 成功了 jsonStr=$jsonStr")
                            hasData = false
                        } else {
                            // The failed response's body is closed here since it is never read.
                            execute.close()
                            // 404 means the mask JSON is not there yet, so polling goes on; any
                            // other failure ends polling and posts an error.
                            if (execute.code == 404) {
                                // 处理 404 错误
                                LogUtils.d(logTag, "startSegmentNetwork() called 404 继续轮询")
                            } else {
                                // 处理其他错误
                                LogUtils.d(logTag, "startSegmentNetwork() called 其他错误 结束轮询")
                                segmentErrorLiveData.postValue(
                                    RuntimeException("mask json request failed! Response code = " + execute.code)
                                )
                                hasData = false
                            }
                        }
                        // Half-second pause between polls, so at most 120 polls fit in the
                        // one-minute timeout.
                        delay(500)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.d(logTag, "startSegmentNetwork() called e=$e")
                segmentErrorLiveData.postValue(e)
            }
        }
    }

    /**
     * Copies only the isSelected flag from data onto the item at position and re-posts the same
     * list with first = false; nothing happens before a list exists, and position must lie within
     * the list.
     */
    fun updateItem2(data: ObjectInfoItemItem, position: Int) {
        LogUtils.d(logTag, "updateItem() called with: data = $data, position = $position")
        objectInfoLiveData.value?.second?.let { list ->
            list[position]?.isSelected = data.isSelected
            objectInfoLiveData.postValue(Pair(false, list))
        }
    }

    //    输入 bitmap, 返回上传后的key和本地文件路径
    suspend fun uploadImage(bitmap: Bitmap?): Pair<String?, String?>? {
        // Gets a signed upload URL and key, writes the bitmap to a temp file, PUTs it, and returns
        // the key with the local file path; a failed signing or PUT returns null.
        val httpClient = TransferClient.CLIENT
        val respPath = FotorApiManager.getInstance().api.signImage("jpg")
        if (!respPath.isSuccess) {
            return null
        }
        val putUrl = respPath.data.uploadUrl
        // "jpg" contains no slash, so saveBitmapToTempFile uses the jpg extension and JPEG
        // compression.
        val file = bitmap?.let { saveBitmapToTempFile(it, "jpg") }
        val putRequest = buildPutRequest(putUrl ?: "", file ?: File(""))
        val respPut = httpClient.newCall(putRequest).execute()

        if (!respPut.isSuccessful) {
            respPut.close()
            return null
        }
        // Closed on both branches so the connection is released once the status is known.
        respPut.close()

        return Pair(respPath.data.key, file?.absolutePath)
    }

    /**
     * Clears isSelected on every item and re-posts the same list with first = false; returns early
     * when there is no list.
     */
    fun deselectAll() {
        val objectInfoItem = objectInfoLiveData.value?.second ?: return
        objectInfoLiveData.value?.second?.forEach { it.isSelected = false }
        objectInfoLiveData.postValue(Pair(false, objectInfoLiveData.value!!.second))

    }

    /**
     * A PUT to the signed URL with a fixed image/jpeg Content-Type header.
     */
    private fun buildPutRequest(url: String, file: File): Request {
        val requestBody = buildMultipartBody(file)
        return Request.Builder()
            .url(url)
            .put(requestBody)
            .addHeader("Content-Type", "image/jpeg")
            .build()
    }

    /**
     * Picks the media type from the file extension and returns a body that streams that file.
     */
    fun buildMultipartBody(file: File): RequestBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val filePath = file.absolutePath
        val mimeType = getMimeType(filePath)
        val fileBody = RequestBody.create(mimeType.toMediaTypeOrNull(), file)
        builder.addPart(fileBody)
        return fileBody
    }

    /**
     * Fetches creative task details for taskIds and stamps each item with the local receipt time
     * and the server time parsed from the response's date header, so the two clocks can be
     * compared. A non-success body or any exception sets aigcErrorLiveData, and loading is cleared
     * either way.
     */
    fun getAigcTaskInfo(taskIds: String, showLoading: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                aigcLoadingLiveData.postValue(true)
                val response = FotorApiManager.getInstance().api.getCreativeTasks(taskIds)
                if (response.body()?.isSuccess == true) {
                    // Date.parse turns the HTTP date string into epoch milliseconds; a parse
                    // failure lands in the catch below.
                    val serverTime = Date.parse(response.headers()["date"])
                    val list = response.body()?.data?.toMutableList() ?: arrayListOf()
                    list.forEach {
                        it?.localUpdateTime = System.currentTimeMillis()
                        it?.serverTime = serverTime
                    }
                    aigcTaskInfosLivedata.postValue(list)
                } else {
                    aigcErrorLiveData.postValue(true)
                }
                aigcLoadingLiveData.postValue(false)
            } catch (e: Exception) {
                e.printStackTrace()
                // 错误
                aigcErrorLiveData.postValue(true)
                aigcLoadingLiveData.postValue(false)
            }
        }
    }

    val aigcTaskInfosLivedata = MutableLiveData<List<AiGeneratorCreativeDetail?>>()

    val aigcLoadingLiveData = MutableLiveData<Boolean>()

    val aigcErrorLiveData = MutableLiveData<Boolean>()

    /**
     * Uses the text after the last dot: png maps to image/png and anything else to image/jpeg,
     * e.g. 123copy.jpg gives image/jpeg.
     */
    private fun getMimeType(filePath: String): String {
        val ext = filePath.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (ext[ext.size - 1].equals("png", ignoreCase = true)) "image/png" else "image/jpeg"
    }

    /**
     * Names the file from the current milliseconds plus "copy." and the extension, inside
     * segment_compress under the temporary path. Any file of that name is deleted first, and a
     * failed createNewFile throws.
     */
    private fun saveBitmapToTempFile(bitmap: Bitmap, fileType: String?): File? {
        val segmentFolder = File(FotorCommonDirUtils.getTemporaryPath(), "segment_compress")
        if (!segmentFolder.exists()) {
            segmentFolder.mkdir()
        }
        // fileType 为 "image/xxx" 形式时取 "/" 后的部分作为扩展名
        val fileTypeStr = if (fileType != null && fileType.contains("/")) {
            // For "image/jpeg" this yields "jpeg".
            fileType.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        } else {
            "jpg"
        }
        val privateFilePath = File(
            segmentFolder,
            (System.currentTimeMillis().toString() + "copy." + fileTypeStr)
        )
        if (privateFilePath.exists()) {
            val result: Boolean = privateFilePath.delete()
            LogUtils.d("delete file:", result)
        }
        if (!privateFilePath.createNewFile()) {
            throw Exception("save super resolution file to private path failed")
        }
        // Only png produces PNG; jpeg, jpg and anything else compress as JPEG at quality 90.
        val compressFormat = if ("png".equals(fileTypeStr, ignoreCase = true)){
            Bitmap.CompressFormat.PNG
        } else{
            Bitmap.CompressFormat.JPEG
        }

        val scaleBitmap = if (bitmap.width > maxImageSize || bitmap.height > maxImageSize) {
            BitmapUtils.scaleBitmap(bitmap, min(maxImageSize.toFloat() / bitmap.width, maxImageSize.toFloat() / bitmap.height))
        } else {
            bitmap
        }
        FileOutputStream(privateFilePath).use { scaleBitmap.compress(compressFormat, 90, it) }
        return privateFilePath
    }

    override fun onCleared() {
        super.onCleared()
        Log.d(logTag, "onCleared() called")
    }

    /**
     * 设置背景
     */
    fun setBackground( backGround: BackGround?){
        // Uses value rather than postValue, so callers must be on the main thread; startChanger
        // reads it back from its IO coroutine.
        backgroundLiveData.value = backGround
    }

    /**
     * Copied into the request by startChanger at submit time, so later changes do not affect a
     * running request.
     */
    fun setPrompt(prompt: String){
        this.prompt = prompt
    }

    fun getPrompt(): String {
        return prompt
    }

}
