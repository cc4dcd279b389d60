/*
 * Loads paged lists of works for several screens and publishes each page to LiveData as a pair of
 * a refresh flag and the items. loadListWorks is the entry point: it picks a loader by the
 * location string, and some loaders are inherited from ChallengeViewModel. Page-number loaders
 * share the inherited page counter, and cursor loaders share the inherited nextId. Because these
 * counters are single fields, paging state belongs to whichever list loaded most recently. A
 * failed response throws ApiException inside the launched coroutine.
 */
package com.caldebex.fotor.main.discover.viewmodel

import com.caldebex.fotorsdk.api.CreativeTypeConfig
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.livedata.core.El.ZCgDDjTnE
import com.caldebex.fotor.main.discover.WorkAdapter
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AwardWorksData
import com.caldebex.fotorsdk.api.pojo.NavigationTabResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.launch

open class ListWorksViewModel(application: Application) : ChallengeViewModel(application) {

    /**
     * Passed as the user id to the personal works, reposts, favorites and rewards requests; the
     * personal works branches dereference it with !!, so it must be set before those locations
     * load.
     */
    var challengeId2: String? = null
    /**
     * Used only for the community works location; a null tab or a null isHot counts as not hot.
     */
    var navigationTab: NavigationTabResp.Item? = null

    val challengeRewardWorks = MutableLiveData<Pair<Boolean, List<WorksItem>>>()    // 挑战赛奖励作品列表
    val personalRewardsWorks = MutableLiveData<Pair<Boolean, List<WorksItem>>>()    // 个人奖励作品列表
    val searchWorks = MutableLiveData<Pair<Boolean, List<WorksItem>>>()             // 搜索作品列表
    val tagWorks = MutableLiveData<Pair<Boolean, List<WorksItem>>>()                // 标签相关作品列表
    var searchKeyword: String? = ""                                                 // 搜索关键词（标签作品时为 "a#b" 形式）

    /**
     * 按位置加载作品列表
     */
    fun loadListWorks(location: String?, refresh: Boolean, getAdapter: () -> WorkAdapter<*>) {
        // Loading runs in a coroutine, so this method returns before any data arrives; results
        // reach observers only through the LiveData fields.
        netWorkScope.launch {
            if (refresh) {// 是否刷新
                // The counter is reset here before dispatch, so page-number loaders start at 1 on
                // refresh; cursor-based loaders reset nextId themselves instead.
                page = 1
            }
            when (location) {
                "location_challeng_works_my" ->
                    loadMineChallengeWorks(refresh)
                "location_challeng_works_hot" ->
                    loadChallengeWorks("hot", refresh)
                "location_challeng_works_new" ->
                    loadChallengeWorks("new", refresh)
                "location_ai_works" ->
                    loadCommunityWorks(refresh, navigationTab?.isHot == true, navigationTab, getAdapter)
                "location_challeng_works_reward" -> {
                    netWorkScope.launch {
                        if (refresh) {// 是否刷新
                            page = 1
                        }
                        // Requests 20 works per page.
                        val model = FotorApiManager.getInstance().api.getAwardWorks(page, 20, CreativeTypeConfig.creativeTypes)
                        if (model.isSuccess) {
                            // The page moves forward only on success, so a failed call retries the
                            // same page. For example, a refresh requests page 1, and on success
                            // page becomes 2 for the next load-more.
                            page++
                            _showLoadingDialog.postValue(false)
                            // A null list is posted as an empty list, so observers still receive
                            // the refresh flag and can clear old items.
                            challengeRewardWorks.postValue(Pair(refresh, (model.data as AwardWorksData).list ?: emptyList()))
                        } else {
                            throw ApiException(model.code, model.msg)
                        }
                    }
                }
                "location_challeng_reward_works" ->
                    loadChallengeRewardWorks(refresh)
                "location_personal_reward" ->
                    loadPersonalRewards(refresh)
                "location_personal_repost_works",
                "location_personal_works",
                "location_personal_fav_works" ->
                    loadPersonalWorks(refresh, location)
                "location_search_result",
                "location_search_result_all" ->
                    loadSearchWorks(refresh, location)
                "location_tag_works" ->
                    loadTagWorks(refresh)
            }
        }
    }

