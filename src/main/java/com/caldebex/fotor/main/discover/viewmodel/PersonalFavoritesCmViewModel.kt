/*
 * Keeps a paged list of the works favorited by the user in userId, fetched 20 at a time with a
 * string cursor that resetState clears and onResponse advances from each reply. Event-bus
 * subscribers keep the loaded items in step with changes made elsewhere: author follow status,
 * deleted works, and like and comment counts. A change to a favorite's state reloads the whole
 * list and posts a +1 or -1 favorite-count change to the user stats.
 */
package com.caldebex.fotor.main.discover.viewmodel

import com.caldebex.fotorsdk.api.CreativeTypeConfig
import android.app.Application
import com.caldebex.fotorsdk.api.pojo.ChallengeWorksResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.event.StringFlagEvent
import com.caldebex.fotorsdk.event.StringHolderEvent
import com.caldebex.fotorsdk.event.UserStatsInfo
import com.caldebex.fotorsdk.event.WorksItemHolderEvent
import com.caldebex.fotorsdk.event.WorksItemState
import com.caldebex.fotorsdk.utils.FotorApiManager
import org.simple.eventbus.Subscriber

class PersonalFavoritesCmViewModel(app: Application) : BasePersonalListViewModel<WorksItem>(app) {
    /**
     * Cursor for the next page. An empty string means start from the first page, and a null
     * next_id from the server is stored as empty.
     */
    private var nextId = ""

    override fun resetState() {
        nextId = ""
    }

    fun getNextId(): String {
        return nextId
    }

    @Subscriber
    fun followUserEvent(event: StringFlagEvent) {
        // Every item whose author uid matches is updated, because several works can share one
        // author. Unlike onWorkRefreshEvent, no item-changed notice is posted here.
        items.forEach {
            if (it.account_info?.uid == event.message) {
                it.follow_status = event.flag
            }
        }
    }

    @Subscriber
    fun onCmWorkDeleteEvent(event: StringHolderEvent) {
        if (!event.text.isNullOrEmpty()) {
            items.forEachIndexed { index, item ->
                if (item.work_id == event.text) {
                    // Only the first matching work is removed. Returning right away also stops the
                    // iteration over a list that was just modified.
                    removeItem(index)
                    // The -1 here matches the -1 posted when a favorite is removed in
                    // onWorkCollectionEvent.
                    postEvent(
                        UserStatsInfo(
                            likeCount = -1
                        )
                    )
                    return
                }
            }
        }
    }

    @Subscriber
    fun onWorkCollectionEvent(event: WorksItemHolderEvent) {
        // 当个人页面作品收藏状态改变时，刷新全部数据并同步用户信息的作品收藏数。
        if (event.item != null && isActiveUser()) {
            // The loaded flag is reset before the reload, and loadData(false) reloads without the
            // loading state.
            resetHasLoaded()
            loadData(false)
            val item = event.item!!
            // Favoriting gives +1 and unfavoriting gives -1 to the count in UserStatsInfo.
            val fc = if (item.is_favorite) 1 else -1
            postEvent(UserStatsInfo(likeCount = fc))
        }
    }

    @Subscriber
    fun onWorkRefreshEvent(event: WorksItemState) {
        val item = event.item ?: return
        items.forEachIndexed { index, it ->
            if (it.work_id == item.work_id) {
                // Only the like state and counts are copied onto the first work with the same id;
                // the item's other fields stay as loaded.
                it.is_liked = item.is_liked
                it.like_num = item.like_num
                it.comment_num = item.comment_num
                postItemChanged(index)
                return
            }
        }
    }

    override fun loadData(showLoading: Boolean, showProgress: Boolean) {
        if (userId.isNullOrEmpty()) {
            // No user id: only report the list state instead of loading.
            postListState(if (showLoading) 2 else 1)
            return
        }
        super.loadData(showLoading, showProgress)
    }

    override suspend fun fetchPage(): PageResponse {
        // Requests pages of 20, filtered by the creative types in CreativeTypeConfig, starting
        // after nextId.
        val model = FotorApiManager.getInstance().api.getUserCmFavorites(userId!!, 20, nextId, CreativeTypeConfig.creativeTypes)
        return object : PageResponse(model) {
            override fun getPageItems(): List<WorksItem> {
                // Expects a non-null model whose data is a ChallengeWorksResp with works present.
                val data = model!!.data as ChallengeWorksResp
                return data.works!!
            }

            // The end of the list is detected by a missing or empty works list, not by the cursor.
            override fun isEnd(): Boolean {
                val data = model?.data as ChallengeWorksResp?
                return data?.works == null || data.works!!.isEmpty()
            }

            override fun getTotalCount(): Int {
                val data = model!!.data as ChallengeWorksResp
                return data.total_record
            }
        }
    }

    override fun onResponse(resp: PageResponse) {
        val data = resp.baseModel!!.data as ChallengeWorksResp
        this.nextId = data.next_id ?: ""
    }
}
