/*
 * Backs a search screen by keeping a recent-search history, suggestion rows, and result lists for
 * each content kind, all exposed as LiveData for the UI to observe. Search history lives in a
 * ten-entry LRU cache and is stored as JSON in MMKV, so every change rewrites the store and
 * reposts the list with the newest entry first. Submitting a search saves history and fires an
 * event. The UI then calls startRecommendSearch or startSearch, which run requests on netWorkScope
 * and post results back through postValue. Paging cursors are fields that the per-type branches of
 * startSearch read and advance. Hot words and recommended tools are relayed from the SearchHelper
 * singleton through forever-observers, which onCleared removes.
 */
package com.caldebex.fotor.main.discover.viewmodel

import com.caldebex.fotorsdk.api.CreativeTypeConfig
import android.app.Application
import android.util.Log
import androidx.collection.LruCache
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.caldebex.fotor.main.discover.search.SearchHelper
import com.caldebex.fotor.tools.ToolsItem
import com.caldebex.fotor.tools.getEditToolItem
import com.caldebex.fotor.tools.getToolsItem
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.Feature
import com.caldebex.fotorsdk.api.pojo.FeaturesItem
import com.caldebex.fotorsdk.api.pojo.FollowUserReq
import com.caldebex.fotorsdk.api.pojo.HotSearchWord
import com.caldebex.fotorsdk.api.pojo.SearchElementsItem
import com.caldebex.fotorsdk.api.pojo.SearchRecommendItem
import com.caldebex.fotorsdk.api.pojo.SearchResultData
import com.caldebex.fotorsdk.api.pojo.SearchResultElement
import com.caldebex.fotorsdk.api.pojo.SearchResultItem
import com.caldebex.fotorsdk.api.pojo.SearchTemplatesItem
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.entity.MainRecommendData
import com.caldebex.fotorsdk.event.StringFlagEvent
import com.caldebex.fotorsdk.paid.GsonProvider
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.caldebex.fotorsdk.utils.ToolsTypeAssistant
import com.caldebex.fotorsdk.utils.calculateLengthWithFullWidth
import com.caldebex.fotorsdk.utils.ToolsItemTypeKt.isDeletedType
import com.caldebex.fotorsdk.utils.ToolsItemTypeKt.isSpecialToolType
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus

/**
 * Results come back through separate LiveData streams for each search type. This lets each tab
 * observe only its own list, while all the paging state stays in this one instance and is shared
 * across calls.
 */
class SearchViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Holds the last submitted keyword. startRecommendSearch reads it instead of its own
     * parameter, so a submit method must set this first.
     */
    val keyword = MutableLiveData<String>()

    /**
     * Starts at 0, and startSearch posts 2 before every request.
     */
    val searchState = MutableLiveData(
        0
    )

    private val historyData = MutableLiveData<List<String>>()//历史记录
    /**
     * Uses androidx LruCache with a max size of 10 and the default size of one per entry, so the
     * eleventh distinct keyword evicts the least recently used one. Keys and values are the same
     * normalized keyword. The snapshot lists entries from least to most recently used, which is
     * why callers reverse it before posting.
     */
    private val historyCache: LruCache<String, String> = LruCache(10) //历史记录缓存

    /**
     * Fired by submitSearch with the raw, unnormalized key.
     */
    val searchEvent = MutableLiveData<String>()//搜索事件
    /**
     * Fired by submitKeyword with the normalized key.
     */
    val keywordEvent = MutableLiveData<String>()//关键词搜索事件

    private val progressLive = MutableLiveData<Int>() //加载进度
    private val errorLive = MutableLiveData<Throwable>()
    private val hotWordsLive = MutableLiveData<List<HotSearchWord>>()
    private val recommendDataLive = MutableLiveData<List<MainRecommendData>>()

    //推荐结果
    val recommendLoading = MutableLiveData(false)
    /**
     * Rows shown under the search box: three placeholders first, then local suggestions, with
     * server suggestions appended after them.
     */
    val recommendItems =  MutableLiveData<List<SearchRecommendItem>>()
    /**
     * Kept so a new recommend request can cancel the one still running.
     */
    private var recommendJob: Job? = null

    // 同一个实例在 onCleared 中移除
    private val hotWordsObserver = Observer<List<HotSearchWord>?> {
        // Relays the singleton's hot words into this ViewModel's own LiveData, so views observe
        // only this ViewModel.
        hotWordsLive.postValue(it)
    }
    private val recommendDataObserver = Observer<List<MainRecommendData>?> {
        // Relays recommended tools the same way as hot words.
        recommendDataLive.postValue(it)
    }

    /**
     * Uses observeForever because a ViewModel has no lifecycle owner. These registrations stay
     * active until onCleared removes them.
     */
    init {
        SearchHelper.getInstance().hotSearchLiveData.observeForever(
            hotWordsObserver
        )
        SearchHelper.getInstance().recommendToolsLiveData.observeForever(
            recommendDataObserver
        )

    }

    fun getRecommendData(): MutableLiveData<List<MainRecommendData>> {
        return recommendDataLive
    }

    fun getHistory(): MutableLiveData<List<String>> {
        return historyData
    }

    fun getHotWords(): MutableLiveData<List<HotSearchWord>> {
        return hotWordsLive
    }

    /**
     * Collapses each run of whitespace to one space and trims the ends; null becomes an empty
     * string. For example, "  cat \t dog " becomes "cat dog".
     */
    private fun normalizeKeyword(input: String?): String {
        return input?.replace(Regex("\\s+"), " ")?.trim() ?: ""
    }

    /**
     * Refreshes SearchHelper's shared data, then rebuilds the cache from the MMKV JSON list. If
     * the stored value is missing or empty, it posts an empty list instead.
     */
    fun loadHistory2() {
        SearchHelper.getInstance().refreshAll()
        val historyCache = MmkvStore.getInstance().getString("search_history")
        if (historyCache != null) {
            if (!historyCache.isEmpty()) {
                Log.d(TAG, "loadHistory() called cache=$historyCache")
                // Gson parses into a raw List, and the cast is unchecked. Stored entries are
                // written oldest first, so putting them in order restores the same LRU order.
                val historyList = GsonProvider.getGson().fromJson(historyCache, List::class.java) as List<String>?
                if (historyList != null) {
                    // Adds to whatever is already in the cache without clearing it. Re-putting an
                    // existing keyword moves it to most recent.
                    for (history in historyList) {
                        this.historyCache.put(history, history)
                    }
                }
                Log.d(
                    TAG,
                    "loadHistory() called historyList=" + this.historyCache.snapshot().values.toList()
                        .toString()
                )
                // Reversed so the most recent search comes first. For example, a stored list of
                // [a, b, c] is posted as [c, b, a].
                this.historyData.postValue(this.historyCache.snapshot().values.toList().reversed())
            } else {
                historyData.postValue(emptyList())
            }
        } else {
            historyData.postValue(emptyList())
        }
    }

    /**
     * Clears memory, storage and the observed list together, so a later loadHistory2 finds nothing
     * to restore.
     */
    fun clearHistory() {
        historyCache.evictAll()
        MmkvStore.getInstance().remove("search_history")
        historyData.postValue(emptyList())
    }

    /**
     * The key must match the normalized form that saveHistory stored, or the removal does nothing.
     * The remaining entries are then saved again in oldest-first order.
     */
    fun removeHistory(key: String) {
        historyCache.remove(key)
        Log.d(
            TAG,
            "addHistory() called historyList=" + historyCache.snapshot().values.toList()
                .toString()
        )
        val toJson = GsonProvider.getGson().toJson(historyCache.snapshot().values.toList())
        MmkvStore.getInstance().putString("search_history", toJson)
        historyData.postValue(historyCache.snapshot().values.toList().reversed())
    }

    fun saveHistory(key: String) {
        // Putting a keyword that is already there refreshes its recency instead of adding a
        // duplicate. For example, saving "b" over [a, b, c] gives [a, c, b] and posts [b, c, a].
        historyCache.put(normalizeKeyword(key), normalizeKeyword(key))
        val toJson = com.caldebex.fotorsdk.paid.GsonProvider.getGson()
            .toJson(historyCache.snapshot().values.toList())
        Log.d(
            TAG,
            "addHistory() called historyList=" + historyCache.snapshot().values.toList().toString() + " toJson=" + toJson
        )
        MmkvStore.getInstance().putString("search_history", toJson)
        historyData.postValue(historyCache.snapshot().values.toList().reversed())
    }

    /**
     * History stores the normalized key, but searchEvent and keyword get the key exactly as
     * passed. keyword.value uses setValue, so this must run on the main thread.
     */
    fun submitSearch(key: String) {
        saveHistory(key)
        searchEvent.postValue(key)
        keyword.value = key
    }

    /**
     * Unlike submitSearch, this normalizes the key before storing it, firing the event and setting
     * keyword. The setValue call still requires the main thread.
     */
    fun submitKeyword(key: String) {
        saveHistory(normalizeKeyword(key))
        keywordEvent.postValue(normalizeKeyword(key))
        keyword.value = normalizeKeyword(key)
    }

    /**
     * Collects every sticker loaded across element pages, so each new page is regrouped together
     * with the earlier ones.
     */
    private val elementList = ArrayList<SearchResultElement>()

    /**
     * The cursor returned by the last successful user search, sent with the next request. A
     * refresh resets it first.
     */
    private var userNextId = ""
    /**
     * The tag search cursor, handled the same way as userNextId.
     */
    private var tagNextId = ""
    /**
     * Once set, a non-refresh "features" search posts an empty success without making a request.
     */
    private var featuresLoaded = false
    /**
     * The next page to request for works. It goes up only after a successful response.
     */
    private var workPage = 1
    /**
     * The next template page, advanced only when the response passes both isSuccess and isLegal.
     */
    private var templatePage = 1
    /**
     * The next sticker page. When it is 1, elementList is cleared before the new page is added.
     */
    private var elementPage = 1

    private val allResultsLive = MutableLiveData<List<SearchResultData>?>()
    /**
     * Each Triple holds the refresh flag, the items (which may be null when the response has no
     * list), and whether the request succeeded. Failures post an empty list with false.
     */
    private val userResultsLive = MutableLiveData<Triple<Boolean, List<SearchResultData?>?, Boolean>>()
    private val tagResultsLive = MutableLiveData<Triple<Boolean, List<SearchResultData?>?, Boolean>>()
    private val workResultsLive = MutableLiveData<Triple<Boolean, List<SearchResultData?>?, Boolean>>()
    private val featureResultsLive = MutableLiveData<Triple<Boolean, List<SearchResultData?>?, Boolean>>()
    private val templateResultsLive = MutableLiveData<Triple<Boolean, List<SearchResultData?>?, Boolean>>()
    private val elementResultsLive = MutableLiveData<Triple<Boolean, List<SearchResultData?>?, Boolean>>()


    fun getAllResults(): MutableLiveData<List<SearchResultData>?> {
        return allResultsLive
    }


    fun getUserResults(): MutableLiveData<Triple<Boolean, List<SearchResultData?>?, Boolean>> {
        return userResultsLive
    }

    fun getTagResults(): MutableLiveData<Triple<Boolean, List<SearchResultData?>?, Boolean>> {
        return tagResultsLive
    }

    fun getWorkResults(): MutableLiveData<Triple<Boolean, List<SearchResultData?>?, Boolean>> {
        return workResultsLive
    }

    fun getFeatureResults(): MutableLiveData<Triple<Boolean, List<SearchResultData?>?, Boolean>> {
        return featureResultsLive
    }

    fun getTemplateResults(): MutableLiveData<Triple<Boolean, List<SearchResultData?>?, Boolean>> {
        return templateResultsLive
    }

    fun getElementResults(): MutableLiveData<Triple<Boolean, List<SearchResultData?>?, Boolean>> {
        return elementResultsLive
    }

    fun getError(): MutableLiveData<Throwable> {
        return errorLive
    }

    fun getProgress(): MutableLiveData<Int> {
        return progressLive
    }

    /**
     * The key parameter is only logged; the request and local suggestions use the normalized
     * keyword.value. The first three placeholder rows are set synchronously with setValue, so the
     * call must be on the main thread.
     */
    fun startRecommendSearch(key: String?) {
        Log.d(TAG, "startRecommendSearch() called with: key = $key")
        recommendItems.value = listOf(
            SearchRecommendItem("", true),
            SearchRecommendItem("", true),
            SearchRecommendItem("", true),
        )

        recommendLoading.value = true
        // Shared between the request and the fallback timer below. It is set only after
        // searchEnvision returns.
        var loadSuccess = false
        // Cancelling the previous job also cancels its child timer. Without this, a stale request
        // could overwrite suggestions for the new keyword.
        recommendJob?.cancel()
        recommendJob = netWorkScope.launch {
            val normalizedKeyword = normalizeKeyword(keyword.value)
            // A long keyword is shortened for display. If calculateLengthWithFullWidth reports
            // more than 16, the string is cut at the index that the same helper returns for 16,
            // and "..." is added.
            val localKeyword = if (normalizedKeyword.calculateLengthWithFullWidth(normalizedKeyword) > 16) {
                normalizedKeyword.substring(
                    0,
                    normalizedKeyword.calculateLengthWithFullWidth(16)
                ) + "..."
            } else {
                normalizedKeyword
            }
            // Two local rows are always built first and reused by both the fallback and the
            // success path. The second row carries the AI-generate icon and flag.
            val localRecommendItems = mutableListOf(
                SearchRecommendItem(
                    ToastUtils2.context.getString(
                        R.string.search_local_recommend_1,
                        localKeyword
                    ),
                    isLocal = true,
                    locallimitedKey = localKeyword
                ),
                SearchRecommendItem(
                    ToastUtils2.context.getString(
                        R.string.search_local_recommend_2,
                        localKeyword
                    ),
                    false,
                    leftIcon = R.drawable.ic_search_ai_generate,
                    isLocal = true,
                    isAiGenerate = true,
                    locallimitedKey = localKeyword
                )
            )

            // A child of recommendJob, so the job does not finish until this delay ends, even
            // after the request returns.
            launch {
                delay(5_000)
                Log.w(TAG, "startRecommendSearch() called check 3s 未能否加载成功 ")
                // After 5000 ms with no response, only the local rows are posted. On a failed
                // request, this is the only way the local rows ever appear.
                if (!loadSuccess) {
                    Log.w(TAG, "startRecommendSearch() called 3未能加载成功")
                    recommendItems.postValue(localRecommendItems)
                }
            }

            Log.d(TAG, "startRecommendSearch() called 开始加载")
            try {
                // Requests up to 10 suggestions on page 1 for the configured creative types.
                val result = FotorApiManager.getInstance().api.searchEnvision(normalizeKeyword(keyword.value), CreativeTypeConfig.creativeTypes, 10, 1)
                loadSuccess = true
                Log.d(TAG, "startRecommendSearch() called 加载完成")
                recommendItems.postValue(
                    localRecommendItems.apply {
                        // Server suggestions are appended after the two local rows. A null or
                        // empty data list leaves just the local rows.
                        result.data?.takeIf { it.isNotEmpty() }
                            ?.map { SearchRecommendItem(it.content) }
                            ?.let { addAll(it) }
                    }
                )
                recommendLoading.postValue(false)
            } catch (e: Exception) {
                // On failure only loading is cleared, and the placeholders stay until the timer
                // posts the local rows.
                e.printStackTrace()
                recommendLoading.postValue(false)
            }
        }
    }

    /**
     * The type string picks which API to call and which LiveData receives the result; any unknown
     * type runs the combined search. isRefresh resets that type's cursor or page first, and it is
     * passed back in the Triple so the UI can choose to replace or append.
     */
    fun startSearch(key: String?, type: String, isRefresh: Boolean = true) {
        searchState.postValue(2)
        netWorkScope.launch {
            // 根据类型重置 nextId / page
            if (isRefresh) when (type) {
                "element" -> elementPage = 1

                "features" -> featuresLoaded = false

                "tag" -> tagNextId = ""
                "user" -> userNextId = ""
                "work" -> workPage = 1
                "template" -> templatePage = 1
                else -> {}
            }

            // Each branch posts once to its own LiveData. Exceptions also go to errorLive, and the
            // cursor or page moves only on success.
            when (type) {
                "user" -> {
                    try {
                        // The only branch that normalizes the key before sending it. It asks for
                        // 20 users starting from the stored cursor.
                        val baseModel = FotorApiManager.getInstance().api.searchUsers(normalizeKeyword(key), userNextId, CreativeTypeConfig.creativeTypes, 20)
                        if (baseModel.isSuccess) {
                            // Saves the server's next cursor for the next non-refresh call.
                            userNextId = baseModel.data.nextId
                            val users = baseModel.data.users?.map {
                                val discoverData = SearchResultItem()
                                discoverData.searchResultUser = it
                                discoverData.type = 1
                                SearchResultData(discoverData)
                            }
                            userResultsLive.postValue(Triple(isRefresh, users, true))
                        } else {
                            userResultsLive.postValue(Triple(isRefresh, emptyList(), false))
                        }
                    } catch (e: Exception) {
                        userResultsLive.postValue(Triple(isRefresh, emptyList(), false))
                        errorLive.postValue(e)
                    }
                }

                "work" -> {
                    try {
                        // A null key is sent as an empty string, with 20 works per page.
                        val baseModel = FotorApiManager.getInstance().api.searchWorks(key ?: "", workPage, CreativeTypeConfig.creativeTypes, 20)
                        if (baseModel.isSuccess) {
                            workPage++
                            val works = baseModel.data?.map {
                                val discoverData = SearchResultItem()
                                discoverData.searchResultWork = it
                                discoverData.type = 3
                                SearchResultData(discoverData)
                            }
                            workResultsLive.postValue(Triple(isRefresh, works, true))
                        } else {
                            workResultsLive.postValue(Triple(isRefresh, emptyList(), false))
                        }
                    } catch (e: Exception) {
                        workResultsLive.postValue(Triple(isRefresh, emptyList(), false))
                        errorLive.postValue(e)
                    }
                }

                "features" -> {
                    // Features are fetched once per refresh; the result is not paged.
                    try {
                        // 仅首次请求；已加载成功后再次触发直接返回空数据
                        if (!isRefresh && featuresLoaded) {
                            featureResultsLive.postValue(Triple(false, emptyList(), true))
                            return@launch
                        }
                        // Sends the raw key, which may be null.
                        val baseModel =
                            FotorApiManager.getInstance().api.searchToolFeatures(key)
                        if (baseModel.isSuccess) {
                            featuresLoaded = true
                            val data = mutableListOf<SearchResultData?>()
                            val features = baseModel.data
                            if (!features.isNullOrEmpty()) {
                                // Groups valid features into rows of five. Ids that buildFeature
                                // rejects are skipped without taking a slot. For example, seven
                                // valid ids make a row of 5 and a row of 2, and six ids with one
                                // rejected make a single row of 5.
                                var tempList = ArrayList<Feature>(5)
                                for (item in features) {
                                    buildFeature(item.id)?.let { tempList.add(it) }
                                    // Keeps filling until the row holds five items or the list
                                    // reaches its last element.
                                    if (tempList.size < 5 && item != features.last()) continue

                                    // A row is emitted only if it has items, so a batch where
                                    // every id was rejected adds nothing.
                                    if (tempList.isNotEmpty()) {
                                        val discoverData = SearchResultItem()
                                        discoverData.searchResultFeatures = tempList
                                        discoverData.type = 4
                                        data.add(SearchResultData(discoverData))
                                        tempList = ArrayList(5)
                                    }
                                }
                            }
                            featureResultsLive.postValue(Triple(isRefresh, data, true))
                        } else {
                            featureResultsLive.postValue(Triple(isRefresh, emptyList(), false))
                        }
                    } catch (e: Exception) {
                        featureResultsLive.postValue(Triple(isRefresh, emptyList(), false))
                        errorLive.postValue(e)
                    }
                }

                "tag" -> {
                    try {
                        // A null key becomes an empty string, with 20 tags per request from the
                        // stored cursor.
                        val baseModel = FotorApiManager.getInstance().api.searchTags(key ?: "", tagNextId, CreativeTypeConfig.creativeTypes, 20)
                        if (baseModel.isSuccess) {
                            // The next tag cursor comes from the response.
                            tagNextId = baseModel.data.nextId
                            val tags = baseModel.data.tags
                            val discoverData = tags?.map {
                                val discoverData = SearchResultItem()
                                discoverData.searchResultTag = it
                                discoverData.type = 2
                                SearchResultData(discoverData)
                            }
                            tagResultsLive.postValue(Triple(isRefresh, discoverData, true))
                        } else {
                            tagResultsLive.postValue(Triple(isRefresh, emptyList(), false))
                        }
                    } catch (e: Exception) {
                        tagResultsLive.postValue(Triple(isRefresh, emptyList(), false))
                        errorLive.postValue(e)
                    }
                }

                "template" -> {
                    try {
                        // Asks for 20 templates for the current page.
                        val baseModel = FotorApiManager.getInstance().api.searchTemplates(key, templatePage, 20)
                        // Both flags must be true. Otherwise errorLive gets a plain Exception with
                        // no message.
                        if (baseModel.isSuccess && baseModel.isLegal) {
                            // The page goes up before the list is checked, so an empty page still
                            // advances it.
                            templatePage++
                            val data = mutableListOf<SearchResultData?>()
                            val templates = baseModel.data!!.data
                            if (!templates.isNullOrEmpty()) {
                                data.addAll(templates.map {
                                    val discoverData = SearchResultItem()
                                    discoverData.type = 6
                                    discoverData.searchResultTemplate = it
                                    SearchResultData(discoverData)
                                })
                            }
                            templateResultsLive.postValue(Triple(isRefresh, data, true))
                        } else {
                            templateResultsLive.postValue(Triple(isRefresh, emptyList(), false))
                            errorLive.postValue(Exception())
                        }
                    } catch (e: Exception) {
                        templateResultsLive.postValue(Triple(isRefresh, emptyList(), false))
                        errorLive.postValue(e)
                    }
                }

                "element" -> {
                    try {
                        // Asks for 21 stickers per page, which is a multiple of the 3-per-row
                        // grouping.
                        val baseModel = FotorApiManager.getInstance().api.searchStickers(
                            key, elementPage, 21
                        )
                        if (baseModel.isSuccess && baseModel.isLegal) {
                            // data and data.data are both asserted non-null. If either is null,
                            // the resulting exception is caught below and reported.
                            val data = baseModel.data!!.data!!
                            // An empty page reports success with no items and leaves elementPage
                            // and elementList as they were.
                            if (data.isEmpty()) {
                                elementResultsLive.postValue(Triple(isRefresh, emptyList(), true))
                                return@launch
                            }
                            // Page 1 starts a fresh accumulation, and later pages add on top of
                            // it.
                            if (elementPage == 1) elementList.clear()
                            for (d in data) elementList.add(d)

                            // Regroups the entire accumulated list into rows of three. For
                            // example, pages of 21 and 21 give 42 stickers and 14 rows, and 22
                            // stickers would give 7 full rows plus a row of 1.
                            val discoverDataList = mutableListOf<SearchResultData>()
                            var tmp = ArrayList<SearchResultElement>(3)
                            for (e in elementList) {
                                tmp.add(e)
                                // The identity check against the last element flushes the final,
                                // shorter row.
                                if (tmp.size < 3 && e !== elementList.last()) continue
                                val item = SearchResultItem()
                                item.type = 7
                                item.searchResultElements = tmp
                                discoverDataList.add(SearchResultData(item))
                                tmp = ArrayList(3)
                            }
                            // The refresh flag is always true here because the list holds every
                            // page. Observers therefore replace their data instead of appending.
                            elementPage++
                            elementResultsLive.postValue(Triple(true, discoverDataList, true))
                        } else {
                            elementResultsLive.postValue(Triple(isRefresh, emptyList(), false))
                            errorLive.postValue(Exception())
                        }
                    } catch (e: Exception) {
                        elementResultsLive.postValue(Triple(isRefresh, emptyList(), false))
                        errorLive.postValue(e)
                    }
                }

                else -> {
                    try {
                        // Reports the raw keyword as an analytics parameter before the combined
                        // search.
                        AnalyticsHub.reportEventWithParam(
                            "fotor_mobile\$communit_search\$content", "keyword", key
                        )
                        // One request returns tools, stickers, templates, users, tags and works
                        // together. They are flattened into a single list in that fixed order.
                        val baseModel =
                            FotorApiManager.getInstance().api.searchAll(key, CreativeTypeConfig.creativeTypes)
                        if (baseModel.isSuccess && baseModel.isLegal) {
                            // Each non-empty section adds a header item, then its content items,
                            // then a type 5 footer. The footer's bindType equals the section's
                            // type, so sections with empty or null data are left out entirely.
                            val allData = mutableListOf<SearchResultData>()

                            // tools
                            val tools = baseModel.data!!.tools
                            // Unlike the features tab, this keeps only the first five valid tools
                            // as a single row and ignores the rest.
                            if (!tools.isNullOrEmpty()) {
                                val tempList = ArrayList<Feature>(5)
                                for (item in tools) {
                                    buildFeature(item.id)?.let { tempList.add(it) }
                                    // Stops scanning once the row is full, so later ids are never
                                    // checked.
                                    if (tempList.size >= 5) break
                                }
                                // If every tool id is rejected by buildFeature, the whole tools
                                // section is left out, including its header and footer.
                                if (tempList.isNotEmpty()) {
                                    val discoverData = SearchResultItem()
                                    discoverData.type = 4
                                    // The header item reuses the section type, with isHeader set
                                    // and a localized title.
                                    val searchResultData = SearchResultData(discoverData)
                                    searchResultData.isHeader = true
                                    searchResultData.header =
                                        ToastUtils2.context
                                            .getString(R.string.search_tab_features)
                                    allData.add(searchResultData)

                                    val discoverData1 = SearchResultItem()
                                    discoverData1.type = 4
                                    discoverData1.searchResultFeatures = tempList
                                    allData.add(SearchResultData(discoverData1))

                                    val discoverData2 = SearchResultItem()
                                    discoverData2.type = 5
                                    discoverData2.bindType = 4
                                    allData.add(SearchResultData(discoverData2))
                                }
                            }

                            // stickers
                            val stickers = baseModel.data!!.stickers
                            if (!stickers.isNullOrEmpty()) {
                                val discoverData = SearchResultItem()
                                discoverData.type = 7
                                val searchResultData = SearchResultData(discoverData)
                                searchResultData.isHeader = true
                                searchResultData.header =
                                    ToastUtils2.context
                                        .getString(R.string.search_tab_element)
                                allData.add(searchResultData)

                                // Stickers are grouped into rows of three, like in the element
                                // branch. For example, 7 stickers make rows of 3, 3 and 1.
                                var tmp = ArrayList<SearchResultElement>()
                                for (item in stickers) {
                                    tmp.add(item)
                                    // The identity check against the last sticker ends the final
                                    // partial row.
                                    if (tmp.size < 3 && item !== stickers.last()) continue
                                    val item = SearchResultItem()
                                    item.type = 7
                                    item.searchResultElements = tmp
                                    allData.add(SearchResultData(item))
                                    tmp = ArrayList()
                                }

                                // The stickers footer has bindType 7, matching the type of the
                                // sticker rows.
                                val discoverData1 = SearchResultItem()
                                discoverData1.type = 5
                                discoverData1.bindType = 7
                                allData.add(SearchResultData(discoverData1))
                            }

                            // templates
                            val templates = baseModel.data!!.templates
                            // All templates go into one item of type 8 instead of one item each.
                            if (!templates.isNullOrEmpty()) {
                                val discoverData = SearchResultItem()
                                discoverData.type = 6
                                val searchResultData = SearchResultData(discoverData)
                                searchResultData.isHeader = true
                                searchResultData.header =
                                    ToastUtils2.context
                                        .getString(R.string.search_tab_template)
                                allData.add(searchResultData)

                                // The template list is attached to the item as-is, not grouped.
                                val discoverData1 = SearchResultItem()
                                discoverData1.type = 8
                                discoverData1.searchResultTemplates = templates
                                allData.add(SearchResultData(discoverData1))

                                // 底部
                                val discoverData2 = SearchResultItem()
                                discoverData2.type = 5
                                discoverData2.bindType = 6
                                allData.add(SearchResultData(discoverData2))
                            }

                            // users
                            val users = baseModel.data!!.users
                            // Users, tags and works each add one item per entry under their
                            // header.
                            if (!users.isNullOrEmpty()) {
                                val discoverData = SearchResultItem()
                                discoverData.type = 1
                                val searchResultData = SearchResultData(discoverData)
                                searchResultData.isHeader = true
                                searchResultData.header =
                                    ToastUtils2.context
                                        .getString(R.string.search_tab_user)
                                allData.add(searchResultData)

                                allData.addAll(users.map {
                                    val searchResultItem = SearchResultItem()
                                    searchResultItem.searchResultUser = it
                                    searchResultItem.type = 1
                                    // profile data
                                    SearchResultData(searchResultItem)
                                })

                                // more
                                val bottomDiscoverData = SearchResultItem()
                                bottomDiscoverData.type = 5
                                bottomDiscoverData.bindType = 1
                                allData.add(SearchResultData(bottomDiscoverData))
                            }

                            // tags
                            val tags = baseModel.data!!.tags
                            // The tags section is built like users, with type 2 items and a
                            // bindType 2 footer.
                            if (!tags.isNullOrEmpty()) {
                                val discoverData = SearchResultItem()
                                discoverData.type = 2
                                val searchResultData = SearchResultData(discoverData)
                                searchResultData.isHeader = true
                                searchResultData.header =
                                    ToastUtils2.context.getString(R.string.search_tab_tag)
                                allData.add(searchResultData)

                                allData.addAll(tags.map {
                                    val searchResultItem = SearchResultItem()
                                    searchResultItem.searchResultTag = it
                                    searchResultItem.type = 2
                                    SearchResultData(searchResultItem)
                                })

                                // more
                                val bottomDiscoverData = SearchResultItem()
                                bottomDiscoverData.type = 5
                                bottomDiscoverData.bindType = 2
                                allData.add(SearchResultData(bottomDiscoverData))
                            }

                            // works
                            val works = baseModel.data!!.works
                            // The works section is built the same way, using type 3.
                            if (!works.isNullOrEmpty()) {
                                val discoverData = SearchResultItem()
                                discoverData.type = 3
                                val searchResultData = SearchResultData(discoverData)
                                searchResultData.isHeader = true
                                searchResultData.header =
                                    ToastUtils2.context.getString(R.string.discover_works)
                                allData.add(searchResultData)

                                allData.addAll(works.map {
                                    val searchResultItem = SearchResultItem()
                                    searchResultItem.type = 3
                                    searchResultItem.searchResultWork = it
                                    SearchResultData(searchResultItem)
                                })

                                // more
                                val bottomDiscoverData = SearchResultItem()
                                bottomDiscoverData.type = 5
                                bottomDiscoverData.bindType = 3
                                allData.add(SearchResultData(bottomDiscoverData))
                            }
                            // Posted only when the request succeeds. On failure, allResultsLive
                            // keeps its previous value and only errorLive changes.
                            allResultsLive.postValue(allData)
                        } else {
                            // A response that fails isSuccess or isLegal is reported as a plain
                            // Exception.
                            errorLive.postValue(Exception())
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "startSearch: ", e)
                        errorLive.postValue(e)
                    }
                }
            }
        }
    }

    /**
     * Without this removal, the forever-observers would keep this ViewModel reachable from the
     * SearchHelper singleton after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        SearchHelper.getInstance().hotSearchLiveData.removeObserver(
            hotWordsObserver
        )
        SearchHelper.getInstance().recommendToolsLiveData.removeObserver(
            recommendDataObserver
        )
    }

    /**
     * Shows a loading dialog, sends the follow request, and announces success through EventBus.
     * The dialog is hidden on both the success and error paths.
     */
    fun followUser(searchResultData: SearchResultData) {
        netWorkScope.launch {
            try {
                SAHelper.getInstance().trackCommunityFollow("follow", "search_result")
                // show loading
                _showLoadingDialog.postValue(true)
                // The uid is null when the item holds no user, and it is passed to FollowUserReq
                // as it is.
                val uid = searchResultData.t.searchResultUser?.uid
                val followResult =
                    FotorApiManager.getInstance().api.followUser(FollowUserReq(uid))
                // On success, a StringFlagEvent carrying true and the uid is posted, so other
                // screens can update that user's follow state.
                if (followResult.isSuccess) {
                    EventBus.getDefault()
                        .post(StringFlagEvent(true, uid))
                } else {
                    // A failed response is thrown as an ApiException, so it follows the same error
                    // path as a network exception and reaches errorLive.
                    throw ApiException(followResult.code, followResult.msg)
                }
                // dismiss loading
                _showLoadingDialog.postValue(false)
            } catch (e: Exception) {
                errorLive.postValue(e)
                // dismiss loading
                _showLoadingDialog.postValue(false)
            }
        }
    }

    /**
     * Turns a server tool id into a displayable Feature, or returns null if the id cannot be
     * shown. Both the features tab and the combined search use this to filter ids.
     */
    private fun buildFeature(toolId: String): Feature? {
        // Ids that ToolsTypeAssistant cannot map are rejected here.
        val toolsType = ToolsTypeAssistant.from(toolId) ?: return null
        if (isDeletedType(toolsType)) {
            return null
        }
        val toolsItem: ToolsItem
        // The edit type is checked before the special-type check, so it is never filtered out as
        // special.
        if (toolsType == ToolsItemType.edit) {
            toolsItem = getEditToolItem()
        } else {
            // Any other special type is left out of search results.
            if (isSpecialToolType(toolsType)) {
                return null
            }
            toolsItem = getToolsItem(toolsType)
        }
        // The id is kept as given, while the icon, name and scheme come from the matching tool
        // item.
        return Feature(
            toolId,
            toolsType,
            toolsItem.icon,
            toolsItem.name,
            toolsItem.scheme
        )
    }

    companion object {
        private const val TAG = "SearchViewModel"
    }

}
