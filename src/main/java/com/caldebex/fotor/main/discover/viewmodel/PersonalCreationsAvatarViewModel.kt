/*
 * Pages through an avatar list from creditsService and keeps rows that are still loading
 * refreshed. Each fetched page advances the page counter. It then restarts a timer that posts,
 * every 10 seconds, the index of each loading item to positionLiveData2. If any items are present,
 * it also stores a flag in shared preferences. A detail request replaces matching rows, an upload
 * event updates matching rows in place and posts their indices, and onCleared cancels the timer.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotor.aigc.api.BasePageListBean
import com.caldebex.fotor.aigc.api.pojo.AiAvatarGalleryResp
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.tradplus.ads.AiAvatarUploadedEvent
import kotlinx.coroutines.launch
import org.simple.eventbus.Subscriber
import java.util.Timer
import java.util.TimerTask

class PersonalCreationsAvatarViewModel(app: Application) :
    BasePersonalListViewModel<AiAvatarGalleryResp>(app) {

    val positionLiveData2 = MutableLiveData<Int>()

    private var pollTimer: Timer? = null

    /**
     * Works on a snapshot copy, so rows added or replaced after startPolling are not scanned until
     * it runs again; it runs on the timer thread, which is why it uses postValue.
     */
    private class PollTask(
        private val list: ArrayList<AiAvatarGalleryResp>,
        private val model: PersonalCreationsAvatarViewModel
    ) : TimerTask() {
        override fun run() {
            for ((index, item) in list.withIndex()) {
                if (item.isLoading) {
                    model.positionLiveData2.postValue(index)
                }
            }
        }
    }

    override fun resetState() {
        page = 1
    }

    override suspend fun fetchPage(): PageResponse {
        val resp = ApiManager.getInstance().creditsService.avatarList1(true, this.page)
        return object : PageResponse(resp) {

            override fun getTotalCount(): Int {
                return Int.MAX_VALUE
            }

            override fun getPageItems(): List<AiAvatarGalleryResp> {
                return (baseModel!!.data as BasePageListBean<AiAvatarGalleryResp>).list ?: emptyList()
            }

            override fun isEnd(): Boolean {
                // True when the response has no data, a null list or an empty list; unlike the
                // other overrides here it checks before its casts.
                return baseModel?.data == null || (baseModel.data!! as BasePageListBean<*>).list == null || (baseModel.data!! as BasePageListBean<*>).list!!.isEmpty()
            }

            override fun isLastPageOnly(): Boolean {
                return !(baseModel!!.data as BasePageListBean<*>).hasNextPage
            }
        }
    }

    override fun onResponse(resp: PageResponse) {
        // Incremented once per response, so the next fetchPage asks for the following page;
        // resetState puts it back to 1.
        this.page++
        startPolling()
        // The key joins the prefix with Session.getAllUid(), so the flag is kept per id value, and
        // this code only ever sets it to true.
        if (items.isNotEmpty()) {
            SPUtils.getInstance().put("key_generated_ai_avatar" + Session.getAllUid(), true)
        }
    }

    //处理loading状态逻辑
    private fun startPolling() {
        // An empty list returns before the cancel, so any timer started earlier keeps running.
        if (items.isEmpty()) {
            return
        }
        val list = ArrayList(items)
        // Cancelling the previous timer before creating a new one keeps a single poller alive.
        pollTimer?.cancel()
        pollTimer = Timer()
        // Delay 0 runs the first scan at once, then every 10000 ms.
        pollTimer!!.schedule(PollTask(list, this), 0, 10000)
    }

    override fun onCleared() {
        super.onCleared()
        pollTimer?.cancel()
    }


    fun loadAvatarDetail(id: String?) {
        netWorkScope.launch {
            // A null id is sent as an empty string.
            val model = ApiManager.getInstance().creditsService.avatarDetail(id ?: "")
            if (model.isSuccess && model.data != null) {
                // An unsuccessful inner result returns quietly, with no error posted.
                if (!model.data.isSuccess) {
                    return@launch
                }
                //更新状态
                for (index in items.indices) {
                    // There is no break, so every matching position is replaced by `model.data`
                    // and its row redrawn.
                    if (model.data.id == items[index].id) {
                        setItemAt(index, model.data)
                    }
                }
            } else {
                // An unsuccessful outer response or null data is reported as an ApiException
                // carrying the response code and message.
                _throwableLiveData.postValue(ApiException(model.code, model.msg))
            }
        }
    }

    @Subscriber
    fun onUploadAiAvatarStatusEvent(event: AiAvatarUploadedEvent) {
        val info = event.info
        if (event.isUploaded && info != null) {
            // The copy holds the same item objects as items, so the field writes below change the
            // listed rows directly; only the index is posted, not a new item.
            val list = ArrayList(items)
            for ((index, item) in list.withIndex()) {
                if (item.id == info.id) {
                    item.status = 1
                    item.submitTime = info.submitTime
                    item.createTime = info.createTime
                    item.estimatedTime = info.estimatedTime
                    positionLiveData2.postValue(index)
                }
            }
        }
    }
}
