/*
 * Loads the discover screen's navigation tabs and paged community works from the Fotor API. It
 * first serves a copy cached in MmkvStore, then posts fresh results through LiveData.
 * loadNavigationTabs refreshes the tab cache and drops the works cache when the device language or
 * the first tab id changes. loadCommunityWorks pages through works with nextId as the cursor and
 * merges ads via WorkSyncUtils. The ad-list timestamp and first-launch flag live in the companion
 * object, so every instance shares them, while shareWorkItem reports a challenge share and shows
 * any reward toast on the main thread.
 */
package com.caldebex.fotor.main.discover.viewmodel

import com.caldebex.fotorsdk.api.CreativeTypeConfig
import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.main.discover.WorkAdapter
import com.caldebex.fotor.main.discover.utils.WorkSyncUtils
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.NavigationTabResp
import com.caldebex.fotorsdk.api.pojo.WorkAd
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.paid.GsonProvider
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.photoeffectstudio.R
import com.google.gson.reflect.TypeToken
import com.tradplus.ads.SplashAdManager
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.rb2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

open class BaseWorksViewModel(application: Application) : BaseViewModel(application) {



    /**
     * Orders ads by sortNo descending, so ads with sortNo 5, 1 and 3 come out as 5, 3, 1.
     */
    private class WorkAdSortComparator : Comparator<WorkAd> {
        override fun compare(o1: WorkAd, o2: WorkAd): Int {
            return o2.sortNo.compareTo(o1.sortNo)
        }
    }

    private val logTag : String = "BaseWorksViewModel"
    val communityWorksLiveData = MutableLiveData<Pair<Boolean, List<WorksItem>>>()
    val navigationTabsLiveData  = MutableLiveData<List<NavigationTabResp.Item>>()
    /**
     * Paging cursor sent with each works request; it is emptied on refresh and replaced by next_id
     * only when a page returns works, so an empty page keeps the old cursor.
     */
    var nextId = ""
    /**
     * Once a tab request succeeds this turns false, and later calls to loadNavigationTabs only
     * replay the cache.
     */
    var hasMore: Boolean = true

    companion object{
        /**
         * Shared by all instances to throttle ad list downloads; zero means the next works load
         * fetches ads.
         */
        private var lastCommunityLoadTime : Long = 0
        /**
         * Only the first hot-tab refresh in the process shows cached works; after that this stays
         * false for every instance.
         */
        var firstLaunch: Boolean = true

    }


