/*
 * Shows a user's reposted works by reusing the personal works list under its own location tag. It
 * keeps that list in sync from event-bus events, which either replace the whole list or toggle a
 * single repost.
 */
package com.caldebex.fotor.main.discover

import com.caldebex.fotor.main.discover.utils.WorkSyncUtils
import com.caldebex.fotorsdk.event.StringHolderEvent
import com.caldebex.fotorsdk.event.WorksItemEvent
import com.caldebex.fotorsdk.event.WorksListUpdatedEvent
import com.caldebex.photoeffectstudio.R
import org.simple.eventbus.Subscriber

class PersonalRepostFragment : PersonalWorksFragment() {
    override fun getLocationTag(): String = "location_personal_repost_works"

    override fun getCreatePhotoText(): String = ""

    override fun getEmptyDescText(): String {
        return getString(R.string.reposter_personal_empty)
    }

    @Subscriber
    fun personRepostListUpdateEvent(event: WorksListUpdatedEvent) {
        (adapter as? WorkAdapter<*>)?.apply {
            setNewData(event.items)
            if (event.items.isNullOrEmpty()) {
                showEmptyState()
            }
            if (mViewModel?.cursor.isNullOrEmpty()) {
                // This runs only once no cursor is left; the flag is true when fewer than 10 items
                // are loaded, so 7 items passes true and 12 passes false.
                loadMoreEnd(data.size < 10)
            }
        }
    }


    @Subscriber
    fun repostChange(event: WorksItemEvent) {
        if (adapter !is WorkAdapter<*>) return
        val data = event.item ?: return
        // A reposted item goes to the top, and an un-reposted one is removed by its work_id
        // through the shared delete path.
        if (data.is_reposted) {
            adapter?.addData(0, data)
        } else {
            WorkSyncUtils.instance.onDeleteWork(adapter as WorkAdapter<*>, StringHolderEvent(data.work_id))
        }
    }
}
