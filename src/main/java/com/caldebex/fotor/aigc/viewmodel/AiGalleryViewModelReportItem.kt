/*
 * Reports an AI-generated item as a suspend extension on the gallery view model. An item already
 * flagged as reported posts true to reportLiveData and returns. Otherwise the report is sent
 * behind the loading dialog, and false is posted whether the request succeeds or fails.
 */
package com.caldebex.fotor.aigc.viewmodel

import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.ReportAigcTaskReasonReq
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * 举报
 */
internal suspend fun AiGalleryViewModel.reportItem(
    item: AiGeneratorCreativeDetail?,
    reportReason: Int,
) {
    if (item?.report == true) {//避免重复举报
        reportLiveData.postValue(true)
        return
    }
    _showLoadingDialog.postValue(true)
    try {
        delay(1000L)
        val api = FotorApiManager.getInstance().api
        val response = api.reportAigcTask(
            item?.taskId,
            ReportAigcTaskReasonReq(
                when (reportReason) {
                    // Reason codes map 1 to violence and 2 to porn; any other value, such as 0 or
                    // 5, becomes other.
                    1 -> {
                        "violence"
                    }
                    2 -> {
                        "porn"
                    }
                    else -> {
                        "other"
                    }
                },
            ),
        )
        if (response.isSuccess()) {
            item?.report = true
        }
    } catch (e: CancellationException) {
        // Cancellation skips the final posts below, so the dialog is hidden here before
        // rethrowing.
        _showLoadingDialog.postValue(false)
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    }
    reportLiveData.postValue(false)
    _showLoadingDialog.postValue(false)
}
