/*
 * Drives the discover feed: loadFeedList pages through the feed API 20 items at a time with the
 * nextId cursor and posts each page to feedLiveData. Refreshes also reload recommended users and
 * store the first page in MMKV, which loadFromCache replays when a refresh starts with nothing
 * shown.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.caldebex.fotor.MainViewModel
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.FeedResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.paid.GsonProvider
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.tradplus.ads.MmkvStore
import kotlinx.coroutines.launch

class DiscoverFeedViewModel(application: Application) : RecommendUserViewModel(application) {


    /**
     * First is the refresh flag of the load that produced the list, second that page's works;
     * every post in this class sets the third to true.
     */
    val feedLiveData = MutableLiveData<Triple<Boolean, List<WorksItem>, Boolean>>()

    /**
     * Cursor from the last response; a load-more with an empty cursor posts an empty page without
     * calling the API.
     */
    var nextId: String = ""
    var mainViewModel:MainViewModel? = null

    val sessionOpened = MutableLiveData<Boolean>(Session.isSessionOpend())

    /**
     * Starts empty, so hasCachedFeed is false until loadFromCache reads a non-empty string.
     */
    private var cachedFeedJson: String? = ""

    fun hasCachedFeed(): Boolean = !cachedFeedJson.isNullOrEmpty()

    override fun loadRecommendUser() {
        super.loadRecommendUser()
    }

    
    /**
     * 加载feeds，如果refresh=true，作为刷新操作
     *
     * @param refresh true 刷新操作 false 加载更多
     */
    fun loadFeedList(refresh: Boolean = false) {
        netWorkScope.launch {
            if (refresh) {
                loadRecommendUser()
                // Cache is replayed only when nothing is shown yet, so an existing list is not
                // replaced by stored items before the network result.
                if (feedLiveData.value?.second.isNullOrEmpty()) {
                    loadFromCache(refresh)
                }
            }

            if (refresh) {
                nextId = ""
            }
            if (refresh.not() && nextId.isEmpty()) {
                feedLiveData.postValue(Triple(refresh, emptyList(), true))
                return@launch
            }

            val bean = FotorApiManager.getInstance().api.getFeedList(nextId, 20)

            if (bean.isSuccess) {

                mainViewModel?.setLastFeedRefreshTime(System.currentTimeMillis())

                // Feed-level id, type, creation time and repost info are copied onto each work so
                // observers need only WorksItem; entries with a null work are dropped.
                val feedList = bean.data.feeds?.mapNotNull {
                    it.work?.apply {
                        feedId = it.id
                        feedType = it.type
                        feedCreateTime = it.create_time
                        feed_reposted_account_info = it.reposted_account_info
                    }
                    return@mapNotNull it.work
                } ?: emptyList()

                nextId = bean.data.next_id ?: ""


                //缓存首页数据
                if (refresh) {
                    // Only first pages are cached, under the key loadFromCache reads.
                    MmkvStore.getInstance().putString("feed_recomend_cache_feed", GsonProvider.getGson().toJson(bean.data))
                }

                feedLiveData.postValue(Triple(refresh, feedList, true))
            } else {
                throw ApiException(bean.code, bean.msg)
            }
        }
    }


    fun loadFromCache(refresh: Boolean) {
        cachedFeedJson = MmkvStore.getInstance().getString("feed_recomend_cache_feed")

        if (cachedFeedJson.isNullOrEmpty().not()) {
            val feedResp = GsonProvider.getGson().fromJson(cachedFeedJson, FeedResp::class.java)
            val list = feedResp.feeds?.mapNotNull {
                it.work?.apply {
                    feedId = it.id
                    feedType = it.type
                    feedCreateTime = it.create_time
                    feed_reposted_account_info = it.reposted_account_info
                }
                return@mapNotNull it.work
            } ?: emptyList()
            feedLiveData.postValue(Triple(refresh, list, true))
        }
    }

    /**
     * 清空推荐用户列表
     */
    fun resetFeeds() {
        // Only the recommended-user list is cleared; assigning value requires the main thread.
        recommendUsersLiveData.value = emptyList()
    }


}
