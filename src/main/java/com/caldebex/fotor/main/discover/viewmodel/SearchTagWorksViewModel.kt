/*
 * Pages through the works that carry one tag, 20 per request, in the order named by sortType, and
 * keeps the loaded items in step with delete and like events from the event bus. loadData stops
 * early when there is no tag and otherwise hands off to the base class. fetchPage requests page
 * pageIndex + 1 and wraps the reply in a PageResponse. onResponse then advances pageIndex and
 * records the last work id. resetState rewinds both cursors to the first page. loadWorkNumByTag
 * runs separately and posts the tag's total work count to workNumLiveData.
 */
package com.caldebex.fotor.main.discover.viewmodel

import com.caldebex.fotorsdk.api.CreativeTypeConfig
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotorsdk.api.pojo.WorkNumByTagResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.event.StringHolderEvent
import com.caldebex.fotorsdk.event.UserStatsInfo
import com.caldebex.fotorsdk.event.WorksItemState
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.launch
import org.simple.eventbus.Subscriber

class SearchTagWorksViewModel(app: Application) : BasePersonalListViewModel<WorksItem>(app) {

    var tagName: String? = null
    var lastWorkId: String? = ""
        private set
    /**
     * Count of pages already received. The request uses pageIndex + 1, so after a reset the first
     * request asks for page 1.
     */
    private var pageIndex = 0
    var sortType: String = "hot"

    override fun resetState() {
        lastWorkId = ""
        this.pageIndex = 0
    }

    val workNumLiveData: MutableLiveData<Int> = MutableLiveData()


    fun loadWorkNumByTag(tag: String?){
        netWorkScope.launch {
            val workNumResponse = FotorApiManager.getInstance().api.getWorksNumByTag(tag, CreativeTypeConfig.creativeTypes)
            if (workNumResponse.isSuccess) {
                // The count is posted only on success; a failed reply posts nothing.
                workNumLiveData.postValue((workNumResponse.data as WorkNumByTagResp).num)
            }
        }
    }

    @Subscriber
    fun onWorkDeleteEvent(event: StringHolderEvent) {
        if (event.text.isNullOrEmpty()) {
            return
        }
        // Only the first item whose id matches is removed. The return inside forEachIndexed leaves
        // the whole method, so the loop stops after that removal and UserStatsInfo with limit -1
        // is posted once.
        items.forEachIndexed { index, item ->
            if (item.work_id == event.text) {
                removeItem(index)
                postEvent(UserStatsInfo(limit = -1))
                return
            }
        }
    }

    /**
     * 收到作品点赞状态更新事件
     */
    @Subscriber
    fun onWorkRefreshEvent(event: WorksItemState) {
        if (event.item == null) {
            return
        }
        // The matching item is updated in place: its like state, like count and comment count are
        // copied from the event. Only that row is reported as changed, and the loop stops at the
        // first match.
        items.forEachIndexed { index, item ->
            if (item.work_id == event.item!!.work_id) {
                item.is_liked = event.item!!.is_liked
                item.like_num = event.item!!.like_num
                item.comment_num = event.item!!.comment_num
                postItemChanged(index)
                return
            }
        }
    }


    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // Without a tag nothing is requested; only the list state is updated
        if (tagName.isNullOrEmpty()) {
            setListState(if (isRefresh) 2 else 1)
            return
        }
        super.loadData(isRefresh, isLoadMore)
    }


    override suspend fun fetchPage(): PageResponse {
        // A null or empty tag is sent as an empty string, and creativeTypes narrows the results.
        val rsp = FotorApiManager.getInstance().api.getWorksByTag(if (tagName.isNullOrEmpty()) "" else tagName!!, sortType, pageIndex + 1, 20, CreativeTypeConfig.creativeTypes)
        return object : PageResponse(rsp) {
            override fun isResponseValid(): Boolean {
                return baseModel != null && baseModel!!.isSuccess
            }

            override fun getPageItems(): List<WorksItem> {
                return baseModel!!.data as List<WorksItem>
            }

            override fun isEnd(): Boolean {
                // Paging ends when the data is null or an empty list. getTotalCount returns
                // Int.MAX_VALUE instead of a real total.
                return baseModel?.data == null || (baseModel!!.data as List<*>).isEmpty()
            }

            override fun isLastPageOnly(): Boolean {
                return false
            }

            override fun getTotalCount(): Int {
                return Int.MAX_VALUE
            }
        }
    }

    override fun onResponse(loadData: PageResponse) {
        // lastWorkId becomes the id of the page's last item, or empty for an empty page. pageIndex
        // advances on every response, even an empty one. For example, after pages 1 and 2 it is 2,
        // so the next request asks for page 3.
        this.lastWorkId =
                if (loadData.getPageItems().isEmpty()) "" else loadData.getPageItems().last().work_id
        pageIndex++
    }

    companion object {}

}