    /**
     * 加载标签相关作品
     */
    private suspend fun loadTagWorks(refresh: Boolean) {
        netWorkScope.launch {
            if (refresh) {// 是否刷新
                page = 1
            }
            // The keyword is split at "#", and the two parts go in order as the two tag arguments.
            // For example, "a#b" gives "a" and "b".
            val tags = searchKeyword?.split("#")!!
            val model = FotorApiManager.getInstance().api.getWorksByTag(tags[0], tags[1], page, 20, CreativeTypeConfig.creativeTypes)
            if (model.isSuccess) {
                page++
                _showLoadingDialog.postValue(false)
                tagWorks.postValue(Pair(refresh, model.data ?: emptyList()))
            } else {
                throw ApiException(model.code, model.msg)
            }
        }
    }

    /**
     * 加载搜索作品
     */
    private fun loadSearchWorks(refresh: Boolean, location: String?) {
        netWorkScope.launch {
            // The search-all location asks for only 4 works per page; the other search location
            // asks for 20.
            val isSearchAll = location == "location_search_result_all"
            if (refresh) {// 是否刷新
                page = 1
            }
            val model = FotorApiManager.getInstance().api.searchWorks(
                searchKeyword, page, null, if (isSearchAll) 4 else 20)
            if (model.isSuccess) {
                page++
                _showLoadingDialog.postValue(false)
                searchWorks.postValue(Pair(refresh, model.data ?: emptyList()))
            } else {
                throw ApiException(model.code, model.msg)
            }
        }
    }

    /**
     * 加载个人作品/个人收藏
     */
    private suspend fun loadPersonalWorks(refresh: Boolean, location: String?) {
        netWorkScope.launch {
            if (refresh) {// 是否刷新
                // An empty cursor makes the next request start from the first page.
                nextId = ""
            }
            val model = when (location) {
                // The location equal to ZCgDDjTnE.sPg loads favorites, the repost location loads
                // reposted works, and any other location, including "location_personal_works",
                // loads the user's own works.
                ZCgDDjTnE.sPg ->
                    FotorApiManager.getInstance().api.getUserCmFavorites(challengeId2!!, 20, nextId, CreativeTypeConfig.creativeTypes)
                "location_personal_repost_works" ->
                    FotorApiManager.getInstance().api.getUserRepostedWorks(challengeId2!!, 20, null, nextId)
                else ->
                    FotorApiManager.getInstance().api.getUserWorks(challengeId2!!, 20, null, nextId)
            }
            if (model.isSuccess) {
                // The returned cursor is kept for the next load-more call; a null cursor is stored
                // as an empty string.
                nextId = model.data.next_id ?: ""
                _showLoadingDialog.postValue(false)
                // Personal works, reposts and favorites all post to the inherited otherWorks list,
                // not to a field declared here.
                otherWorks.postValue(Pair(refresh, model.data.works ?: emptyList()))
            } else {
                throw ApiException(model.code, model.msg)
            }
        }
    }

    /**
     * 获取个人奖励作品
     */
    private suspend fun loadPersonalRewards(refresh: Boolean) {
        netWorkScope.launch {
            if (refresh) {
                nextId = ""
            }
            // Unlike the personal works calls, this one passes challengeId2 without a null
            // assertion.
            val model = FotorApiManager.getInstance().api.getUserRewards(challengeId2, nextId, 20, CreativeTypeConfig.creativeTypes)
            if (model.isSuccess) {
                nextId = model.data.next_id ?: ""
                _showLoadingDialog.postValue(false)
                // A null work_list is posted as an empty list along with the refresh flag.
                personalRewardsWorks.postValue(Pair(refresh, model.data.work_list ?: emptyList()))
            } else {
                throw ApiException(model.code, model.msg)
            }
        }
    }
}
