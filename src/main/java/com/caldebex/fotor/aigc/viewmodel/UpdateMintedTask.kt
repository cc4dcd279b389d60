/*
 * Marks gallery entries whose task id matches a mint event as cast, copies in the event's cast and
 * token ids, and republishes the list.
 */
package com.caldebex.fotor.aigc.viewmodel

import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.aigc.event.AiMintSucceedEvent

/**
 * description：更新单条元资产数据信息
 */
internal fun AiGalleryViewModel.updateMintedTask(event: AiMintSucceedEvent) {
    try {
        // Events without a task id leave the list untouched.
        val taskId = event.taskId ?: return
        // Works on a new list, but its elements are the same objects, so they change in place.
        val values = _aiGalleryInfoList.value?.toMutableList() ?: ArrayList()
        var iterator = values.listIterator()
        while (iterator.hasNext()) {
            val node = iterator.next()
            // Every matching entry is updated, not only the first.
            if (taskId == node.taskId) {
                node.whetherCasting = true
                node.castId = event.castId
                node.tokenId = event.tokenId
            }
        }
        _aiGalleryInfoList.postValue(values)
    } catch (e: Exception) {
        LogUtils.d(e)
    }
}
