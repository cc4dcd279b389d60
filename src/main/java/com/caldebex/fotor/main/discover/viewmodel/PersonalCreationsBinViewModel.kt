/*
 * Lists AI generation history from nftApi in pages of 20, reusing the favorites view model with
 * its local collection update switch returning false. The next page number is taken from the
 * server's pageNo plus one. Rows whose taskId appears in a cloud-save success event are removed. A
 * published work with a work id, or any download event, triggers a reload.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotor.aigc.event.SaveCloudSuccessEvent
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.PageWrapper
import com.caldebex.fotorsdk.event.WorksRewardInfo
import com.tradplus.ads.WorkDownloadedEvent
import org.simple.eventbus.Subscriber

class PersonalCreationsBinViewModel(app: Application) : PersonalFavoritesAiViewModel(app) {

    override fun useLocalCollectionUpdate(): Boolean {
        return false
    }

    override suspend fun fetchPage(): PageResponse {
        val resp = ApiManager.getInstance().nftApi.getAiGalleryHistory1(page, 20)
        return object : PageResponse(resp) {

            override fun getTotalCount(): Int {
                return Int.MAX_VALUE
            }

            override fun getPageItems(): List<AiGeneratorCreativeDetail> {
                return (baseModel!!.data as PageWrapper<*>).list  as List<AiGeneratorCreativeDetail>
            }

            override fun isEnd(): Boolean {
                return baseModel?.data == null || (baseModel.data!! as PageWrapper<*>).list == null || ((baseModel.data!! as PageWrapper<*>).list as List<*>).isEmpty()
            }

            override fun isLastPageOnly(): Boolean {
                return !(baseModel!!.data as PageWrapper<*>).hasNextPage
            }
        }
    }

    override fun onResponse(resp: PageResponse) {
        // For example, a response with pageNo 3 sets page to 4, whatever page was requested.
        this.page = (resp.baseModel!!.data as PageWrapper<*>).pageNo + 1
    }


    override fun resetState() {
        this.page = 1
    }

    @Subscriber
    private fun onWorkSaveCloudEvent(event: SaveCloudSuccessEvent) {
        if (event.taskIds != null && event.taskIds.isNotEmpty()) {
            for (ids in event.taskIds) {
                // Each id is looked up after earlier removals, so indices stay current; ids not
                // found are skipped, and only the first row per id is removed.
                val index = indexOfTaskId(ids)
                if (index < 0) {
                    continue
                }
                removeItem(index)
            }
        }
    }


    private fun indexOfTaskId(taskId: String?): Int {
        // A null taskId matches the first item whose taskId is also null.
        return items.indexOfFirst { it.taskId == taskId }
    }

    // 订阅作品发布的event，刷新当前页面数据
    @Subscriber
    fun onPublishedWorkEvent(event: WorksRewardInfo) {
        // Events with no item, or with a null or empty work_id, are ignored.
        event.item?.also {
            if (!it.work_id.isNullOrEmpty()) {
                resetHasLoaded()
                loadData(false, true)
            }
        }
    }

    @Subscriber
    fun onPublishedWorkEvent(event: WorkDownloadedEvent) {
        // Reload on every `WorkDownloadedEvent`, with no condition.
        resetHasLoaded()
        loadData(false, true)
    }
}
