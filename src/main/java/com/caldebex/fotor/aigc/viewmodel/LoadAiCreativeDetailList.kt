/*
 * Fetches several tasks in one call and stamps each one with the local time and the server Date
 * header time. It then posts the list, without null entries, to aigcTasksLiveData. On failure it
 * posts null, plus an ApiException carrying the response code and message; both are null when the
 * body is missing.
 */
package com.caldebex.fotor.aigc.viewmodel

import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import java.util.Date

/**创意详情列表查询*/
internal suspend fun AiGeneratorToolViewModel.loadAiCreativeDetailListInternal(taskIds: String?) {
    val call = ApiManager.getInstance().aiGeneratorService.getTasks(taskIds)
    val resp = call.body()
    if (resp != null && resp.isSuccess) {
        val serverTime: Long = Date.parse(call.headers()["date"])
        // Null data becomes an empty list, so a successful response without data posts an empty
        // list.
        val list = (resp.data as List<AiGeneratorCreativeDetail?>?)?.toMutableList() ?: mutableListOf()
        for (detail in list) {
            detail?.localUpdateTime = System.currentTimeMillis()
            detail?.serverTime = serverTime
        }
        aigcTasksLiveData.postValue(list.filterNotNull())
    } else {
        aigcTasksLiveData.postValue(null)
        _throwableLiveData.postValue(ApiException(resp?.code, resp?.msg))
    }
}
