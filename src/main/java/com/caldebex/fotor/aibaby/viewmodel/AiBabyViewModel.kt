/*
 * Drives the AI baby request: it keeps the selected gender, uploads a father photo and then a
 * mother photo, and submits both upload keys with the gender. Each upload first asks the API for
 * an upload URL, then suspends in startUpload until UploadResultCallback resumes or fails the
 * coroutine. The running OkHttp call is kept in uploadCall so that onCleared can cancel it.
 * Results leave through LiveData: submitObserver on success and the base class's throwable
 * LiveData on any error. A loading flag is set when the work starts and cleared in finally.
 */
package com.caldebex.fotor.aibaby.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.aibaby.viewmodel.entity.AiBabySubmitBean
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotor.aigc.api.upload.OkHttpUploadHelper
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.editor.feature.aichanger.ProgressListener
import com.caldebex.goart.aigenerator.model.pojo.UploadPathResp
import kotlinx.coroutines.Dispatchers
import com.tradplus.ads.AiCreateCountRefreshEvent

import java.io.File

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Call

import org.simple.eventbus.EventBus

class AiBabyViewModel(application: Application) : BaseViewModel(application) {
    companion object {
    }

    // 0 = man, 1 = woman
    private val genderState = MutableLiveData(0)
    /**
     * Read-only view of genderState for observers; getGender returns this same object.
     */
    internal val gender: LiveData<Int> = genderState
    internal val submitting = MutableLiveData<Boolean>()
    private var uploadPath: String? = ""
    /**
     * postValue applies later on the main thread, so a read of value right after this call may
     * still see the old gender.
     */
    fun selectMan() {
        genderState.postValue(0)
    }

    fun selectWoman() {
        genderState.postValue(1)
    }

    val initFailedLiveData = MutableLiveData<Throwable>()
    val submitObserver = MutableLiveData<List<AiGeneratorSubmitResp?>>()
    var submitResult: String = ""

    private var submitBean: AiBabySubmitBean? = null
    fun setUploadPath(uploadPath: String?) {
        this.uploadPath = uploadPath
    }

    /**
     * Bridges the upload listener to the coroutine suspended in startUpload and clears the model's
     * uploadCall once the upload ends, whether it succeeds or fails.
     */
    class UploadResultCallback(private val continuation: CancellableContinuation<Boolean>, private val model: AiBabyViewModel) : ProgressListener {

        override fun onSucceed() {
            LogUtils.d("upload ", "onSucceed")
            if (continuation.isCancelled) {
                //取消了，就不管了
            } else {
                continuation.resumeWith(Result.success(true))
            }
            // Cleared after both success and failure so that onCleared does not cancel a finished
            // call.
            model.uploadCall = null
        }

        override fun onFailure(e: Exception) {
            e.printStackTrace()
            LogUtils.d("upload", "upload failed", e.localizedMessage)
            // This exception is thrown from startUpload and caught in submitAiBaby, which posts it
            // to the throwable LiveData and hides the loading dialog.
            continuation.resumeWithException(Exception("file upload failed"))
            model.uploadCall = null
        }

        override fun onProgress(bytesWritten: Long, contentLength: Long) {
        }


    }

    /**
     * Suspends until the callback answers, returning true on success or throwing on failure. The
     * call is stored as soon as the upload starts, so onCleared can cancel it while the coroutine
     * waits.
     */
    private suspend fun startUpload(url: String, file: File): Boolean {
        return suspendCancellableCoroutine { continuation ->
            uploadCall = OkHttpUploadHelper.upload(url, file, UploadResultCallback(continuation, this@AiBabyViewModel))
        }
    }

    /**
     * Holds only the latest call; uploads run one after another, so at most one is in flight.
     */
    var uploadCall: Call? = null

    override fun onCleared() {
        super.onCleared()
        uploadCall?.cancel()
    }

    fun submitAiBaby(fatherUploadPath: String, motherUploadPath: String) {
        // Runs on the IO dispatcher inside viewModelScope, so the whole chain is cancelled when
        // the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _showLoadingDialog.postValue(true)


                val nftApi = ApiManager.getInstance().nftApi
                // Each photo gets its own upload URL and key, and the father upload must finish
                // before the mother URL is requested.
                val fatherUploadResp = nftApi.getUploadPath("jpg")
                val uploadUrl = (fatherUploadResp.data as UploadPathResp).uploadUrl!!
                val result = startUpload(uploadUrl, File(fatherUploadPath))


                val motherUploadResp = ApiManager.getInstance().nftApi.getUploadPath("jpg")
                val uploadUrlMother = (motherUploadResp.data as UploadPathResp).uploadUrl!!
                val resultMother = startUpload(uploadUrlMother, File(motherUploadPath))

                // Any value other than 0 maps to woman, e.g. 0 gives man and 1 gives woman.
                var gender = if (genderState.value == 0) {
                    "man"
                } else {
                    "woman"
                }
                // Keys are listed with the father first and the mother second.
                val bean = AiBabySubmitBean(
                    gender,
                    listOf(
                        (fatherUploadResp.data as UploadPathResp).key,
                        (motherUploadResp.data as UploadPathResp).key
                    )
                )
                val submitResp = ApiManager.getInstance().nftApi.submitAiBabyGenerator(bean)

                // On success the bean is kept, the data is posted and a refresh event is sent
                // through EventBus. A failed response is turned into an ApiException so that it
                // takes the same catch path as an upload error.
                if (submitResp.isSuccess) {
                    val data = submitResp.data

                    submitBean = bean
                    submitObserver.postValue(data)
                    EventBus.getDefault().post(AiCreateCountRefreshEvent())
                    SplashLoader.instance.B(null, "ai_baby")
                } else {
                    throw ApiException(submitResp.code, submitResp.msg)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                _throwableLiveData.postValue(e)
            } finally {
                // Runs after success and after failure, so the loading flag is reset in both
                // cases.
                _showLoadingDialog.postValue(false)
            }

        }
        netWorkScope.launch {

        }
    }


    /**
     * Returns the same LiveData as the gender property.
     */
    fun getGender(): LiveData<Int> {
        return gender
    }

    fun getSubmitting(): MutableLiveData<Boolean> {
        return submitting
    }
}
