/*
 * Loads two lists for search, hot search words and recommended tools, and publishes them through
 * LiveData. Each refresh runs in a GlobalScope IO coroutine. It posts the list cached in SPUtils,
 * fetches a fresh list, saves it back as JSON and posts it. One shared instance comes from
 * getInstance, and each fetching flag is set before its coroutine is launched and cleared when
 * that coroutine ends.
 */
package com.caldebex.fotor.main.discover.search

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotorsdk.api.pojo.HotSearchWord
import com.caldebex.fotorsdk.entity.MainRecommendData
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.google.gson.reflect.TypeToken
import com.tradplus.ads.HomeBannerGuide
import com.tradplus.ads.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SearchHelper {
    /**
     * Both lists are written only through postValue from background threads. LiveData delivers
     * only the latest pending value, so a cached list posted just before a fresh one may never
     * reach observers.
     */
    val hotSearchLiveData = MutableLiveData<List<HotSearchWord>>()
    val recommendToolsLiveData = MutableLiveData<List<MainRecommendData>>()

    @Volatile
    private var fetchingHotSearch = false

    @Volatile
    private var fetchingRecommendTools = false

    /**
     * Returns true only when a non-empty cached string parsed and was posted. A missing key or bad
     * JSON returns false, so on network failure the caller still posts an empty list.
     */
    private fun readCachedHotKeywords(): Boolean {
        val hotKeywordsStr = SPUtils.getInstance().getString("key_search_hot_keywords")
        if (hotKeywordsStr.isNotEmpty()) {
            return try {
                hotSearchLiveData.postValue(GsonUtils.fromJson<List<HotSearchWord>>(hotKeywordsStr, object: TypeToken<List<HotSearchWord>>(){}.type).toList())
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
        return false
    }

    private suspend fun fetchHotSearchList(): List<HotSearchWord> {
        // Requests 8 words and returns the word list from the response data.
        return FotorApiManager.getInstance().api.getHotSearchList(8).data.wordList
    }

    private fun readCachedRecommendTools(): Boolean {
        val hotKeywordsStr = SPUtils.getInstance().getString("key_search_hot_tools")
        if (hotKeywordsStr.isNotEmpty()) {
            return try {
                recommendToolsLiveData.postValue(GsonUtils.fromJson<List<MainRecommendData>>(hotKeywordsStr, object: TypeToken<List<MainRecommendData>>(){}.type).toList())
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
        return false
    }

    private suspend fun fetchRecommendToolsList(): List<MainRecommendData> {
        // This value is 0 when no label was saved.
        var floors = MmkvStore.getInstance().getInt("guide_label_selected", 0)
        // No selected guide label is sent as "skip"
        var bannerCategory = "skip"
        if (floors == 0) {
            bannerCategory = "skip"
        } else {
            // Any other value is passed to HomeBannerGuide.getBannerCategory to get the category
            // sent to the server.
            bannerCategory = HomeBannerGuide.getBannerCategory(floors)
        }
        // Only the first group's list is used. A null or empty response throws, and the caller
        // posts an empty list unless a cached list was posted.
        return ApiManager.getInstance().creditsService.getRecommendToolsList(
            bannerCategory
        ).data.list!![0].list!!
    }

    fun refreshHotSearch() {
        fetchingHotSearch = true
        // Any cached list is posted first, so observers get data before the network call ends. The
        // fresh list then replaces it. On any failure an empty list is posted only when no cached
        // list was posted.
        GlobalScope.launch(Dispatchers.IO) {
            val hasCachedHotKeywords = readCachedHotKeywords()
            try {
                val hotSearchList = fetchHotSearchList()
                // The cache is overwritten only after a successful fetch, so a failed call keeps
                // the last good list for the next refresh.
                SPUtils.getInstance().put("key_search_hot_keywords", GsonUtils.toJson(hotSearchList))
                hotSearchLiveData.postValue(hotSearchList)
            } catch (e: Exception) {
                LogUtils.d(e)
                if (!hasCachedHotKeywords) hotSearchLiveData.postValue(arrayListOf())
            }
            fetchingHotSearch = false
        }
    }

    fun refreshRecommendTools() {
        fetchingRecommendTools = true
        // Follows the same steps as refreshHotSearch, using the tools cache key and
        // recommendToolsLiveData.
        GlobalScope.launch(Dispatchers.IO) {
            val hasCachedRecommendTools = readCachedRecommendTools()
            try {
                val recommendToolsList = fetchRecommendToolsList()
                SPUtils.getInstance().put("key_search_hot_tools", GsonUtils.toJson(recommendToolsList))
                recommendToolsLiveData.postValue(recommendToolsList)
            } catch (e: Exception) {
                LogUtils.d(e)
                if (!hasCachedRecommendTools) recommendToolsLiveData.postValue(arrayListOf())
            }
            fetchingRecommendTools = false
        }
    }

    /**
     * Starts both refreshes without waiting, so the two coroutines run independently and may post
     * in either order.
     */
    fun refreshAll() {
        refreshHotSearch()
        refreshRecommendTools()
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first calls to getInstance create only one SearchHelper.
         */
        private val INSTANCE: Lazy<SearchHelper> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SearchHelper()
        }

        fun getInstance(): SearchHelper = INSTANCE.value
    }
}
