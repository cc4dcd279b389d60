/*
 * Loads one AI creation, from the creations endpoint for a preview or the task endpoint otherwise,
 * stamps it with local and server times, and reports the outcome through status, detail or
 * throwable LiveData.
 */
package com.caldebex.goart.aigenerator.viewmodel

import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.aigc.view.PixSwipeRefreshLayout
import com.caldebex.fotorsdk.api.ApiException
import java.util.Date

internal suspend fun AiGeneratorToolViewModel.loadAiCreativeDetail(
    layout: PixSwipeRefreshLayout?,
    isRefresh: Boolean,
    isPrevView: Boolean,
    taskId: String,
    delayTimes: Long
) {
    try {
        layout?.isRefreshing = false
        // isRequesting drops overlapping calls; it is reset on success and in the catch.
        if (isRequesting) {
            return
        }
        isRequesting = true
        timer?.cancel()
        // Status 1 marks the first load and 2 a refresh, with 0 otherwise; 4 later marks a
        // failure.
        statusObserver.postValue(
            when {
                isFirstInit -> 1
                isRefresh -> 2
                else -> 0
            }
        )
        when {
            isPrevView -> mModel.getAiGeneratorService().getCreations(taskId)
            else -> mModel.getAiGeneratorService().getTask(taskId)
        }.let {
            // Date.parse turns the response's date header into epoch milliseconds; an unparsable
            // header throws, and the catch reports it as status 4.
            val datePre = Date.parse(it.headers().get("date"))
            it.body()?.apply {
                if (isSuccess) {
                    data?.apply {
                        localUpdateTime = System.currentTimeMillis()
                        serverTime = datePre
                    }
                }
            }
        }.let {
            isFirstInit = false
            isRequesting = false
            if (it != null && it.isSuccess) creativeDetailObserver.postValue(it.data) else {
                // Only code "806" is forwarded as an ApiException; a null body or any other
                // failure code becomes status 4.
                if (it != null && it.code == "806") {
                    _throwableLiveData.postValue(ApiException(it.code, it.msg))
                } else {
                    statusObserver.postValue(4)
                }
            }
            LogUtils.d(
                "AiGeneratorToolViewModel",
                "loadAiCreativeDetail() called resp=$it isPrevView=$isPrevView delayTimes=$delayTimes"
            )
        }
    } catch (e: Exception) {
        layout?.isRefreshing = false
        isRequesting = false
        // An ApiException is rebuilt from its code and message, and any other exception only sets
        // status 4.
        if (e is ApiException) {
            _throwableLiveData.postValue(ApiException(e.code, e.message))
        } else {
            statusObserver.postValue(4)
        }
    }

}
