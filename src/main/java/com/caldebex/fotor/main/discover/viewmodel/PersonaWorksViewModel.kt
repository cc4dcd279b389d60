/*
 * Loads a user's works page by page, or their reposted works when location selects the repost
 * list, and keeps the loaded items in step with event-bus messages. fetchPage sends the cursor
 * that onResponse stores from next_id, and resetState clears it. Subscriber methods update follow
 * state and like or comment counts in place, remove deleted works, reload after a publish, and
 * post UserStatsInfo changes.
 */
package com.caldebex.fotor.main.discover.viewmodel

import com.caldebex.fotorsdk.api.CreativeTypeConfig
import android.app.Application
import com.caldebex.fotorsdk.api.pojo.BaseModel
import com.caldebex.fotorsdk.api.pojo.ChallengeWorksResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.event.StringFlagEvent
import com.caldebex.fotorsdk.event.StringHolderEvent
import com.caldebex.fotorsdk.event.UserStatsInfo
import com.caldebex.fotorsdk.event.WorksItemState
import com.caldebex.fotorsdk.event.WorksRewardInfo
import com.caldebex.fotorsdk.utils.FotorApiManager
import org.simple.eventbus.Subscriber

class PersonaWorksViewModel(app: Application):
    BasePersonalListViewModel<WorksItem>(app) {

    var location:String? = ""

    var cursor: String? = ""

    override fun loadData(refresh: Boolean, reset: Boolean) {
        // A refresh with an empty cursor stops here with list state 2 and fetches nothing. A plain
        // load with an empty cursor still goes ahead and fetches the first page.
        if (refresh && cursor.isNullOrEmpty()) {
            setListState(if (refresh) 2 else 1)
            return
        }

        // Both endpoints need the user id, so without one the state is set and no request is made.
        if (userId.isNullOrEmpty()) {
            setListState(if (refresh) 2 else 1)
            return
        }

        super.loadData(refresh, reset)
    }

    override fun resetState() {
        cursor = ""
    }

    override fun onResponse(resp: PageResponse) {
        // next_id becomes the cursor for the next page. The cast and the !! throw if the response
        // carries no data.
        cursor = (resp.baseModel!!.data as ChallengeWorksResp).next_id
    }

    override suspend fun fetchPage(): PageResponse {
        var baseModel: BaseModel<ChallengeWorksResp>? = null
        if (!isRepostWorks()) {
            // Requests a page of 20 works, filtered by CreativeTypeConfig.creativeTypes, starting
            // at the cursor.
            baseModel = FotorApiManager.getInstance().api.getUserWorks(userId!!, 20, CreativeTypeConfig.creativeTypes, cursor)
        } else {
            baseModel = FotorApiManager.getInstance().api.getUserRepostedWorks(userId!!, 20, CreativeTypeConfig.creativeTypes, cursor)
        }
        var response = object : PageResponse(baseModel) {
            override fun getPageItems(): List<WorksItem> {
                return (baseModel!!.data as ChallengeWorksResp).works!!
            }

            override fun isEnd(): Boolean {
                // Missing data, a null works list and an empty works list all count as the end.
                if (baseModel?.data == null || (baseModel!!.data as ChallengeWorksResp).works == null || (baseModel!!.data as ChallengeWorksResp).works!!.isEmpty()) {
                    return true
                }
                return false
            }

            override fun isLastPageOnly(): Boolean {
                // A null or empty next_id means no page follows this one.
                var endId = (baseModel!!.data as ChallengeWorksResp).next_id
                return endId.isNullOrEmpty()
            }

            // no upper bound on the number of loaded works
            override fun getTotalCount(): Int {
                return Integer.MAX_VALUE
            }
        }

        return response
    }

    fun isRepostWorks(): Boolean {
        // Only this exact string selects reposts. Any other value, including null and the default
        // "", lists the user's own works.
        return "location_personal_repost_works" == location
    }

    @Subscriber
    fun followUserEvent(followEvent: StringFlagEvent) {
        for (item in items) {
            // Every loaded item whose author uid matches gets the new follow status. No change
            // notification is posted.
            if (item.account_info?.uid.equals(followEvent.message)) {
                item.follow_status = followEvent.flag
            }
        }
    }

    @Subscriber
    fun onPublishedWorkEvent(event:WorksRewardInfo) {
        // A published work with an id clears the loaded flag, reloads, and raises the stats count
        // by 1.
        if (!event.item?.work_id.isNullOrEmpty()) {
            resetHasLoaded()
            loadData(false)
            postEvent(UserStatsInfo(limit = 1))
        }
    }

    @Subscriber
    fun onWorkDeleteEvent(event:StringHolderEvent) {
        if (event.text.isNullOrEmpty()) return

        // Only the first matching work is removed. The return then leaves the whole method after
        // posting a limit of -1.
        items.forEachIndexed { index, item ->
            if (item.work_id.equals(event.text)) {
                removeItem(index)
                postEvent(UserStatsInfo(limit = -1))
                return
            }
        }
    }

    @Subscriber
    fun onWorkRefreshEvent(event:WorksItemState) {
        if (event.item == null) return
        // A like or unlike on the profile owner's own work moves their total by +1 or -1.
        if (event.item!!.account_info != null && event.item!!.account_info!!.uid == userId) {
            postEvent(UserStatsInfo(totalCount = (if (event.item!!.is_liked) 1 else -1)))
        }

        // Copies the like state and counts onto the first item with the same work_id, then
        // notifies that index.
        for ((index, item) in items.withIndex()) {
            if (item.work_id == event.item!!.work_id) {
                item.is_liked = event.item!!.is_liked
                item.like_num = event.item!!.like_num
                item.comment_num = event.item!!.comment_num
                postItemChanged(index)
                return
            }
        }
    }
}
