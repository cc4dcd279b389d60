/*
 * Fetches several tasks in one request, stamps each with the current local time and the response's
 * date header, and posts the non-null ones. A failed or missing body posts null and an
 * ApiException.
 */
package com.caldebex.goart.aigenerator.viewmodel

import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotorsdk.api.ApiException
import java.util.Date

internal suspend fun AiGeneratorToolViewModel.loadAiCreativeDetailList(taskIds: String) {
    // Exceptions from the request or the date parsing are not caught here.
    ApiManager.getInstance().aiGeneratorService.getTasks(taskIds).let { retrofitResp ->
        if (retrofitResp.body()?.isSuccess == true) {
            val date = Date.parse(retrofitResp.headers().get("date"))
            val list = retrofitResp.body()?.data?.toMutableList() ?: mutableListOf()
            list.forEach {
                it?.localUpdateTime = System.currentTimeMillis()
                it?.serverTime = date
            }
            aigcTasksLiveData.postValue(list.filterNotNull())
        } else {
            aigcTasksLiveData.postValue(null)
            _throwableLiveData.postValue(ApiException(retrofitResp.body()?.code, retrofitResp.body()?.msg))
        }
    }
}
