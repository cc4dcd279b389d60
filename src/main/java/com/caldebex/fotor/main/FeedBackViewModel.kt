/*
 * Sends user feedback with optional screenshots in one coroutine. Each picture is decoded through
 * Glide, saved as a JPEG and zipped into a single archive. The code then asks the API for an
 * upload URL and PUTs the archive there through startUploadZip. Finally it posts the message with
 * a device diagnostic block and the uploaded file's URL stripped of its query. If any image step
 * fails, the feedback is still sent, only without an attachment. A loading flag brackets the work,
 * and submitResult reports success.
 */
package com.caldebex.fotor.main

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ZipUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotorsdk.oktransfer.TransferClient
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.PackageManagerUtils
import com.caldebex.fotor.aigc.utils.Utils
import com.caldebex.photoeffectstudio.R
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FeedBackViewModel(app: Application) : BaseViewModel(app) {

    private val TAG = "FeedBackViewModel"
    /**
     * Receives true only when the feedback request succeeds. A failed request posts nothing.
     */
    val submitResult = MutableLiveData<Boolean>()

    fun submitToServer2(
        context: Context,
        email: String?,
        content: String?,
        type: String,
        images: List<Picture>?,
        fromUninstall: Boolean
    ) {
        // Glide's submit().get() blocks and must not run on the main thread, so this body depends
        // on netWorkScope dispatching to a background thread.
        netWorkScope.launch {
            _showLoadingDialog.postValue(true)
            // Stays empty unless the zip was built, an upload URL was returned and the PUT
            // succeeded. In that case the feedback goes out without an attachment.
            var fileUrl: String = ""
            if (!images.isNullOrEmpty()) {
                val list = ArrayList<String>()
                for (picture in images) {
                    val saveImagePath = Utils.generateAIAvatarPathJpg()
                    try {
                    // Each picture is requested with a 2000 pixel override and centerInside, then
                    // saved at quality 80. A picture that fails to load or save is logged and
                    // skipped without stopping the others.
                    if (Utils.saveBitmap2Path(
                            saveImagePath,
                            Glide.with(context)
                                .asBitmap()
                                .load(picture.imageUri)
                                .apply(RequestOptions.overrideOf(2000).dontTransform().centerInside())
                                .submit()
                                .get(),
                            80,
                            true
                        )
                    ) {
                        list.add(saveImagePath)
                    }
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "submitToServer() image load failed ${picture.imageUri} e=$e")
                    }
                }
                val tmpZipPath = Utils.generateFeedBackTmpZip()
                // Deletes any archive left at this path by an earlier submission before zipping
                // into it.
                FileUtils.createFileByDeleteOldFile(tmpZipPath)
                // If every picture failed, list is empty, and whatever zipFiles returns for that
                // decides whether an upload is attempted.
                val zipFiles = ZipUtils.zipFiles(list, tmpZipPath)
                if (zipFiles) {
                    val fileUrlModel =
                        // The API is Java, so its defaults are spelled out: this device, the zip as product name, version "1.0".
                        FotorApiManager.getInstance().api.getFeedBackFileUrl(
                            PreferenceUtils.getOrCreateDeviceId(ToastUtils2.context), "feed_back.zip", "1.0"
                        )
                    if (fileUrlModel.isSuccess) {
                        Log.d(TAG, "submitToServer() called 上传地址=${fileUrlModel.data} tmpZipPath=$tmpZipPath")
                        val s = fileUrlModel.data
                        if (s != null) {
                            // CancellationException is rethrown so cancelling the scope still
                            // stops the coroutine. Any other upload error is logged and counted as
                            // false.
                            val uploadZip = try {
                                startUploadZip(s, File(tmpZipPath))
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                LogUtils.e(TAG, "submitToServer() upload zip failed e=$e")
                                false
                            }
                            // fileUrl is set only after a successful PUT, so a URL that was
                            // fetched but never written to is never sent.
                            if (uploadZip) {
                                fileUrl = s
                                LogUtils.d(TAG, "submitToServer() called 上传zip 成功 fileUrl=$fileUrl")
                            }
                        }
                    }
                }
            }
            val gLDevice = Build.VERSION.SDK_INT
            val deviceModel = Build.MODEL
            val packgeInfo = PackageManagerUtils.getPackageInfo(context.applicationContext)
            val appVersion = packgeInfo?.versionName ?: ""

            // Builds one "Label:value" line per item under the localized title. The Number line
            // appears only when a uid exists, giving for example "Device:Pixel 7", "OS
            // Version:34", "from uninstall:no".
            val sb = StringBuilder(context.getString(R.string.feedback_title)).append("\n")
            if (!TextUtils.isEmpty(Session.getAllUid())) {
                sb
                    .append("Number:")
                    .append(Session.getAllUid())
                    .append("\n")
            }
            sb
                .append("Device:")
                .append(deviceModel)
                .append("\n")
                .append("deviceId:")
                .append(PreferenceUtils.getOrCreateDeviceId(ToastUtils2.context))
                .append("\n")
                .append("OS Version:")
                .append(gLDevice)
                .append("\n")
                .append("App Version:")
                .append(appVersion)
                .append("\n")
                .append("from uninstall:")
                .append(if (fromUninstall) "yes" else "no")
                .append("\n")
            // Drop the query part of the upload url before sending it
            var replaceUrl = fileUrl
            // For example, "store/f.zip?sig=abc" becomes "store/f.zip". With no "?" in it, or an
            // empty fileUrl, the value passes through unchanged.
            val indexOf = fileUrl.indexOf("?")
            if (indexOf > -1) {
                replaceUrl = fileUrl.substring(0, indexOf)
            }
            val feedBackServerModel = FotorApiManager.getInstance().api.feedBackServer(
                email, content, replaceUrl,
                sb.toString(), "", type, "fotor_android"
            )
            if (feedBackServerModel.isSuccess) {
                submitResult.postValue(true)
            }
            // Cleared after the feedback call whatever its result.
            _showLoadingDialog.postValue(false)
        }
    }

    /**
     * Turns OkHttp's callback-based enqueue into a suspend call. It resumes with true on a 2xx
     * response and throws on a network failure or any other status, so callers see either true or
     * an exception.
     */
    private suspend fun startUploadZip(url: String, file: File) =
        suspendCancellableCoroutine<Boolean> { continuation ->
            val requestBody = file.asRequestBody(null)
            val request = Request.Builder()
                .url(url)
                .put(requestBody)
                .build()
            TransferClient.CLIENT
                .newCall(request)
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Log.d(TAG, "onFailure() called with: call = $call, e = $e")
                        continuation.resumeWithException(Exception("file upload failed"))
                    }

                    override fun onResponse(call: Call, response: Response) {
                        Log.d(TAG, "onResponse() called with: call = $call, response = $response")
                        // Closing first releases the connection. isSuccessful reads only the
                        // status code, which remains available after close.
                        response.close()
                        if (response.isSuccessful) {
                            continuation.resume(true)
                        } else {
                            continuation.resumeWithException(Exception("file upload failed"))
                        }
                    }
                })
        }
}