    /**
     * Loads one page of works for a tab; refresh restarts paging and clears used ads, isHotTab
     * enables the works cache, and getAdapter is invoked only when the response carries a works
     * list.
     */
    fun loadCommunityWorks(
        refresh: Boolean,
        isHotTab: Boolean,
        item: NavigationTabResp.Item?,
        getAdapter: () -> WorkAdapter<*>
    ) {

        Log.d(logTag, "loadCommunityWorks() called with: refresh = $refresh this=${hashCode()}item=$item  ")
        netWorkScope.launch {
            if (refresh) {
                nextId = ""
            }
            // The cache is shown only when all three conditions hold, so later refreshes and other
            // tabs go straight to the network.
            if (refresh && firstLaunch && isHotTab) {
                firstLaunch = false
                val worksjson =
                    MmkvStore.getInstance().getString("cache_discover_ai_works")
                MmkvStore.getInstance().getString("cache_discover_tags")
                val list = try {
                    GsonProvider.getGson()
                        .fromJson<List<WorksItem>>(worksjson, object : TypeToken<List<WorksItem?>?>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // A failed parse or empty cache posts nothing and leaves the screen to the network
                // result.
                if (list?.isNotEmpty()==true) {
                    communityWorksLiveData.postValue(Pair(refresh, list))
                }
            }
            if (refresh) {
                SplashAdManager.instance.fetchHomeBanner(getApplication())
            }
            //10分钟后才重新加载，不然太耗流量
            if (System.currentTimeMillis() - lastCommunityLoadTime > 10 * 60 * 1000) {
                // A load at 12:00 records the time, so a call at 12:05 skips the ad request while
                // one at 12:11 fetches again; the time is recorded only on success, so a failure
                // retries on the next call.
                try {
                    val response = FotorApiManager.getInstance().api.getAdList()
                    if(response.isSuccess()){
                        // Ads are sorted by sortNo descending, grouped by that value and flattened
                        // back into one list in the same order for WorkSyncUtils.
                        WorkSyncUtils.adList= response.data
                            .sortedWith(WorkAdSortComparator())
                            .groupBy({ it.sortNo }, { it })
                            .mapValues {
                                return@mapValues if(it.value.size > 1) it.value.toList() else it.value
                            }
                            .flatMap { it.value }
                        lastCommunityLoadTime = System.currentTimeMillis()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            try {
                var tabID=item?.id
                // Hot and new tabs use their own endpoints without a tab id; any other tab,
                // including a null item, uses the generic endpoint with tabID, each asking for 20
                // works.
                val response =
                    if (item?.isHot == true) FotorApiManager.getInstance()
                        .api.loadNavigationTabHotWorks(nextId, CreativeTypeConfig.creativeTypes, 20) else
                        if (item?.isNew == true) FotorApiManager.getInstance()
                            .api.loadNavigationTabNewWorks(nextId, CreativeTypeConfig.creativeTypes, 20) else FotorApiManager.getInstance()
                            .api.loadNavigationTabWorks(nextId, tabID, CreativeTypeConfig.creativeTypes, 20)

                if (response.isSuccess) {
                    // Only the first hot-tab page is written to the cache, replacing what was
                    // shown at startup.
                    if (refresh && isHotTab) {
                        val worksjson = GsonProvider.getGson().toJson(response.data.works)
                        MmkvStore.getInstance().putString("cache_discover_ai_works", worksjson)
                    }
                    val items = response.data.works
                    if (items != null) {
                        // On refresh the used-ad record for this tab is cleared before merging, so
                        // the new first page starts from a clean state.
                        if (refresh) {
                            WorkSyncUtils.instance.clearUsedAds(tabID)
                        }
                        WorkSyncUtils.instance.mergeAd2(items,tabID,item?.title,getAdapter.invoke(),refresh)
                    }
                    // An empty or missing page posts an empty list and keeps nextId; each post
                    // carries the refresh flag for observers.
                    if (items?.isNotEmpty()==true) {
                        nextId = response.data.next_id
                        communityWorksLiveData.postValue(Pair(refresh, items))
                    } else {
                        communityWorksLiveData.postValue(Pair(refresh, ArrayList()))
                    }
                    _showLoadingDialog.postValue(false)

                } else {

                    // An unsuccessful response goes to the throwable LiveData and leaves nextId
                    // and the posted works unchanged.
                    _throwableLiveData.postValue(ApiException(response.code, response.msg))
                }
            } catch (e: Exception) {
                // Only a failed load-more is flagged; in both cases the exception is rethrown into
                // netWorkScope.
                if (!refresh) {
                    loadMoreFailedLivedata.postValue(true)
                }
                throw e
            }
        }
    }




    fun loadNavigationTabs() {

        netWorkScope.launch {


            //start->先读缓存
            val tabjson =
                MmkvStore.getInstance().getString("cache_discover_tags")
            // A missing or malformed cache leaves list null, and the parse error is ignored.
            var list: NavigationTabResp? = null
            try {
                list = GsonProvider.getGson().fromJson<NavigationTabResp>(tabjson,
                    object : TypeToken<NavigationTabResp?>() {}.type)
            } catch (e: Exception) {
            }

            //语言切换 缓存需要先清除
            if (list?.language != Locale.getDefault().language) {
                // A null list also fails the language check, so both caches are removed whenever
                // no parsed tab cache exists or it was saved under another language.
                MmkvStore.getInstance().remove("cache_discover_tags")
                MmkvStore.getInstance().remove("cache_discover_ai_works")
            }

            if (list?.list?.isNotEmpty()==true) {
                navigationTabsLiveData.postValue(list?.list)
            }

            // After one successful tab request this returns early, so later calls post only the
            // cache and skip the network.
            if(!hasMore){
                return@launch
            }

            //end
            val response =  FotorApiManager.getInstance().api.getNavigationTab(1, 100, CreativeTypeConfig.creativeTypes)

            if (response.isSuccess) {
                // The current language is stamped into the response before caching, so the next
                // load can detect a language change.
                response.data?.language = Locale.getDefault().language
                navigationTabsLiveData.postValue(response.data?.list)
                //更新缓存
                MmkvStore.getInstance().putString("cache_discover_tags",
                    GsonProvider.getGson().toJson(response.data))

                //刷新数据同tab缓存一起 start
                val cacheTabId=MmkvStore.getInstance().getString("cache_discover_ai_works_tabId")
                // If the first tab's id differs from the one stored with the works cache, the
                // cached works belong to another tab and are removed.
                val serverTabid=response.data?.list?.firstOrNull()?.id
                if(cacheTabId!=serverTabid){
                    MmkvStore.getInstance().remove("cache_discover_ai_works")
                }
                MmkvStore.getInstance().putString("cache_discover_ai_works_tabId", response.data?.list?.firstOrNull()?.id)

                //刷新数据同tab缓存一起 end

                hasMore = false

            }

        }
    }


    /**
     * Resets the shared timestamp so the next loadCommunityWorks in any instance downloads the ad
     * list again.
     */
    fun resetCommunityLoadTime() {
        lastCommunityLoadTime = 0L
    }


    /**
     * Only non-null challenge works are reported; any other item does nothing.
     */
    fun shareWorkItem(worksItem: WorksItem?) {
        if (worksItem != null && worksItem.isChallenge()) {
            netWorkScope.launch {
                val response =  FotorApiManager.getInstance().api.shareChallengeWork(
                    worksItem.challenge?.id,
                    worksItem.work_id
                )
                if (response.isSuccess()) {
                    // Switches to the main thread for the toast; a reward without credits is only
                    // logged.
                    withContext(Dispatchers.Main) {
                        val reward = response.data
                        val credits = reward?.credits
                        if (reward != null && credits != null) {
                            LogUtils.d("shareWorkItem() called 分享成功")
                            // The toast appears only for a daily share reward, with
                            // credits.quantity filled into the tip, while
                            // SplashLoader.instance.B() runs for any reward with credits.
                            if (reward.isDailyShareWork()) {
                                val text = getApplication<Application>().getString(
                                    R.string.work_share_daily_reward_tip,
                                    credits.quantity
                                )
                                ToastUtils.showShort(text)
                            }
                            SplashLoader.instance.B()
                        }else{
                            LogUtils.d("shareWorkItem() called 分享成功但是没奖励")
                        }
                    }
                }
            }
        }
    }
}
