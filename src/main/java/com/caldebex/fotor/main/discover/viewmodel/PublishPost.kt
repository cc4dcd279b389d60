/*
 * Builds a DiscoverPostReq from the view model's state (selected tags, prompt status, display
 * settings, editor images and function parameters, optional uploaded video) and sends it with
 * postWork. Failures become integer error codes, and some codes also post a PostWorkEvent on
 * EventBus. The finally block always sets successLiveData to false. After the call exactly one
 * outcome is reported: token errors go to _throwableLiveData as a TokenException, and
 * sensitive-word rejections go to handleInvalidWords. Every other result goes to sendPostLiveData
 * as a ViewModelNotifier, with code 0 carrying the response.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.caldebex.fotor.aigc.TokenException
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.BaseModel
import com.caldebex.fotorsdk.api.pojo.Condition
import com.caldebex.fotorsdk.api.pojo.DiscoverPostReq
import com.caldebex.fotorsdk.api.pojo.EditorFunction
import com.caldebex.fotorsdk.api.pojo.ImgInfo
import com.caldebex.fotorsdk.api.pojo.SendPostInvalidWordResp
import com.caldebex.fotorsdk.api.pojo.SendPostResp
import com.caldebex.fotorsdk.api.pojo.VideoInfo
import com.caldebex.fotorsdk.editor.art.changesky.Qg.mGEwVC
import com.caldebex.fotorsdk.entity.ViewModelNotifier
import com.caldebex.fotorsdk.event.PostWorkEvent
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.tradplus.ads.MmkvStore
import org.simple.eventbus.EventBus
import java.util.ArrayList
import java.util.TreeMap
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun PostEditViewModel.publishPost(uploadVideoUrl: String?) {
    // Without a video URL, successLiveData is set to true at the start, and the finally block
    // later resets it to false.
    if (uploadVideoUrl.isNullOrEmpty()) {
        successLiveData.postValue(true)
    }
    // 标签
    val tagList = ArrayList<String>()
    // Every selected tag's text is collected, but id keeps only the last selected tag's id, or
    // null when none is selected.
    var id: String? = null
    recommendTags.filter { it.selected }.forEach {
        tagList += it.text
        id = it.id
    }
    val tagName = collectTagNames()
    // Status 0 leaves isShowToast null, 1 gives true, and every other value gives false.
    val isShowToast = when (promptStatus) {
        0 -> null
        1 -> true
        2 -> false
        3 -> false
        else -> false
    }
    val publishInfo = this.publishInfo
    val workId = publishInfo?.workId
    val content = description.toString().trim()
    val type = id
    // type == userVideo 说明是用户上传视频发布
    val postType = if (uploadVideoUrl.isNullOrEmpty()) {
        publishInfo?.type
    } else {
        "userVideo"
    }
    val video = if (uploadVideoUrl.isNullOrEmpty()) {
        null
    } else {
        VideoInfo(uploadVideoUrl, mediaWidth, mediaHeight)
    }
    val isWorkAdmin = MmkvStore.getInstance().getBoolean("community_admin_switch")
    // A null download fc counts as 0, so the work is downloadable only for a positive value.
    val showCount = (downloadFcLiveData.value ?: 0) > 0
    val visibleFlags = displayStatusLiveData.value
    // isUserInvisible is the inverse of customStyleLiveData, and an unset value stays null.
    val isUserInvisible = when (customStyleLiveData.value) {
        true -> false
        false -> true
        else -> null
    }
    // A condition is sent only when likeConditionEnabled is set: status 3 requires likes (50 when
    // displayConfig has no like_num), and status 4 carries the unlock price.
    val condition = if (likeConditionEnabled) {
        when (promptStatus) {
            3 -> {
                // 点赞免费
                val likeNum = displayConfig?.like_num ?: 50
                Condition(likeNum)
            }
            4 -> {
                // 钻石解锁
                val price = displayConfig?.unlock_prompt_fc
                Condition(null, null, price)
            }
            else -> {
                null
            }
        }
    } else {
        null
    }
    // 原图
    val originImage = if (isEditorType()) {
        val size = originImageSize
        // A missing size array or entry falls back to 0, so a one-element [1080] gives 1080 and 0.
        ImgInfo(originKey, size?.getOrNull(0) ?: 0, size?.getOrNull(1) ?: 0)
    } else {
        null
    }
    // 结果图
    val resultImage = if (isEditorType()) {
        val size = resultImageSize
        ImgInfo(resultKey, size?.getOrNull(0) ?: 0, size?.getOrNull(1) ?: 0)
    } else {
        null
    }
    // 每个编辑功能的参数，以功能名为键
    val editorFunctions = if (isEditorType()) {
        val functionList = arrayListOf<Map<String, EditorFunction>>()
        val editorPostParams = this.publishInfo?.editorPostParams
        // Each effect parameter becomes its own single-entry map keyed by genFeatureName(), so the
        // list holds one map per effect in order.
        editorPostParams?.effectParams?.forEach { params ->
            val target = TreeMap<String, EditorFunction>()
            val function = EditorFunction(params.temp, params.version, params.color, params.prompts, params.strength, params.gear)
            target[params.genFeatureName()] = function
            functionList += target
        }
        functionList
    } else {
        null
    }
    val sendPostInfo = DiscoverPostReq(
        workId,
        content,
        tagName,
        tagList,
        isShowToast,
        type,
        null,
        true,
        isWorkAdmin,
        showCount,
        visibleFlags,
        condition,
        postType,
        video,
        resultImage,
        originImage,
        editorFunctions,
        customer_style_hide = isUserInvisible
    )
    // -1 means no error was recorded; the catch sets codes 6 to 11, which the checks after the try
    // read.
    var errorCode = -1
    var responseBody: BaseModel<SendPostResp>? = null
    var invalidWordResp: SendPostInvalidWordResp? = null
    // url is passed along with a token error, and only an invalid-token or 116 ApiException
    // replaces it with the exception's httpUrl.
    var url = mGEwVC.tXtUirQqTjihV
    try {
        responseBody = FotorApiManager.getInstance().api.postWork(sendPostInfo)
        if (!uploadVideoUrl.isNullOrEmpty()) {
            // For video posts, progress reaches 100 only after postWork returns without throwing.
            uploadProgressLiveData.postValue(100)
        }
        // The share-style choice is stored only when postWork did not throw; an unset
        // customStyleLiveData stores false.
        MmkvStore.getInstance().putBoolean("post_share_style_status", customStyleLiveData.value == true)
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine stops instead of being reported as a failed
        // post.
        if (e is CancellationException) throw e
        Log.e("PostEditViewModel", "sendPost: ", e)
        when (e) {
            is TokenException -> {
                errorCode = 11
            }
            is ApiException -> {
                // An invalid token or code 116 is treated like a TokenException, as code 11.
                if (e.isInValidToken || e.code == "116") {
                    url = e.httpUrl
                    errorCode = 11
                } else when (e.code) {
                    "611" -> {
                        // Codes 611 and 2001 both post an event carrying workId, but they set
                        // different flags on it (isChecked or isLoading).
                        errorCode = 6
                        val deleteWork = PostWorkEvent(e.code, true, workId)
                        deleteWork.isChecked = true
                        EventBus.getDefault().post(deleteWork)
                    }
                    "2001" -> {
                        errorCode = 7
                        val deleteWork = PostWorkEvent(e.code, true, workId)
                        deleteWork.isLoading = true
                        EventBus.getDefault().post(deleteWork)
                    }
                    "733" -> {
                        errorCode = 8
                        EventBus.getDefault().post(PostWorkEvent(e.code, true))
                    }
                    "744" -> {
                        errorCode = 9
                        EventBus.getDefault().post(PostWorkEvent(e.code, true))
                    }
                    "212" -> {
                        errorCode = 10
                    }
                    "2009" -> {
                        // 发布动态违规敏感词
                        try {
                            // When parsing succeeds, errorCode stays -1, so the flow reaches
                            // handleInvalidWords; when it fails, invalidWordResp stays null and
                            // the post ends with code 5.
                            invalidWordResp = GsonUtils.fromJson(e.data, SendPostInvalidWordResp::class.java)
                        } catch (e: Exception) {
                            // 解析失败时按普通失败处理
                        }
                    }
                }
            }
        }
    } finally {
        successLiveData.postValue(false)
    }
    // 判断token失效
    if (errorCode == 11) {
        val tokenException = TokenException(errorCode.toString())
        tokenException.httpUrl = url
        _throwableLiveData.postValue(tokenException)
        return
    }
    // If handleInvalidWords returns false, flow continues with a null responseBody and ends with
    // code 5.
    invalidWordResp?.let {
        if (handleInvalidWords(it)) {
            return
        }
    }
    // Any other ApiException code, and any other Throwable, leaves -1 and a null responseBody, so
    // it falls through to code 5.
    if (errorCode != -1) {
        sendPostLiveData.postValue(ViewModelNotifier(errorCode, null))
        return
    }
    // Success needs both isLegal and isSuccess. Before code 0 is posted, the returned data gets
    // the video URL and media size.
    if (responseBody?.isLegal == true && responseBody.isSuccess) {
        val sendPostResp = responseBody.data
        sendPostResp.videoUrl = uploadVideoUrl
        sendPostResp.videoWidth = mediaWidth
        sendPostResp.videoHeight = mediaHeight
        sendPostLiveData.postValue(ViewModelNotifier(0, sendPostResp))
    } else {
        sendPostLiveData.postValue(ViewModelNotifier(5, null))
    }
}
