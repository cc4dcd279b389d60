package com.caldebex.fotor.facedance

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.UriUtils
import com.caldebex.fotor.aigc.api.upload.OkHttpUploadHelper
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiFaceDanceStyle
import com.caldebex.fotorsdk.api.pojo.AiFaceDanceStyleConst
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.caldebex.fotorsdk.api.pojo.FaceDanceSubmitRequest
import com.caldebex.fotorsdk.api.pojo.FaceDanceUploadPathRequest
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.editor.feature.aichanger.ProgressListener
import com.caldebex.fotorsdk.utils.ApiExceptionHelper
import com.caldebex.fotorsdk.utils.FotorApiManager
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The face dance (live portrait) screen's state: the styles of the strip and of the "more" grid
 * and their selection, the user's photo and own video, and the submission of a task.
 */
class AiFaceDanceViewModel(application: Application) : BaseViewModel(application) {

    /**
     * A submission's outcome: 0 submitted (data holds the task), 1 failed, 2 no photo, 3 no
     * credits left, 4 no usable style chosen.
     */
    class SubmitResult(val code: Int, val data: AiGeneratorSubmitResp? = null)

    val initFailedLiveData = MutableLiveData<Throwable>()

    private val _showFetchLoadingDialog = MutableLiveData<Boolean>()
    val showFetchLoadingDialog: LiveData<Boolean> get() = _showFetchLoadingDialog

    /** The strip: the "own video" item first, then every style of the server. */
    private val _stylesLiveData = MutableLiveData<List<AiFaceDanceStyle>>()
    val stylesLiveData: LiveData<List<AiFaceDanceStyle>> get() = _stylesLiveData

    private val popStylesLiveData = MutableLiveData<List<AiFaceDanceStyle>>()
    /** Position of the changed item, and whether the list should scroll to it. */
    private val stylesSelectionLiveData = MutableLiveData<Pair<Int, Boolean>>()
    private val popStylesSelectionLiveData = MutableLiveData<Pair<Int, Boolean>>()
    private val newStyleReadLiveData = MutableLiveData<Boolean>()
    private val submitLiveData = MutableLiveData<SubmitResult>()

    private var initStyleId: String? = null
    private var uploadedImage: String? = null
    private var uploadedImageDeleteable = false
    private var customVideo: Uri? = null
    private var customTemplateName: String? = null
    private var remixSourceId: String? = null
    private var remixSourceVideo: String? = null

    /** The style the strip has chosen, and the one picked in the grid but not yet applied. */
    private var selectedStyle: AiFaceDanceStyle? = null
    private var popSelectedStyle: AiFaceDanceStyle? = null

    fun getPopStylesLiveData(): LiveData<List<AiFaceDanceStyle>> = popStylesLiveData
    fun getStylesSelectionLiveData(): LiveData<Pair<Int, Boolean>> = stylesSelectionLiveData
    fun getPopStylesSelectionLiveData(): LiveData<Pair<Int, Boolean>> = popStylesSelectionLiveData
    fun getNewStyleReadLiveData(): LiveData<Boolean> = newStyleReadLiveData
    fun getSubmitLiveData(): LiveData<SubmitResult> = submitLiveData

    fun setInitStyleId(id: String?) {
        initStyleId = id
    }

    fun setCustomTemplateName(name: String?) {
        customTemplateName = name
    }

    fun setRemixSourceId(id: String?) {
        remixSourceId = id
    }

    fun setRemixSourceVideo(video: String?) {
        remixSourceVideo = video
    }

    fun setUploadedImage(image: String?, deleteable: Boolean) {
        uploadedImage = image?.takeIf { it.isNotEmpty() }
        uploadedImageDeleteable = deleteable
    }

    fun getUploadedImage(): String? = uploadedImage

    /** The user's own video becomes the video of the "own video" item, which is then chosen. */
    fun setCustomVideo(uri: Uri?) {
        customVideo = uri
        val styles = _stylesLiveData.value ?: return
        val custom = styles.firstOrNull { it.isCustomItem() } ?: return
        custom.videoUri = uri?.toString()
        if (uri != null) selectStyle(custom, true, true)
    }

