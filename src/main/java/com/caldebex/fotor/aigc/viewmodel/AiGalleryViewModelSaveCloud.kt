/*
 * Saves gallery items to the cloud by task id, optionally behind the loading dialog. On success it
 * posts true to saveCloudLiveData, posts the ids on the event bus and adds each id to
 * AigcDownloadHelper.downloadTasks. Any failure is only logged and hides the dialog.
 */
package com.caldebex.fotor.aigc.viewmodel

import com.caldebex.fotor.aigc.event.SaveCloudSuccessEvent
import com.caldebex.fotor.aigc.utils.AigcDownloadHelper
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.SaveGalleryItemCloudBody
import com.caldebex.fotorsdk.utils.FotorApiManager
import org.simple.eventbus.EventBus

/**
 * 保存云端
 */
internal suspend fun AiGalleryViewModel.saveCloud(needLoading: Boolean, details: List<AiGeneratorCreativeDetail?>?) {
    try {
        if (needLoading) {
            _showLoadingDialog.postValue(true)
        }
        val taskIds = details?.map {
            // A null detail becomes an empty-string id, so there is one id per entry; a null list
            // sends an empty array.
            it?.taskId ?: ""
        }
        val array = taskIds?.toTypedArray() ?: arrayOf()
        val response = FotorApiManager.getInstance().api.saveGalleryItemToCloud(
            SaveGalleryItemCloudBody(
                array
            )
        )
        if (!response.isSuccess()) {
            // Throwing routes a failed response into the catch, so no success event or download
            // ids are recorded.
            throw ApiException(
                response.code,
                response.msg,
            )
        }
        saveCloudLiveData.postValue(true)
        // 发送事件通知
        EventBus.getDefault().post(SaveCloudSuccessEvent(taskIds))
        details?.forEach {
            AigcDownloadHelper.downloadTasks.add(it?.taskId)
        }
        if (needLoading) {
            _showLoadingDialog.postValue(false)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        if (needLoading) {
            _showLoadingDialog.postValue(false)
        }
    }
}
