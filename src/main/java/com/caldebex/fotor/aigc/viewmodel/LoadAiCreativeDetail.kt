/*
 * Loads one creative task from the preview or full endpoint and publishes the result. The shared
 * isRequesting flag blocks overlapping runs, and the shared timer is cancelled. The code then
 * posts a status and stamps the detail with local time and the server's Date header time. It then
 * posts either the detail, an ApiException for code 806, or status 4. The delayTimes value is only
 * logged.
 */
package com.caldebex.fotor.aigc.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.aigc.view.PixSwipeRefreshLayout
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import java.util.Date

/**创意详情更新
 * isRefresh 是否主动刷新
 * */
internal suspend fun AiGeneratorToolViewModel.loadAiCreativeDetailInternal(
    pixSwipeRefreshLayout: PixSwipeRefreshLayout?,
    isRefresh: Boolean,
    isPrevView: Boolean,
    taskId: String?,
    delayTimes: Long,
) {
    try {
        pixSwipeRefreshLayout?.isRefreshing = false
        // A load already in progress makes this call return at once. Before returning, it has only
        // stopped the refresh spinner.
        if (isRequesting) return
        isRequesting = true
        timer?.cancel()

        // status: 1 on first load, 2 on refresh, 0 otherwise, 4 on failure
        statusObserver.postValue(if (isFirstInit) 1 else if (isRefresh) 2 else 0)
        val model = mModel.aiGeneratorService
        val call = if (isPrevView) model.getTaskPreview(taskId) else model.getTask(taskId)
        val resp = call.body()
        // A missing or unparsable date header throws, and the catch turns that into status 4.
        val serverTime: Long = Date.parse(call.headers()["date"])
        if (resp != null && resp.isSuccess) {
            (resp.data as AiGeneratorCreativeDetail?)?.run {
                localUpdateTime = System.currentTimeMillis()
                this.serverTime = serverTime
            }
        }
        // Clearing isFirstInit makes later loads post 2 on refresh or 0, instead of 1.
        isFirstInit = false
        isRequesting = false
        if (resp != null && resp.isSuccess) {
            (creativeDetailObserver as MutableLiveData<Any?>).postValue(resp.data)
        } else {
            // Code 806 goes to the throwable observer as an ApiException. Every other failure,
            // including a null body, posts status 4.
            if (resp != null && resp.code == "806") {
                _throwableLiveData.postValue(ApiException(resp.code, resp.msg))
            } else {
                statusObserver.postValue(4)
            }
        }
        LogUtils.d(
            "AiGeneratorToolViewModel",
            "loadAiCreativeDetail() called resp=$resp isPrevView=$isPrevView delayTimes=$delayTimes"
        )
    } catch (e: Exception) {
        pixSwipeRefreshLayout?.isRefreshing = false
        // The flag is reset here too, so a failed request does not block every later load.
        isRequesting = false
        if (e is ApiException) {
            _throwableLiveData.postValue(ApiException(e.code, e.message))
        } else {
            statusObserver.postValue(4)
        }
    }
}