    fun getCustomVideo(): Uri? = customVideo

    /** The style id that analytics report: the chosen style's, or null. */
    fun getReportStyleId(): String? = selectedStyle?.analyId ?: selectedStyle?.id

    /** Fetches the styles; a failure reaches initFailedLiveData. */
    fun loadStyles() {
        _showFetchLoadingDialog.postValue(true)
        netWorkScope.launch {
            try {
                val resp = FotorApiManager.getInstance().api.getAiFaceDanceStyles(99)
                if (!resp.isSuccess) throw ApiException(resp.code, resp.msg)
                val styles = resp.data ?: arrayListOf()
                val strip = ArrayList<AiFaceDanceStyle>(styles.size + 1)
                strip.add(AiFaceDanceStyle(id = AiFaceDanceStyleConst.CUSTOM_ID, videoUri = customVideo?.toString()))
                strip.addAll(styles)
                popStylesLiveData.postValue(ArrayList(styles))
                _stylesLiveData.postValue(strip)
            } catch (e: Exception) {
                initFailedLiveData.postValue(e)
            }
            _showFetchLoadingDialog.postValue(false)
        }
    }

    /** Chooses the style whose id is given (the intent's, else the one set by setInitStyleId). */
    fun selectStyleById(id: String?) {
        val wanted = id ?: initStyleId ?: return
        val style = _stylesLiveData.value?.firstOrNull { it.id == wanted } ?: return
        selectStyle(style, true, true)
    }

    /**
     * inStrip true chooses the style for the strip at once; false only marks it in the grid
     * until applyPopStyleSelection. scroll asks the list to bring it into view.
     */
    fun selectStyle(style: AiFaceDanceStyle, inStrip: Boolean, scroll: Boolean) {
        if (!style.isNewRead && style.isNew()) {
            style.isNewRead = true
            newStyleReadLiveData.value = true
        }
        if (inStrip) {
            markSelected(_stylesLiveData.value, selectedStyle, style, stylesSelectionLiveData, scroll)
            selectedStyle = style
        } else {
            markSelected(popStylesLiveData.value, popSelectedStyle ?: selectedStyle, style, popStylesSelectionLiveData, scroll)
            popSelectedStyle = style
        }
    }

    private fun markSelected(
        list: List<AiFaceDanceStyle>?,
        old: AiFaceDanceStyle?,
        new: AiFaceDanceStyle,
        selection: MutableLiveData<Pair<Int, Boolean>>,
        scroll: Boolean,
    ) {
        list ?: return
        val oldIndex = list.indexOfFirst { it.selected }
        if (oldIndex >= 0 && list[oldIndex] != new) {
            list[oldIndex].selected = false
            selection.value = oldIndex to false
        } else if (old != null && old != new) {
            old.selected = false
        }
        val index = list.indexOf(new)
        new.selected = true
        if (index >= 0) selection.value = index to scroll
    }

    /** The grid's pick replaces the strip's choice. */
    fun applyPopStyleSelection() {
        val picked = popSelectedStyle ?: return
        popSelectedStyle = null
        val inStrip = _stylesLiveData.value?.firstOrNull { it.id == picked.id } ?: picked
        selectStyle(inStrip, true, true)
    }

    /** The grid's pick is dropped; the grid shows the strip's choice again. */
    fun cancelPopStyleSelection() {
        val picked = popSelectedStyle ?: return
        popSelectedStyle = null
        val list = popStylesLiveData.value ?: return
        val pickedIndex = list.indexOf(picked)
        if (picked.id != selectedStyle?.id) picked.selected = false
        if (pickedIndex >= 0) popStylesSelectionLiveData.value = pickedIndex to false
        val current = list.indexOfFirst { it.id == selectedStyle?.id }
        if (current >= 0) {
            list[current].selected = true
            popStylesSelectionLiveData.value = current to false
        }
    }

