/*
 * Toggles a repost of a work on the server from a coroutine, then runs repostSuccess or
 * handleRepostFailure on the main thread.
 */
package com.caldebex.fotor.main.discover.utils

import com.caldebex.fotorsdk.api.pojo.RepostWorkReq
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.tradplus.ads.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WorkViewBindingUtils.repostItem(item: WorksItem) {
    try {
        val model =
            FotorApiManager.getInstance().api.repostWork(
                RepostWorkReq(
                    if (!item.is_reposted) 1 else 0, item.work_id,
                    MmkvStore.getInstance().getBoolean("community_admin_switch")
                )
            )
        // A response that is not successful but doesn't throw calls neither handler.
        if (model.isSuccess) {
            withContext(Dispatchers.Main) {
                repostSuccess(item)
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            handleRepostFailure()
        }
    }
}
