/*
 * Follows a work's author through the API. On success it marks the item followed, disables the
 * follow button and posts a StringFlagEvent carrying the uid. It then dismisses loading via
 * followUserDone on the main thread. Any exception, including a rejected response, goes to
 * followUserError on the main thread.
 */
package com.caldebex.fotor.main.discover.utils

import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.FollowUserReq
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.event.StringFlagEvent
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.photoeffectstudio.databinding.ItemListWorkBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.simple.eventbus.EventBus

suspend fun followUser(item: WorksItem, binding: ItemListWorkBinding, utils: WorkViewBindingUtils) {
    try {
        val bean = FotorApiManager.getInstance().api.followUser(FollowUserReq(item.feedAccountInfo?.uid))
        // Throwing turns a rejected response into an ApiException, so followUserError can branch
        // on its code, such as "2021" or "2029".
        if (!bean.isSuccess) throw ApiException(bean.code, bean.msg)
        item.followLocalstate = true
        item.follow_status = true
        // This view change runs on the caller's dispatcher, before the switch to Main.
        binding.tvFollow.isEnabled = false
        EventBus.getDefault().post(StringFlagEvent(true, item.feedAccountInfo?.uid))

        withContext(Dispatchers.Main) {
            followUserDone(utils)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            followUserError(e, utils, item, binding)
        }
    }
}
