/*
 * Sends one file as an HTTP PUT through ApiManager's shared upload client, reporting progress and
 * outcome to an optional ProgressListener. Both upload paths use buildUploadRequest, which wraps
 * the file body in a ProgressRequestBody and picks a Content-Type from the file extension, or zip
 * when the URL ends in ".zip". upload enqueues the call and reports the result to the listener.
 * uploadSync blocks and returns the raw Response to its caller.
 */
package com.caldebex.fotor.aigc.api.upload

import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.editor.feature.aichanger.ProgressListener
import com.caldebex.fotorsdk.editor.feature.aichanger.ProgressRequestBody
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

object OkHttpUploadHelper {
    fun createUploadBody(file: File, progressListener: ProgressListener?): ProgressRequestBody {
        val multiBuilder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        multiBuilder.addFormDataPart("platform", "android")
        multiBuilder.addFormDataPart(
            "file",
            file.name,
            file.asRequestBody(guessMimeType(file.absolutePath).toMediaTypeOrNull())
        )
        // The returned body streams the file's own bytes, typed by its extension.
        // ProgressRequestBody wraps it so the listener sees progress as they are written.
        val body: RequestBody = file.asRequestBody(guessMimeType(file.absolutePath).toMediaTypeOrNull())
        return ProgressRequestBody(body, progressListener)
    }

    private fun guessMimeType(path: String): String {
        // Splits on dots and takes the last part as the extension, so "/x/a.PNG" gives "PNG" and
        // then image/png. A path with no dot uses the whole path. Any unmatched extension falls
        // back to image/jpeg.
        val parts = path.split("\\.".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val extension: String = parts[parts.size - 1]
        return when {
            extension.endsWith("png", true) -> "image/png"
            extension.endsWith("mp4", true) -> "video/mp4"
            extension.endsWith("zip", true) -> "application/x-zip-compressed"
            else -> "image/jpeg"
        }
    }

    /**
     * Returns the enqueued Call so the caller can cancel it. Callbacks run on OkHttp's background
     * thread, not the main thread.
     */
    fun upload(uploadUrl: String, file: File, progressListener: ProgressListener?, isSyncHeader: Boolean = true): Call {
        val request = buildUploadRequest(uploadUrl, file, progressListener, isSyncHeader)
        val call: Call = ApiManager.getInstance().uploadHttpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                progressListener?.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // Only status 200 counts as success. Other codes, 201 and 204 included, go to
                // onFailure with an ApiException holding the code as text and the server message.
                if (response.code == 200) {
                    // Both onSucceed overloads fire on success. The response goes to the listener
                    // unclosed, so whoever consumes it must close it.
                    progressListener?.onSucceed()
                    progressListener?.onSucceed(response)
                } else {
                    LogUtils.d("upload failed ! code = " + response.code, "response message: " + response.message)
                    progressListener?.onFailure(ApiException(response.code.toString()+ "", response.message))
                    response.close()
                }
            }
        })
        return call
    }

    /**
     * Blocks the calling thread, so it must not run on the main thread. The listener gets progress
     * only, no success or failure callback, and the caller must close the returned Response.
     */
    fun uploadSync(uploadUrl: String, file: File, progressListener: ProgressListener?): Response {
        val request = buildUploadRequest(uploadUrl, file, progressListener)
        val call: Call = ApiManager.getInstance().uploadHttpClient.newCall(request)
        return call.execute()
    }

    private fun buildUploadRequest(uploadUrl: String, file: File, progressListener: ProgressListener?, isSyncHeader: Boolean = true): Request {
        val requestBody = createUploadBody(file, progressListener)
        var mediaType=guessMimeType(file.path)
        // A ".zip" upload URL forces the zip type whatever the local file's extension is.
        if(uploadUrl.endsWith(".zip")){
            mediaType="application/x-zip-compressed"
        }
        val builder: Request.Builder = Request.Builder()
            .url(uploadUrl)
            .put(requestBody)
        // When isSyncHeader is false, no explicit Content-Type header is added to the request.
        if (isSyncHeader) {
            builder.addHeader("Content-Type",mediaType)
        }
        return builder.build()
    }

}
