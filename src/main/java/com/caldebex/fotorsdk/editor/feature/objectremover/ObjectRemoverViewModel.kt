/*
 * Uploads a downscaled copy of a bitmap for segmentation, then polls the returned mask URL until a
 * result arrives, and publishes the decoded object list through LiveData. startSegmentNetwork
 * drives everything on an IO coroutine. writeCompressedBitmap produces the upload file, and the
 * upload loop retries on HTTP 424 with an image URL taken from the error body. The polling loop
 * decodes each item's RLE mask into paths, then drops small items and items whose first mask is
 * mostly covered by an earlier item. Failures from any stage end up in errorLiveData, and getArea
 * supplies the pixel-area measure used in the overlap test.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover

import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.RegionIterator
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.api.AiChangerGenResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.BackGround
import com.caldebex.fotorsdk.api.pojo.ObjectInfoItem
import com.caldebex.fotorsdk.api.pojo.ObjectInfoItemItem
import com.caldebex.fotorsdk.api.pojo.SegmentResp
import com.caldebex.fotorsdk.editor.feature.aichanger.CoCoRleUtils
import com.caldebex.fotorsdk.oktransfer.TransferClient
import com.caldebex.fotorsdk.paid.GsonProvider
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils
import com.caldebex.fotorsdk.utils.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.chromium.net.gJ.ApXfzdyuWF
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import kotlin.math.min

class ObjectRemoverViewModel : ViewModel() {

    private val logTag = "AIChangerViewModel"
    /**
     * Receives the filtered item list once polling gets a successful response; the Boolean is true
     * on every post made in this class.
     */
    val resultLiveData = MutableLiveData<Pair<Boolean, ObjectInfoItem>>()
    private var currentText = ""
    /**
     * Posted from the catch block of startSegmentNetwork, which includes the polling timeout, and
     * when polling sees a status other than success or 404.
     */
    val errorLiveData = MutableLiveData<Throwable>()
    /**
     * Compared against each item's server-reported area; items below it are removed before the
     * overlap check.
     */
    val minArea = 6000
    /**
     * Caps upload attempts; only HTTP 424 responses consume an attempt, since success exits the
     * loop and other codes throw.
     */
    val maxRetries = 3

    /**
     * Measures a path in whole pixels: the path becomes a Region clipped to its bounds, and the
     * rectangles that make up the region are summed. A 10 by 20 rectangle gives 200, and a path
     * with empty bounds gives an empty region and 0.
     */
    private fun Path.getArea(): Float {
        var area = 0f
        val p = this
        val region = Region()
        val mRectF = RectF()
        p.computeBounds(mRectF, true)
        // The clip uses bounds converted with toInt, so fractional edges are truncated rather than
        // rounded outward.
        region.setPath(p, Region(mRectF.left.toInt(), mRectF.top.toInt(), mRectF.right.toInt(), mRectF.bottom.toInt()))

        val iterator = RegionIterator(region)
        val r = Rect()

        // RegionIterator hands out non-overlapping rectangles, so summing their areas counts each
        // pixel once.
        while (iterator.next(r)) {
            val width = r.width()  // 矩形宽度
            val height = r.height() // 矩形高度
            area += width * height // 累加面积
        }

        return area // 返回总面积
    }

    /**
     * Writes the bitmap into the temporary segment_compress folder as a timestamped file, scaled
     * so neither side exceeds maxBitmapSize, and returns it; throws if the file cannot be created.
     */
    private fun writeCompressedBitmap(bmp: Bitmap, mimeType: String?): File {
        val dirFile = File(FotorCommonDirUtils.getTemporaryPath(), "segment_compress")
        if (!dirFile.exists()) {
            dirFile.mkdir()
        }
        // The extension is the part after the slash: "image/jpeg" splits into image and jpeg, the
        // last non-empty index is 1, both parts are kept, and index 1 gives jpeg. A null type or
        // one without a slash yields jpg.
        val splitParts = mimeType?.takeIf { it.contains("/") }?.split("/")
        val indexToKeep = splitParts?.indexOfLast { it.isNotEmpty() }
            ?: -1
        val result = if (splitParts == null) {
            null
        } else if (indexToKeep >= 0) {
            splitParts.take(indexToKeep + 1)
        } else {
            emptyList() // 如果所有元素都是空字符串
        }

        val extensionFromMimeType = result?.let {
            it[1]
        } ?: "jpg"
        // The millisecond timestamp keeps names apart between calls; an existing file with the
        // same name is deleted first.
        val file = File(dirFile, "${System.currentTimeMillis()}copy.$extensionFromMimeType")
        if (file.exists()) {
            val deleted = file.delete()
            LogUtils.d("delete file:", deleted)
        }
        val created = file.createNewFile()
        if (created) {
            // Only an extension equal to ApXfzdyuWF.uyg, ignoring case, is saved as PNG; every
            // other extension, including jpeg, is compressed as JPEG.
            val format: Bitmap.CompressFormat = if (ApXfzdyuWF.uyg.equals(extensionFromMimeType, true)) {
                Bitmap.CompressFormat.PNG
            } else {
                Bitmap.CompressFormat.JPEG
            }
            // Both branches use the same ratio, the smaller of the two side limits, so the aspect
            // ratio is kept: 2048 by 1536 gives min(0.5, 0.667) = 0.5 and a 1024 by 768 result.
            val scaleBitmap = if (bmp.width > maxBitmapSize || bmp.height > maxBitmapSize) {
                var ratio = 1f
                if (bmp.width > maxBitmapSize) {
                    ratio = min(maxBitmapSize.toFloat() / bmp.width, maxBitmapSize.toFloat() / bmp.height)
                } else if (bmp.height > maxBitmapSize) {
                    ratio = min(maxBitmapSize.toFloat() / bmp.width, maxBitmapSize.toFloat() / bmp.height)
                }
                BitmapUtils.scaleBitmap(bmp, ratio)
            } else {
                bmp
            }
            // Quality 90 applies to JPEG; use closes the stream even if compress throws.
            file.outputStream().use { scaleBitmap.compress(format, 90, it) }
            return file
        }
        // Reached when createNewFile returns false.
        throw Exception("save super resolution file to private path failed")
    }

    /**
     * Declared after writeCompressedBitmap but initialized during construction, so it is set
     * before any call can reach that function.
     */
    private val maxBitmapSize = 1024

    /**
     * Results and errors arrive through resultLiveData and errorLiveData via postValue, since the
     * work runs on Dispatchers.IO.
     */
    fun startSegmentNetwork(
        bitmap: Bitmap?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A missing or recycled bitmap is rejected here, and the exception is caught below
                // and posted like any other failure.
                if (bitmap == null || bitmap.isRecycled) {
                    throw NullPointerException("bitmap is null")
                }
                val compressedFile = writeCompressedBitmap(bitmap, "image/jpeg")
                val file = compressedFile
                if (file == null) {
                    throw NullPointerException("file 为空")
                }
                // Starts empty, so the first request goes without a JSON body; after a 424 it
                // holds the image_url from the error body, which is sent back on the next attempt.
                var hasPassMask: String? = ""
                var maskJsonUrl: String? = ""
                var index = 0
                // index is set to -1 on success to leave the loop, and each 424 adds one, so at
                // most maxRetries requests are made.
                while (index < maxRetries && index != -1) {
                    Log.d(logTag, "startSegmentNetwork() called 开始上传")
                    val jsonObject = JSONObject()
                    jsonObject.put("image_url", hasPassMask)
                    val jsonRequestBody = if (hasPassMask.isNullOrEmpty()) {
                        null
                    } else {
                        jsonObject.toString().toRequestBody()
                    }
                    // The same compressed file is uploaded again on every attempt.
                    val filePart = MultipartBody.Part.createFormData(
                        "file", file.name, RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
                    )
                    Log.d(
                        logTag,
                        "startSegmentNetwork() called isRetry=$hasPassMask jsonBody=$jsonRequestBody filePart=$filePart"
                    )
                    val response = FotorApiManager.getInstance().api
                        .generateSegmentMasks(filePart, jsonRequestBody)
                    val segmentResp = response.body()
                    if (response.isSuccessful) {
                        Log.d(logTag, "startSegmentNetwork() called segmentResp=$segmentResp")
                        // A successful HTTP status still fails if the body's isSuccess flag is not
                        // true.
                        if (segmentResp?.isSuccess != true) {
                            throw RuntimeException(
                                "upload server person cut file failed! Resoponse code = ${segmentResp!!.code} message is: ${segmentResp.msg}"
                            )
                        }
                        Log.d(logTag, "startSegmentNetwork() called isSuccess=$segmentResp")
                        // mask_url is the address polled below for the segmentation result.
                        maskJsonUrl = (segmentResp?.data as SegmentResp?)!!.mask_url
                        index = -1
                    } else if (response.code() == 424) {
                        // If the error body lacks data.image_url, the value ends up null or empty
                        // and the next attempt again sends no JSON body.
                        hasPassMask = response.errorBody()?.string()?.let { errorStr ->
                            JSONObject(errorStr).optJSONObject("data")?.optString("image_url")
                        }
                        index++
                    } else {
                        throw RuntimeException(
                            "upload server person cut file failed! Resoponse code = ${segmentResp?.code} message is: ${segmentResp?.msg}"
                        )
                    }
                }

                // 开始轮训
                LogUtils.i("put 图片到服务器成功，开始轮训")

                var isTimeOut = false
                // The 60 000 ms limit is enforced at suspension points such as delay, so a
                // blocking execute call in progress finishes before the timeout can fire. The
                // resulting TimeoutCancellationException is an Exception and lands in the catch
                // block.
                withTimeout(1000 * 60) {
                    while (!isTimeOut) {
                        val request: Request = Request.Builder()
                            .url(maskJsonUrl ?: "")
                            .addHeader(
                                "x-app-id",
                                "app-fotor-android"
                            )
                            .get()
                            .build()
                        // execute blocks the IO thread for the whole request.
                        val response: Response = TransferClient.CLIENT.newCall(request).execute()
                        if (response.isSuccessful) {
                            val json = response.body?.string()
                            // The parsed result is iterated, indexed and edited in place as a list
                            // of ObjectInfoItemItem entries.
                            val jsonAdapter = GsonProvider.getGson().fromJson<ObjectInfoItem>(json, ObjectInfoItem::class.java)!!
                            for (item in jsonAdapter) {
                                val encodedMask = item.encodedMask
                                val cropBox = item.crop_box
                                // The last crop_box value is the height passed to the RLE decoder;
                                // without a crop box the bitmap height is used.
                                val maxHeight = cropBox?.lastOrNull() ?: bitmap.height
                                val pathList = CoCoRleUtils.fromEncodedString(encodedMask, maxHeight)
                                for (path in pathList) {
                                    // Each decoded path's bounds are replaced by a square centred
                                    // on the path's bounding box with edges 10 dp away on each
                                    // side. For example, a box from 100 to 300 horizontally
                                    // centres on 200.
                                    val mRectF = RectF()
                                    path.path?.computeBounds(mRectF, false)
                                    val centerX = (mRectF.left + mRectF.right) / 2
                                    val centerY = (mRectF.top + mRectF.bottom) / 2
                                    mRectF.left = centerX - 10f.dp()
                                    mRectF.right = centerX + 10f.dp()
                                    mRectF.top = centerY - 10f.dp()
                                    mRectF.bottom = centerY + 10f.dp()
                                    path.bounds = mRectF
                                }
                                item.pathInfo = pathList
                            }
                            // Removal goes through the iterator so the list can shrink while being
                            // walked.
                            val listIterator = jsonAdapter.iterator()
                            while (listIterator.hasNext()) {
                                val next = listIterator.next()
                                if (next.area < minArea) {
                                    listIterator.remove()
                                }
                            }
                            // Collects items to drop; this set shadows the retry string of the
                            // same name from the upload loop.
                            val hasPassMask = mutableSetOf<ObjectInfoItemItem>()
                            // Each later item is compared with every earlier one, nearest first,
                            // and the first close match marks the later item and ends its inner
                            // loop. Index 0 is never marked, since no item comes before it.
                            for (bigIndex in (jsonAdapter.size - 1) downTo  1) {
                                val bigItem = jsonAdapter[bigIndex]
                                val bigItemPath = Path()
                                bigItem.pathInfo?.let {
                                    for (pathInfo in it) {
                                        pathInfo.path?.let { innerPath ->
                                            bigItemPath.addPath(innerPath)
                                        }
                                    }
                                }
                                // When pathInfo has a first path, it replaces the combined path,
                                // so only that first mask takes part in the comparison.
                                val bigPath = bigItem.pathInfo?.get(0)?.path ?: bigItemPath
                                bigItemPath.set(bigPath)
                                for (smallIndex in (bigIndex - 1) downTo 0) {
                                    val smallItem = jsonAdapter[smallIndex]
                                    val smallItemPath = Path()
                                    smallItem.pathInfo?.let {
                                        for (pathInfo in it) {
                                            pathInfo.path?.let { innerPath ->
                                                smallItemPath.addPath(innerPath)
                                            }
                                        }
                                    }
                                    val smallPath = smallItem.pathInfo?.get(0)?.path ?: smallItemPath
                                    smallItemPath.set(smallPath)
                                    val path = Path(smallItemPath)
                                    // Intersecting with the later item's path and then XOR-ing
                                    // with it leaves the part of the later item not covered by the
                                    // earlier one. A 100 by 100 later mask lying fully inside an
                                    // earlier mask leaves nothing and is dropped. If half is
                                    // covered, 5000 remains against a limit of 500 for an area of
                                    // 10000, so it stays.
                                    path.op(bigItemPath, Path.Op.INTERSECT)
                                    path.op(bigItemPath, Path.Op.XOR)
                                    val xorArea = path.getArea()
                                    // Only a debug log for small remainders; it does not affect
                                    // the decision.
                                    if (xorArea < 1000f) {
                                        LogUtils.d("xorArea = $xorArea xorArea <= smallItem.area * 0.05 = ${xorArea <= bigItem.area * 0.05} bigIndex = $bigIndex smallIndex = $smallIndex")
                                    }
                                    // A later item is dropped when the uncovered remainder is
                                    // empty, is at most 5 percent of its reported area, or is
                                    // under 100 pixels.
                                    if (path.isEmpty || xorArea <= bigItem.area * 0.05 || xorArea < 100) {
                                        hasPassMask.add(bigItem)
                                        break
                                    }
                                }
                            }
                            val removeIterator = jsonAdapter.iterator()
                            while (removeIterator.hasNext()) {
                                val next = removeIterator.next()
                                if (next in hasPassMask) {
                                    removeIterator.remove()
                                }
                            }
                            // Setting isTimeOut after posting ends polling; the list was already
                            // filtered in place.
                            resultLiveData.postValue(Pair(true, jsonAdapter))
                            isTimeOut = true
                            LogUtils.d(logTag, "startSegmentNetwork() called 成功了 jsonStr=$json")
                        } else if (response.code == HttpURLConnection.HTTP_NOT_FOUND) {
                            // 404 means the result is not ready yet, so the loop waits and asks
                            // again.
                            LogUtils.d(logTag, "startSegmentNetwork() called 404 继续轮询")
                        } else {
                            // Any other status ends polling and posts an error.
                            LogUtils.d(logTag, "startSegmentNetwork() called 其他错误 结束轮询")
                            errorLiveData.postValue(RuntimeException("segment mask polling failed! Response code = ${response.code}"))
                            isTimeOut = true
                        }
                        // The body was read above, and closing releases the connection before the
                        // next request. Every response, including the final one, is followed by a
                        // 500 ms pause before the loop condition is checked.
                        response.close()
                        // 每次循环后延迟500毫秒
                        delay(500)
                    }
                }

            } catch (e: Exception) {
                // The timeout and every exception from upload, parsing or decoding end here and
                // are posted to errorLiveData.
                e.printStackTrace()
                LogUtils.d(logTag, "startSegmentNetwork() called e=" + e)
                errorLiveData.postValue(e)
            }
        }
    }

    private var status: Int = 2


    private val backgroundLiveData: MutableLiveData<BackGround> = MutableLiveData<BackGround>()
    private val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val genResultLiveData: MutableLiveData<MutableList<AiChangerGenResp>> =
        MutableLiveData<MutableList<AiChangerGenResp>>()
    private val failureLiveData: MutableLiveData<Throwable> = MutableLiveData<Throwable>()
    private val creativeDetailsLiveData: MutableLiveData<MutableList<AiGeneratorCreativeDetail>> =
        MutableLiveData<MutableList<AiGeneratorCreativeDetail>>()
    private val successLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val progressLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Only logs; viewModelScope cancels the launched work when the ViewModel is cleared, which
     * stops polling at its next suspension point.
     */
    override fun onCleared() {
        super.onCleared()
        Log.d(logTag, "onCleared() called")
    }
}
