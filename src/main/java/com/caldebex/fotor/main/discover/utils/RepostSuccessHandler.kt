/*
 * Applies a confirmed repost toggle to the item and then closes the loading dialog. It updates the
 * count and flag, notifies listeners, and rebinds the stats and the repost icon.
 */
package com.caldebex.fotor.main.discover.utils

import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.event.UserStatsInfo
import com.caldebex.fotorsdk.event.WorksItemEvent
import com.caldebex.photoeffectstudio.R
import org.simple.eventbus.EventBus

/*
 *   作品转发成功处理
 */
internal fun WorkViewBindingUtils.repostSuccess(
    item: WorksItem
) {
    // The count is changed from the old flag before the flag flips. For example, false with 5
    // reposts becomes true with 6.
    if (item.is_reposted) {
        item.reposted_num -= 1
    } else {
        item.reposted_num += 1
    }
    item.is_reposted = !item.is_reposted
    // Events are skipped only when location contains location_personal_repost_works. The posted
    // viewCount is 1 after a repost and -1 after an undo.
    if (location == null || location?.contains("location_personal_repost_works") == false) {
        EventBus.getDefault()
            .post(UserStatsInfo(userId = Session.getAllUid()!!, viewCount = if (!item.is_reposted) -1 else 1))
        EventBus.getDefault().post(WorksItemEvent(item))
    }
    WorkViewBindingUtils.bindStats(item,
        listBinding?.tvNums,
        location,
        listBinding?.root)

    listBinding?.forwardIv?.setImageResource(
        when {
            // The viewer's own work shows the disabled icon whatever its repost state.
            Session.getAllUid() == item.account_info?.uid -> R.drawable.ic_aigc_contest_details_repost_dis
            item.is_reposted -> R.drawable.ic_aigc_contest_details_repost_success
            else -> R.drawable.ic_aigc_contest_details_repost_n
        }
    )
    dismissLoadingDialog()
}
