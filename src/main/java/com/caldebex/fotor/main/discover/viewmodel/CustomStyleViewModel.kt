/*
 * Uploads a user-picked image through a signed URL, then either saves it as a custom style or
 * submits an AI generation task that uses it, and reports each outcome through LiveData. Both
 * addCustomStyle and startGenerateStyle call genUploadStep only when uploadKey is empty; it signs,
 * scales and PUTs the image, then stores the returned key. After a successful submit, startPolling
 * runs queryDetail every 3 seconds with the taskId held in submitResp. Polling stops on a terminal
 * task status, on an HTTP failure or in onCleared.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio
import com.caldebex.fotorsdk.api.pojo.CustomStyle
import com.caldebex.fotorsdk.api.pojo.CustomizeStyleReq
import com.caldebex.fotorsdk.api.pojo.GeneratorCustomType
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.oktransfer.TransferClient
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.saveToTempFile
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.Timer
import java.util.TimerTask

class CustomStyleViewModel(application: Application) :
    BaseViewModel(application) {
    /**
     * Posted true once a generation task is accepted and false when polling sees the task succeed
     * or fail.
     */
    val submittingLiveData = MutableLiveData<Boolean>()
    val detailLiveData = MutableLiveData<AiGeneratorCreativeDetail>()
    val customStyleLiveData = MutableLiveData<GeneratorCustomType>()
    val failureLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Boolean>()
    /**
     * First entry of the submit response; queryDetail reads its taskId and sends an empty id while
     * this is null.
     */
    var submitResp: AiGeneratorSubmitResp? = null

    /**
     * Replaced by each startPolling call and cancelled on a terminal status, on an HTTP failure or
     * in onCleared.
     */
    private var pollTimer: Timer? = null

    /**
     * Key of the last successful upload; while it is non-empty, both flows reuse it instead of
     * uploading again.
     */
    var uploadKey: String? = ""
    /**
     * Sends the file with a blocking PUT and returns true, or throws on an empty URL or a non-2xx
     * status, so false is never returned; response.use closes the response after reading the
     * status.
     */
    private fun uploadFile(url: String?, path: String?): Boolean {
        if (url.isNullOrEmpty()) {
            throw IllegalStateException("url 或key 为空")
        }
        val request = Request.Builder()
            .url(url)
            .addHeader("Content-Type", "image/jpeg")
            .put(File(path).asRequestBody("image/jpeg".toMediaType())).build()
        val response = TransferClient.CLIENT!!.newCall(request).execute()
        if (!response.use { it.isSuccessful }) {
            throw IllegalStateException("上传失败。。。")
        }
        return true
    }

    fun addCustomStyle(
        name: String,
        prompt: String?,
        intensity: String?,
        uri: Uri,
        context: Context
    ) {
        // When an upload is needed, a false result from genUploadStep aborts the save with an
        // ApiException.
        netWorkScope.launch {
            if (uploadKey.isNullOrEmpty()) {
                val uploadSuccess = genUploadStep(uri, context)
                if (!uploadSuccess) {
                    throw ApiException("-1", "上传失败")
                }
            }
            val apiV1 = FotorApiManager.getInstance().getApi()
            val req = CustomizeStyleReq().apply {
                this.coverUrl = uploadKey
                this.name = name
                this.prompt = prompt
                this.intensity = intensity
            }
            val data = apiV1.saveCustomizeStyle(req)
            // A successful save hides the loading dialog and publishes the style; a rejected save
            // hides the dialog and raises the server error.
            if (data.isSuccess) {
                _showLoadingDialog.postValue(false)
                customStyleLiveData.postValue(data.data)
            } else {
                _showLoadingDialog.postValue(false)
                throw ApiException(data.code.toString(), data.msg)
            }
        }
    }

    /**
     * Glide's submit().get() blocks until the bitmap is decoded, so this runs inside the network
     * coroutine rather than on the main thread.
     */
    fun createScaledFile(uri: Uri, context: Context): File {
        val bitmap = Glide.with(context)
            .asBitmap()
            .load(uri)
            .submit().get()

        // maxTmp holds the short side of the image.
        val maxTmp = if (bitmap.width > bitmap.height) {
            bitmap.height
        } else {
            bitmap.width
        }

        // Scale so the long side reaches 1080 or the short side 512, whichever needs the larger factor
        var scale = 1080f / if (bitmap.width > bitmap.height) bitmap.width else bitmap.height
        // For 4000x3000 the factors are 0.27 and 0.17, so 0.27 gives 1080x810; for 4000x800 they
        // are 0.27 and 0.64, so 0.64 gives 2560x512.
        scale = scale.coerceAtLeast(512F / maxTmp)
        val outBitmap: Bitmap = BitmapUtils.scaleBitmap(bitmap, scale)
        return bitmap.saveToTempFile(outBitmap, "jpg")
    }

    /**
     * uploadKey changes only after the PUT succeeds, so a failed signing or upload leaves any
     * earlier key in place.
     */
    suspend fun genUploadStep(uri: Uri, context: Context): Boolean {
        val api = FotorApiManager.getInstance().getApi()
        val data = api.signImage("jpg")
        if (!data.isSuccess) {
            throw ApiException(data.code.toString(), data.msg)
        }
        val uploadUrl = data.data.uploadUrl
        val file = createScaledFile(uri, context)
        val isSuccess = uploadFile(uploadUrl, file.absolutePath)
        if (isSuccess) {
            uploadKey = data.data.key
        }
        return isSuccess
    }

    fun startGenerateStyle(
        req: CustomizeStyleReq?, inputPrompts: String,
        context: Context
    ) {
        netWorkScope.launch {
            try {
                _showLoadingDialog.postValue(true)
                // The ratio list is fetched first so the id of the "1:1" entry can be set on the
                // submit bean.
                val baseModel = ApiManager.getInstance().nftApi.getAiRatios(1)
                // The upload runs only when the request carries a selectUri; otherwise the current
                // uploadKey, possibly empty, is sent.
                if (uploadKey.isNullOrEmpty()) {
                    if (req != null) {
                        req.selectUri?.let {
                            genUploadStep(it, context)
                        }
                    }
                }

                val bean = AiGeneratorSubmitBean().apply {
                    content = inputPrompts
                    pictureNums = 1
                    customAppName = "fotorApp"
                    whProportion =
                        baseModel.data.list.firstOrNull { (it as AiGeneratorToolRatio).ratio == "1:1" }?.id

                    customizeStyle = CustomStyle("", uploadKey, req?.intensity, req?.prompt)
                }
                val data =
                    ApiManager.getInstance().nftApi.submitAiGeneratorData(bean)
                // A rejected submit posts nothing except hiding the dialog.
                if (data.isSuccess) {
                    submittingLiveData.postValue(true)
                    submitResp = data.data[0]
                    startPolling()
                }
                _showLoadingDialog.postValue(false)
            } catch (e: Exception) {
                _showLoadingDialog.postValue(false)
                throw e
            }
        }

    }

    // Polls the task detail every 3 seconds until it succeeds or fails
    fun startPolling() {
        pollTimer?.cancel()
        // The timer thread is non-daemon and fires immediately, then every 3000 ms; each tick only
        // launches a coroutine, so a slow query can overlap the next one.
        pollTimer = Timer("", false).apply {
            schedule(object : TimerTask() {
                override fun run() {
                    queryDetail()
                }
            }, 0, 3000)
        }
    }

    /**
     * Cancelling here stops the timer from launching queries after the ViewModel is gone.
     */
    override fun onCleared() {
        pollTimer?.cancel()
        super.onCleared()
    }

    fun queryDetail() {
        Log.d("CustomStyleViewModel", "queryDetail() called")

        netWorkScope.launch {
            try {
                val bm =
                    ApiManager.getInstance().aiGeneratorService.getTask(submitResp?.taskId ?: "")
                if (bm.isSuccessful) {
                    val detail = bm.body()?.data
                    // Either terminal state stops polling and clears the submitting flag before
                    // the result-specific value is posted.
                    if (detail?.isSuccess() == true || detail?.isFailure() == true) {
                        pollTimer?.cancel()
                        submittingLiveData.postValue(false)
                    }
                    if (detail?.isSuccess() == true) {
                        detailLiveData.postValue(detail)
                    } else if (detail?.isFailure() == true) {
                        failureLiveData.postValue(true)
                    }
                } else {
                    // A non-2xx HTTP response ends polling and reports an error.
                    pollTimer?.cancel()
                    errorLiveData.postValue(true)
                }
            } catch (e: Exception) {
                Log.d("CustomStyleViewModel", "queryDetail() called e=$e")
            }
        }
    }
}
