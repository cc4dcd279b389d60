/*
 * Fetches generation records for the given task ids and publishes them. Each record is stamped
 * with the local time and the server time.
 */
package com.caldebex.fotor.aigc.viewmodel

import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotorsdk.api.ApiException
import java.util.Date

/**
 * description：根据任务id拉取生成记录
 */
internal suspend fun AiGalleryViewModel.fetchAigcTaskInfo(needLoading: Boolean, taskIds: String) {
    if (needLoading) {
        _showLoadingDialog.postValue(true)
    }
    val response = ApiManager.getInstance().aiGeneratorService.getTaskInfo(taskIds)
    if (response.body()?.isSuccess == true) {
        // The server time comes from the response's HTTP Date header, parsed to epoch
        // milliseconds.
        val parse = Date.parse(response.headers()["date"])
        var aiCreationResults = response.body()?.data?.toMutableList() ?: ArrayList()
        aiCreationResults.forEach {
            it?.run { localUpdateTime = System.currentTimeMillis() }
            it?.run { serverTime = parse }
        }
        // Null entries are dropped only after stamping.
        aigcTaskInfosLivedata.postValue(aiCreationResults.filterNotNull())
    } else {
        _throwableLiveData.postValue(ApiException(response.body()?.code, response.body()?.msg))
    }
    // The loading flag is cleared even when needLoading was false.
    _showLoadingDialog.postValue(false)
}