    /** True while the grid's pick is the strip's choice (nothing to apply). */
    fun isPopSelectionUnchanged(): Boolean =
        popSelectedStyle == null || popSelectedStyle?.id == selectedStyle?.id

    /** Rebinds the strip's chosen item, so its video plays again. */
    fun refreshStylesPlayback() {
        val index = _stylesLiveData.value?.indexOfFirst { it.selected } ?: -1
        if (index >= 0) stylesSelectionLiveData.value = index to false
    }

    /** Rebinds the grid's chosen item, so its video plays again. */
    fun refreshPopStylesPlayback() {
        val index = popStylesLiveData.value?.indexOfFirst { it.selected } ?: -1
        if (index >= 0) popStylesSelectionLiveData.value = index to false
    }

    /**
     * Uploads the photo (and the user's own video), then submits the task. The outcome reaches
     * getSubmitLiveData (see SubmitResult).
     */
    fun submit(customTemplateName: String?) {
        val image = uploadedImage
        if (image == null) {
            submitLiveData.value = SubmitResult(2)
            return
        }
        val style = selectedStyle
        val ownVideo = style?.isCustomItem() == true || style?.isUserCustomItem() == true
        if (style == null && remixSourceVideo.isNullOrEmpty()) {
            submitLiveData.value = SubmitResult(4)
            return
        }
        if (style != null && style.isCustomItem() && customVideo == null) {
            submitLiveData.value = SubmitResult(4)
            return
        }
        _showLoadingDialog.value = true
        netWorkScope.launch {
            try {
                val request = FaceDanceSubmitRequest(
                    customTemplateName = customTemplateName ?: this@AiFaceDanceViewModel.customTemplateName,
                    remixSourceId = remixSourceId,
                )
                request.sourceImg = upload(File(image), "jpg")
                when {
                    style == null -> request.sourceVideo = remixSourceVideo
                    ownVideo -> {
                        val video = customVideo?.takeIf { style.isCustomItem() }?.let { UriUtils.uri2File(it) }
                            ?: style.videoUri?.let { File(it) }
                            ?: throw ApiException("no video")
                        request.sourceVideo = upload(video, "mp4")
                        request.customTemplate = true
                    }
                    else -> request.livePortraitStyleId = style.id
                }
                val resp = FotorApiManager.getInstance().api.submitFaceDance(request)
                if (!resp.isSuccess || resp.data == null) throw ApiException(resp.code, resp.msg)
                val submitted = AiGeneratorSubmitResp()
                submitted.taskId = resp.data.taskId
                submitted.waitTime = resp.data.waitTime
                submitLiveData.postValue(SubmitResult(0, submitted))
            } catch (e: Exception) {
                if (e is ApiException && e.code != null && ApiExceptionHelper.isLimitException(e.code)) {
                    submitLiveData.postValue(SubmitResult(3))
                } else {
                    submitLiveData.postValue(SubmitResult(1))
                }
            }
            _showLoadingDialog.postValue(false)
        }
    }

    /** Puts the file on the upload slot the server hands out and gives back its download URL. */
    private suspend fun upload(file: File, extension: String): String {
        val api = FotorApiManager.getInstance().api
        val slot = api.getChangerUploadPath(FaceDanceUploadPathRequest(extension, "face_dance"))
        val uploadUrl = slot?.data?.uploadUrl
        if (slot == null || !slot.isSuccess || uploadUrl.isNullOrEmpty()) throw ApiException("no upload slot")
        val done = suspendCancellableCoroutine<Boolean> { cont ->
            val call = OkHttpUploadHelper.upload(uploadUrl, file, object : ProgressListener {
                override fun onFailure(exception: Exception) {
                    if (cont.isActive) cont.resume(false)
                }

                override fun onProgress(totalBytes: Long, bytesWritten: Long) {}

                override fun onSucceed() {
                    if (cont.isActive) cont.resume(true)
                }
            })
            cont.invokeOnCancellation { call.cancel() }
        }
        if (!done) throw ApiException("upload failed")
        return slot.data.downloadUrl ?: throw ApiException("no download url")
    }
}
