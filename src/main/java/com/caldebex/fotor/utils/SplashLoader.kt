/*
 * Runs a process-wide singleton that loads remote configuration, credit and quota data, share
 * activities and paged home and AI-tools floor lists in the background, and holds the results for
 * screens to read. Apart from the update check and the ad load, each loader launches on one IO
 * coroutine scope. Its SupervisorJob keeps one failed load from cancelling the others, and its
 * handler logs any uncaught exception. No load is awaited, so callers learn of results through
 * LiveData fields, Runnable callbacks, or by reading fields later. Several loaders first apply a
 * SharedPreferences, MmkvStore or bundled-asset copy, then overwrite it with the network result
 * and re-cache it on success. Floor loads fetch 20 floors per page and type, filter out floors
 * that cannot be shown, and post Triples to per-tab LiveData; refreshAll starts the whole set.
 */
package com.caldebex.fotor.utils

import android.content.Context
import android.os.Looper
import android.util.ArraySet
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotor.App
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotor.aigc.api.pojo.CreditRatioResp
import com.caldebex.fotor.aigc.api.pojo.FeatureRecommendConfig
import com.caldebex.fotor.aigc.api.pojo.Floor
import com.caldebex.fotor.settings.update.model.CheckToUpdateResponse
import com.caldebex.fotor.tools.getToolsItem
import com.caldebex.fotor.utils.sendComment as sendCommentWithRetry
import com.caldebex.fotorsdk.ad.adforpixbe.PixbeAdManager
import com.caldebex.fotorsdk.account.ActivityOneEntity
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.account.pojo.UserClearInfoResp
import com.caldebex.fotorsdk.api.AiCreateCountHelper
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.ApiRequests
import com.caldebex.fotorsdk.api.pojo.AIShareButtonStyleResp
import com.caldebex.fotorsdk.api.pojo.ActivityJoinResp
import com.caldebex.fotorsdk.api.pojo.AiAvatarsTypeResp
import com.caldebex.fotorsdk.api.pojo.AiEffectsLimit
import com.caldebex.fotorsdk.api.pojo.AiMakeUpLimitResp
import com.caldebex.fotorsdk.api.pojo.BaseResponseBean
import com.caldebex.fotorsdk.api.pojo.ClearDataManageBody
import com.caldebex.fotorsdk.api.pojo.CreditInfoResp
import com.caldebex.fotorsdk.api.pojo.DisplayConfigResp
import com.caldebex.fotorsdk.api.pojo.ProConfigPageCardResp
import com.caldebex.fotorsdk.api.pojo.SavePageRecomend
import com.caldebex.fotorsdk.api.pojo.SendCommentResp
import com.caldebex.fotorsdk.editor.feature.utils.AssetUtils
import com.caldebex.fotorsdk.paid.GsonProvider
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.tools.ToolInfo
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.ToolsItemType
import com.google.gson.reflect.TypeToken
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.rb2
import com.danikula.videocache.HttpProxyCacheServer
import com.tradplus.ads.FotorApi
import java.io.File
import java.io.InputStreamReader
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.openudid.OpenUDID_manager

class SplashLoader : rb2 {

    companion object {
        // Kotlin callers read both instance and getInstance(); the getter gets its own JVM name
        // so the two do not clash.
        @get:JvmName("instanceValue")
        val instance: SplashLoader by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SplashLoader()
        }

        /**
         * Java callers reach the same lazily built singleton through this static method; the lazy
         * block runs SplashLoader() once under a lock, however many threads ask first.
         */
        @JvmStatic
        fun getInstance(): SplashLoader = instance
    }

    internal val tag = "SplashLoader"

    /**
     * Every launch here runs on IO unless it asks for Main; SupervisorJob stops one failing child
     * from cancelling its siblings or the scope, and the handler only logs, so a load that throws
     * outside its own try simply stops and runs no callback.
     */
    private val coroutineScope = CoroutineScope(
        Dispatchers.IO +
                SupervisorJob() +
                CoroutineExceptionHandler { _, throwable ->
                    Log.e(tag, "coroutine exception: ", throwable)
                } +
                CoroutineName("SplashLoader")
    )

    /**
     * Filtered home floors of the last refresh, rebuilt in place on each refresh and posted to
     * homeFloorsLiveData as this same object; load-more pages are never appended here.
     */
    private var homeFloors: CopyOnWriteArrayList<Floor>? = null

    private var savePageRecommends: List<SavePageRecomend>? = null

    private var videoCache: HttpProxyCacheServer? = null

    /**
     * The three share activities fetched by f(): free-download, credits and invitation. f() nulls
     * all three first, so they stay null until every one of its fetches has returned.
     */
    var shareInsTask: ActivityOneEntity? = null

    var shareCreditsTask: ActivityOneEntity? = null

    var shareInviteTask: ActivityOneEntity? = null

    /**
     * Auto-clear setting of the current account, filled by j() from its per-account cache and then
     * the server, and set directly by u() after a successful change.
     */
    var userClearInfo: UserClearInfoResp? = null

    /** State handed to the AI gallery; the gallery clears it when it builds its tabs. */
    var galleryState: Any? = null

    /**
     * Null means not loaded: loadAigcShareButtonStyle skips the network once this is set, and
     * clearAigcCache resets it.
     */
    private var shareButtonStyles: ArrayList<AIShareButtonStyleResp>? = null

    /**
     * Remaining-use limits, one per AI feature, each filled only on success by its own loader and
     * read by a one-letter getter: makeup by q and s, effects by H and F, effects1 by d and g,
     * hair by p and c, eyes by D and G, mouth by h and o.
     */
    private var aiMakeUpLimit: AiMakeUpLimitResp? = null

    private var aiEffectsLimit: AiEffectsLimit? = null

    private var aiEffectsLimit1: AiEffectsLimit? = null

    private var aiHairLimit: AiEffectsLimit? = null

    private var aiEyesLimit: AiEffectsLimit? = null

    private var aiMouthLimit: AiEffectsLimit? = null

    /**
     * Set true by A() when any activity entry can be joined; nothing in this class sets it back to
     * false.
     */
    private var canJoinCredits = false

    /**
     * Entries from the last activity check in A(); getCreditsJoinReward and getCreditsJoinState
     * derive their results from this list.
     */
    private var creditsActivityJoins: ArrayList<ActivityJoinResp>? = null

    /**
     * Translation JSON that loadClipflyName fetches for the system language; null until that fetch
     * and parse succeed.
     */
    var clipflyConfig: JSONObject? = null

    /**
     * Pro page card config: set by t() from the network, or lazily by getProConfigCard from the
     * cache or the bundled asset.
     */
    private var proConfigCard: ProConfigPageCardResp? = null

    /**
     * Raw first page of home floors from the last successful refresh, or the fallback read by
     * getHomePagefloorConfigData; the three AI tools lists below play the same role for types 1, 2
     * and 3.
     */
    private var homeFloorList: List<Floor>? = null

    var aiToolsAllFloors: List<Floor>? = null

    var aiToolsPhotoFloors: List<Floor>? = null

    var aiToolsVideoFloors: List<Floor>? = null

    /**
     * Last credit info stored by B(); a() reads its subScore.
     */
    var creditInfo: CreditInfoResp? = null

    /**
     * Seeded from the SharedPreferences cache, then replaced by the network result in
     * loadAigcCreditsRatio.
     */
    var creditRatio: CreditRatioResp? = null

    var displayConfig: DisplayConfigResp? = null

    private var checkInfo: CheckToUpdateResponse.CheckInfo? = null

    /**
     * Whether i() has stored an extender count; until then aiExtenderNums still holds
     * Int.MAX_VALUE. aiFillLoaded plays the same role for v() and aiFillNums.
     */
    private var aiExtenderLoaded = false

    private var aiFillLoaded = false

    /**
     * Seeded from the MmkvStore cache or the bundled JSON, then replaced only by a network result
     * that is both successful and legal.
     */
    var featureRecommendConfigs: ArrayList<FeatureRecommendConfig>? = null
        private set

    /**
     * Unfiltered home floors: replaced by each refresh's raw page and extended by each load-more
     * page, unlike homeFloors, which holds only the filtered refresh page.
     */
    var homeFloorsCopy = CopyOnWriteArrayList<Floor>()
        private set

    /**
     * Posted by B() on success; creditInfoLive, m() and detail() all return this same object.
     */
    val creditInfoLiveData = MutableLiveData<CreditInfoResp>()

    /** The same live data under the name some screens read it by. */
    val creditInfoLive: MutableLiveData<CreditInfoResp>
        get() = creditInfoLiveData

    /**
     * Int.MAX_VALUE until i() stores the server count; n() reads it.
     */
    private var aiExtenderNums = Int.MAX_VALUE

    private var aiFillNums = Int.MAX_VALUE

    // next page to request for each floor type
    private var floorLoadState0 = 1

    private var floorLoadState1 = 1

    private var floorLoadState2 = 1

    private var floorLoadState3 = 1

    /**
     * Floor types with a load in flight. loadHomePageFloor adds a type under this set's lock and
     * removes it in finally, so a second call for a type is dropped while the first runs.
     */
    private val loadingFloorTypes = ArraySet<Int>(5)

    /**
     * Each floor Triple carries: first, true for a refresh post or the load-more success flag for
     * a more post; second, the filtered floors; third, whether the raw page held fewer than 20
     * floors, taken as the last page.
     */
    val homeFloorsLiveData: MutableLiveData<Triple<Boolean, List<Floor>?, Boolean>> =
        MutableLiveData()

    val homeFloorsMoreLiveData: MutableLiveData<Triple<Boolean, List<Floor>?, Boolean>> =
        MutableLiveData()

    val aiToolsAllLiveData: MutableLiveData<Triple<Boolean, List<Floor>?, Boolean>> =
        MutableLiveData()

    val aiToolsPhotoLiveData: MutableLiveData<Triple<Boolean, List<Floor>?, Boolean>> =
        MutableLiveData()

    val aiToolsVideoLiveData: MutableLiveData<Triple<Boolean, List<Floor>?, Boolean>> =
        MutableLiveData()

    val aiToolsAllMoreLiveData: MutableLiveData<Triple<Boolean, List<Floor>?, Boolean>> =
        MutableLiveData()

    val aiToolsPhotoMoreLiveData: MutableLiveData<Triple<Boolean, List<Floor>?, Boolean>> =
        MutableLiveData()

    val aiToolsVideoMoreLiveData: MutableLiveData<Triple<Boolean, List<Floor>?, Boolean>> =
        MutableLiveData()

    /** The floor lists under the names the home and AI tools tabs read. */
    val homeFloorsLive: MutableLiveData<Triple<Boolean, List<Floor>?, Boolean>>
        get() = homeFloorsLiveData

    val homeFloorsMoreLive: MutableLiveData<Triple<Boolean, List<Floor>?, Boolean>>
        get() = homeFloorsMoreLiveData

    val aiToolsAllLive: MutableLiveData<Triple<Boolean, List<Floor>?, Boolean>>
        get() = aiToolsAllLiveData

    val aiToolsAllMoreLive: MutableLiveData<Triple<Boolean, List<Floor>?, Boolean>>
        get() = aiToolsAllMoreLiveData

    val aiToolsPhotoLive: MutableLiveData<Triple<Boolean, List<Floor>?, Boolean>>
        get() = aiToolsPhotoLiveData

    val aiToolsPhotoMoreLive: MutableLiveData<Triple<Boolean, List<Floor>?, Boolean>>
        get() = aiToolsPhotoMoreLiveData

    val aiToolsVideoLive: MutableLiveData<Triple<Boolean, List<Floor>?, Boolean>>
        get() = aiToolsVideoLiveData

    val aiToolsVideoMoreLive: MutableLiveData<Triple<Boolean, List<Floor>?, Boolean>>
        get() = aiToolsVideoMoreLiveData

    val avatarTypesLiveData: MutableLiveData<List<AiAvatarsTypeResp>?> = MutableLiveData()

    /**
     * 0 before a load, 1 while loadAiAvatarsType fetches, 2 once the types are posted, 3 on
     * failure.
     */
    val aigcLoadingLiveData = MutableLiveData(0)

    /** The avatar types and their loading state under the names the avatar screens read. */
    val avatarTypesLive: MutableLiveData<List<AiAvatarsTypeResp>?>
        get() = avatarTypesLiveData

    val aigcLoadingLive: MutableLiveData<Int>
        get() = aigcLoadingLiveData

    /**
     * Posted true each time A() finishes its activity check, whether or not any entry can join.
     */
    var creditsJoinLiveData = MutableLiveData<Boolean>()
        private set

    /**
     * Applies the cached ratio first, so creditRatio has a value before the network answers; a
     * successful non-null response replaces it and is written back under the same key. A throwing
     * call ends in the scope's handler.
     */
    private fun loadAigcCreditsRatio() {
        coroutineScope.launch {
            val local = SPUtils.getInstance().getString("cache_credits_ratio")
            if (!local.isNullOrEmpty()) {
                creditRatio = GsonProvider.getGson().fromJson(local, CreditRatioResp::class.java)
            }
            LogUtils.d(tag, "loadAigcCreditsRatio() called cacheStr=$local")
            val result = ApiManager.getInstance().creditsService.getCreditRatio()
            if (result.isSuccess) {
                creditRatio = result.data
                if (creditRatio != null) {
                    val s = GsonProvider.getGson().toJson(creditRatio)
                    SPUtils.getInstance().put("cache_credits_ratio", s)
                    LogUtils.d(tag, "loadAigcCreditsRatio() called  network jsonStr=$s")
                }
            }
        }
    }

    /**
     * Stores response.data as checkInfo through setCheckInfo, or null when the response is null; a
     * failure leaves checkInfo as it was.
     */
    private fun checkUpdate(context: Context) {
        FotorApi.checkUpdateWithFirebase(context, object : ApiRequests.ResponseCallback<CheckToUpdateResponse> {
            public override fun onSuccessed(response: CheckToUpdateResponse?) {
                setCheckInfo(response?.data)
            }

            public override fun onFailure(errorCode: String?) {
            }
        })
    }

    /**
     * An exception is logged and leaves displayConfig unchanged; a null model stores null.
     */
    private fun loadDisplayConfig() {
        coroutineScope.launch {
            val model = try {
                FotorApiManager.getInstance().api.getDisplayConfig()
            } catch (e: Exception) {
                Log.e(tag, "loadDisplayConfig: ", e)
                return@launch
            }
            displayConfig = model?.data
        }
    }

    /**
     * Fills featureRecommendConfigs from local data first, then overwrites the field and the
     * MmkvStore cache only when the response is both successful and legal; any other response
     * keeps the local value.
     */
    private fun loadFeatureRecommendConfig() {
        coroutineScope.launch(Dispatchers.IO) {
            loadFeatureRecommendConfigFromLocal()
            try {
                val requestResult = ApiManager.getInstance().creditsService.getFeatureRecommendConfigs()
                if (EnvironmentSwitch.isDebug()) {
                    Log.d(tag, "loadFeatureRecommendConfig: $requestResult")
                }
                if (requestResult.isSuccess && requestResult.isLegal) {
                    featureRecommendConfigs = requestResult.data
                    //缓存起来
                    MmkvStore.getInstance().getNamedStore("default_config_cache")
                        .putString(
                            "FEATURE_RECOMMEND_CONFIG_CACHE",
                            GsonUtils.toJson(featureRecommendConfigs)
                        )
                }
            } catch (e: Exception) {
                Log.e(tag, "loadFeatureRecommendConfig: ", e)
            }
        }
    }

    /**
     * Prefers the cached JSON and falls back to the bundled asset when the cache is null or empty;
     * a read or parse failure is logged and leaves featureRecommendConfigs unchanged.
     */
    private fun loadFeatureRecommendConfigFromLocal() {
        try {
            val local = MmkvStore.getInstance()
                .getNamedStore("default_config_cache")
                .getString("FEATURE_RECOMMEND_CONFIG_CACHE", null)

            val configStr =
                if (local.isNullOrEmpty()) {
                    //加载本地配置
                    AssetUtils.readAssetText(
                        App.instance,
                        "default_feature_recommend_config.json"
                    )
                } else {
                    local
                }
            // The anonymous TypeToken subclass keeps the ArrayList<FeatureRecommendConfig> element
            // type for Gson, which a plain class literal would lose to erasure.
            val type = object : TypeToken<ArrayList<FeatureRecommendConfig>>() {
            }.type
            featureRecommendConfigs = GsonProvider.getGson().fromJson(configStr, type)
        } catch (e: Exception) {
            Log.e(tag, "loadFeatureRecommendConfigFromLocal: ", e)
        }
    }

    /**
     * 网络数据为空时先读缓存，缓存为空再读内置配置
     */
    private fun getHomePagefloorConfigData(context: Context, type: Int): List<Floor>? {
        // Logs the caller's stack trace on each call, taken from a fresh Throwable.
        LogUtils.d(tag, "getHomePagefloorConfigData() called ${Log.getStackTraceString(Throwable())}")
        // Each type takes the same three steps with its own field, preferences key and asset: keep
        // the in-memory list if non-empty, else parse the cached JSON, else the bundled file.
        // Example: type 2 with aiToolsPhotoFloors empty and no cache reads
        // default_floor_aitools_photo.json.
        when (type) {
            0 -> {
                if (homeFloorList.isNullOrEmpty()) {
                    Log.d(tag, "getHomePagefloorConfigData() 网络数据为空。尝试读取缓存")
                    var cacheData = SPUtils.getInstance().getString("cache_home_floor_v2")
                    if (cacheData.isNullOrEmpty()) {
                        Log.d(tag, "getHomePagefloorConfigData() 缓存为空。尝试读取内置")
                        cacheData = InputStreamReader(
                            context.assets.open("default_floor_home.json"),
                            Charsets.UTF_8
                        ).use { it.readText() }
                    }
                    try {
                        val typeToken = object : TypeToken<List<Floor>>() {
                        }.type
                        // A parse failure is printed and leaves homeFloorList as it was, so the
                        // method can still return null or an empty copy.
                        homeFloorList = GsonProvider.getGson().fromJson(cacheData, typeToken)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Returns a fresh mutable copy, so a caller can change its list without touching
                // the stored one.
                return homeFloorList?.toMutableList()
            }

            1 -> {
                if (aiToolsAllFloors.isNullOrEmpty()) {
                    Log.d(tag, "getHomePagefloorConfigData() 网络数据为空。尝试读取缓存")
                    var cacheData = SPUtils.getInstance().getString("cache_home_ai_tools_all")
                    if (cacheData.isNullOrEmpty()) {
                        Log.d(tag, "getHomePagefloorConfigData() 缓存为空。尝试读取内置")
                        cacheData = InputStreamReader(
                            context.assets.open("default_floor_aitools_all.json"),
                            Charsets.UTF_8
                        ).use { it.readText() }
                    }
                    try {
                        val typeToken = object : TypeToken<List<Floor>>() {
                        }.type
                        aiToolsAllFloors = GsonProvider.getGson().fromJson(cacheData, typeToken)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return aiToolsAllFloors?.toMutableList()
            }

            2 -> {
                if (aiToolsPhotoFloors.isNullOrEmpty()) {
                    Log.d(tag, "getHomePagefloorConfigData() 网络数据为空。尝试读取缓存")
                    var cacheData = SPUtils.getInstance().getString("cache_home_ai_tools_photo")
                    if (cacheData.isNullOrEmpty()) {
                        Log.d(tag, "getHomePagefloorConfigData() 缓存为空。尝试读取内置")
                        cacheData = InputStreamReader(
                            context.assets.open("default_floor_aitools_photo.json"),
                            Charsets.UTF_8
                        ).use { it.readText() }
                    }
                    try {
                        val typeToken = object : TypeToken<List<Floor>>() {
                        }.type
                        aiToolsPhotoFloors = GsonProvider.getGson().fromJson(cacheData, typeToken)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return aiToolsPhotoFloors?.toMutableList()
            }

            3 -> {
                if (aiToolsVideoFloors.isNullOrEmpty()) {
                    Log.d(tag, "getHomePagefloorConfigData() 网络数据为空。尝试读取缓存")
                    var cacheData = SPUtils.getInstance().getString("cache_home_ai_tools_video")
                    if (cacheData.isNullOrEmpty()) {
                        Log.d(tag, "getHomePagefloorConfigData() 缓存为空。尝试读取内置")
                        cacheData = InputStreamReader(
                            context.assets.open("default_floor_aitools_video.json"),
                            Charsets.UTF_8
                        ).use { it.readText() }
                    }
                    try {
                        val typeToken = object : TypeToken<List<Floor>>() {
                        }.type
                        aiToolsVideoFloors = GsonProvider.getGson().fromJson(cacheData, typeToken)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return aiToolsVideoFloors?.toMutableList()
            }

            else -> {
                // Types other than 0 to 3 get null.
                Log.e(tag, "getHomePagefloorConfigData: illegal type=$type")
                return null
            }
        }
    }

    /**
     * Filters one page of AI tools floors and posts it to the tab's refresh or load-more LiveData.
     * Only floors with entries are kept, and an ad floor also needs a positive width and height.
     * Featured templates, featured filters and avatar floors are dropped outright on these tabs. A
     * design floor keeps only entities whose cover matches its aspect, and a floor left with no
     * entity is dropped.
     */
    private fun refreshAiToolsFloor(
        type: Int,
        floors: List<Floor>?,
        isRefresh: Boolean,
        loadMoreSuccess: Boolean = true
    ) {
        val filterFloors = ArrayList<Floor>()
        // 过滤没有素材的楼层，广告楼层还需要有效的尺寸
        val legalFloors = floors?.filter {
            !it.list.isNullOrEmpty() && (!it.isAdFloor() || it.list.isNullOrEmpty()
                    || ((it.floorSize?.width ?: 0) > 0 && (it.floorSize?.height ?: 0) > 0))
        }
        legalFloors?.forEach { floor ->
            if (floor.type != "featured_templates" && floor.type != "featured_filters" && floor.type != "avatar") {
                val list = floor.list
                // An entity survives when the floor is not a design type, or when cover height
                // over floor height equals cover width over floor width as floats and every size
                // is positive. Example: floor 300 wide and 200 high, cover 600x400 gives 2.0 and
                // 2.0 and is kept; cover 600x600 gives 3.0 against 2.0 and is dropped.
                if (list != null) {
                    // 设计类楼层的封面需要与楼层宽高比一致
                    val filterList = list.filterTo(ArrayList()) { entity ->
                        !(floor.isDesignType() && (entity.coverHeight * 1f / floor.floorSize!!.height != entity.coverWidth * 1f / floor.floorSize!!.width
                                || entity.coverWidth <= 0 || entity.coverHeight <= 0
                                || floor.floorSize!!.width <= 0 || floor.floorSize!!.height <= 0))
                    }
                    if (filterList.isNotEmpty()) {
                        // The filtered list is set on the result of floor.copy(), and only that
                        // result is posted.
                        val floorCopy = floor.copy()
                        floorCopy.list = filterList
                        filterFloors.add(floorCopy)
                    }
                }
            }
        }
        LogUtils.d(
            tag,
            "refreshAiToolsFloor() called with: homePageFloor = ${floors?.size}  ${(floors?.size ?: 20) < 20}, isrefresh = $isRefresh, loadMoreSuccess = $loadMoreSuccess filter=$filterFloors"
        )
        // Both LiveData are picked on the singleton; a type outside 1 to 3 returns before anything
        // is posted.
        val liveData = when (type) {
            1 -> instance.aiToolsAllLiveData
            2 -> instance.aiToolsPhotoLiveData
            3 -> instance.aiToolsVideoLiveData
            else -> return
        }
        val moreLiveData = when (type) {
            1 -> instance.aiToolsAllMoreLiveData
            2 -> instance.aiToolsPhotoMoreLiveData
            3 -> instance.aiToolsVideoMoreLiveData
            else -> return
        }
        // A refresh marks the last page only when the raw page had fewer than 20 floors, with a
        // null page counting as 20. Load more counts a null page as 0, so a failed load-more reads
        // as the last page. Example: 13 raw floors on a refresh post (true, filtered, true).
        if (isRefresh) {
            liveData.postValue(Triple(isRefresh, filterFloors, (floors?.size ?: 20) < 20))
        } else {
            moreLiveData.postValue(
                Triple(loadMoreSuccess, filterFloors.toMutableList(), (floors?.size ?: 0) < 20)
            )
        }
    }

    /**
     * Filters one page of home floors and either rebuilds the home list or posts a load-more page.
     * Unlike on the AI tools tabs, featured templates, featured filters and avatar floors pass
     * through unchanged, even with no entries. Other floors need entries, go through the same
     * design-cover check, and are dropped when none of their entries survive.
     */
    private fun refreshHomeFloor(floors: List<Floor>?, isRefresh: Boolean, loadMoreSuccess: Boolean = true) {
        val filterFloors = ArrayList<Floor>()
        // 模板、滤镜、avatar 楼层允许素材为空
        val legalFloors = floors?.filter {
            if (it.list.isNullOrEmpty() && it.type != "featured_templates" && it.type != "featured_filters") {
                it.type == "avatar" && (!it.isAdFloor() || it.list.isNullOrEmpty()
                        || ((it.floorSize?.width ?: 0) > 0 && (it.floorSize?.height ?: 0) > 0))
            } else {
                true
            }
        }
        legalFloors?.forEach { floor ->
            if (floor.type != "featured_templates" && floor.type != "featured_filters" && floor.type != "avatar") {
                if (floor.isDesignType()) {
                    Log.d(tag, "designType() called with: entity = ${floor.title} ${floor.list?.size}")
                }
                val filterList = floor.list?.filterTo(ArrayList()) { entity ->
                    !(floor.isDesignType() && (entity.coverHeight * 1f / floor.floorSize!!.height != entity.coverWidth * 1f / floor.floorSize!!.width
                            || entity.coverWidth <= 0 || entity.coverHeight <= 0
                            || floor.floorSize!!.width <= 0 || floor.floorSize!!.height <= 0))
                }
                if (!filterList.isNullOrEmpty()) {
                    val floorCopy = floor.copy()
                    floorCopy.list = filterList
                    filterFloors.add(floorCopy)
                }
            } else {
                filterFloors.add(floor)
            }
        }
        // A refresh clears both lists, refills homeFloorsCopy with every raw floor and homeFloors
        // with the filtered ones, and posts homeFloors itself rather than a snapshot.
        if (isRefresh) {
            if (homeFloors == null) {
                homeFloors = CopyOnWriteArrayList()
            }
            homeFloors?.clear()
            homeFloorsCopy.clear()
            homeFloorsCopy.addAll(floors?.toMutableList() ?: emptyList())
            if (filterFloors.isNotEmpty()) {
                homeFloors?.addAll(ArrayList(filterFloors))
            }
            homeFloorsLiveData.postValue(
                Triple(
                    first = isRefresh,
                    second = homeFloors,
                    third = (floors?.size ?: 20) < 20
                )
            )
        } else {
            LogUtils.d(
                tag,
                "refreshHomeFloor() called with: homePageFloor = $floors, isrefresh = $isRefresh filterList=$filterFloors"
            )
            // Load more appends raw floors to homeFloorsCopy only; the filtered page goes to
            // homeFloorsMoreLiveData, and homeFloors keeps just the refresh page.
            homeFloorsCopy.addAll(floors?.toMutableList() ?: emptyList())
            homeFloorsMoreLiveData.postValue(
                Triple(
                    loadMoreSuccess, filterFloors.toMutableList(), (floors?.size ?: 0) < 20
                )
            )
        }
    }

    /**
     * 检查是否可以参加积分活动
     */
    override fun A() {
        // Needs a non-empty device id and the sp_home_credits_get preference, which defaults to
        // true; if either check fails, nothing is posted. A throwing network call ends in the
        // scope's handler, also without a post.
        coroutineScope.launch {
            val udid = PreferenceUtils.getOrCreateDeviceId(App.instance)
            if (udid.isNullOrEmpty()) {
                return@launch
            }
            if (!SPUtils.getInstance().getBoolean("sp_home_credits_get", true)) {
                return@launch
            }
            val response = FotorApiManager.getInstance().api
                .checkActivityJoin("fotor_old_user_credits", udid)
            setCreditsActivityJoins(response.data)
            // canJoinCredits only ever turns true here; an answer in which no entry can join
            // leaves it as it was.
            response.data.forEach {
                if (it.canJoin) {
                    setCanJoinCredits(true)
                }
            }
            creditsJoinLiveData.postValue(true)
        }
    }

    override fun B(
        failLiveData: MutableLiveData<Throwable>?,
        action: String?,
        successCallback: Runnable?
    ) {
        // Offline, the failure is posted at once and no coroutine starts. Online, a null action is
        // sent as "other". Success stores and posts the credit info and runs successCallback on
        // the IO thread; a server error or an exception goes to failLiveData.
        if (!NetworkUtils.isConnected()) {
            failLiveData?.postValue(ApiException("网络连接失败"))
            return
        }
        coroutineScope.launch {
            try {
                val response = ApiManager.getInstance().creditsService.getCreditsInfo(PreferenceUtils.getOrCreateDeviceId(App.instance), action ?: "other")
                if (response.isSuccess) {
                    creditInfo = response.data
                    creditInfoLiveData.postValue(response.data)
                    successCallback?.run()
                } else {
                    failLiveData?.postValue(ApiException(response.code, response.msg))
                }
            } catch (e: Exception) {
                LogUtils.d(tag, "loadAigcCredits() called with: it = $e")
                failLiveData?.postValue(e)
            }
        }
    }

    /**
     * 视频缓存
     */
    @Synchronized
    fun getVideoCache(context: Context): HttpProxyCacheServer {
        // Concurrent first calls share one server because of the lock; its files go under
        // video-cache in the external cache directory.
        if (videoCache == null) {
            videoCache = HttpProxyCacheServer.Builder(context)
                .cacheDirectory(File(context.externalCacheDir, "video-cache"))
                .build()
        }
        return videoCache!!
    }

    override fun C() {
        coroutineScope.launch(Dispatchers.IO) {
        }
    }

    /**
     * Eyes quota: the same remaining-count call as p() and h(), with its own feature key. Success
     * stores aiEyesLimit and runs successCallback on the IO thread; a failure only prints its
     * trace.
     */
    override fun D(successCallback: Runnable?) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val result = FotorApiManager.getInstance().api.getChangeHairRemainNums(
                    PreferenceUtils.getOrCreateDeviceId(App.instance),
                    "aiChangeEyes"
                )
                if (result.isSuccess) {
                    aiEyesLimit = result.data
                    successCallback?.run()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A non-success result keeps the previous recommends; an exception ends in the scope's
     * handler.
     */
    override fun E() {
        coroutineScope.launch {
            val result = ApiManager.getInstance().creditsService.getSavePageRecommend()
            if (result.isSuccess) {
                setSavePageRecommends(result.data)
            }
        }
    }

    override fun F(): AiEffectsLimit? {
        return aiEffectsLimit
    }

    /**
     * Returns the reward of the first joinable entry, using the pro amount for a subscribed user;
     * 0 when no entry can join or A() has stored nothing.
     */
    fun getCreditsJoinReward(): Int {
        if (!creditsActivityJoins.isNullOrEmpty()) {
            creditsActivityJoins?.forEach {
                if (it.canJoin) {
                    return if (SubscribeManager.getInstance().isPro()) {
                        it.proRewardCredits
                    } else {
                        it.rewardCredits
                    }
                }
            }
        }
        return 0
    }

    override fun G(): AiEffectsLimit? {
        return aiEyesLimit
    }

    /**
     * Returns 1 when any joinable entry has the first-request type compared in the loop, 2 when
     * some entry is joinable but none has that type, else 0. Example: a joinable entry of another
     * type followed by a joinable first-request entry gives 1, because the loop runs on past the
     * first.
     */
    fun getCreditsJoinState(): Int {
        var result = 0
        if (!creditsActivityJoins.isNullOrEmpty()) {
            var can = false
            creditsActivityJoins?.forEach {
                if (it.canJoin) {
                    if ("aigc_fotor_app_first_req" == it.type) {
                        return 1
                    }
                    can = true
                }
            }
            if (can) {
                result = 2
            }
        }
        return result
    }

    /**
     * Effects quota from its own endpoint: success stores aiEffectsLimit and runs successCallback
     * on the IO thread.
     */
    override fun H(successCallback: Runnable?) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val result = FotorApiManager.getInstance().api.getGoArtRemainNums(
                    PreferenceUtils.getOrCreateDeviceId(App.instance)
                )
                if (result.isSuccess) {
                    aiEffectsLimit = result.data
                    successCallback?.run()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun I(): ActivityOneEntity? {
        return shareCreditsTask
    }

    /**
     * Reads the current values of two LiveData, the AI tools All tab first and then home; a list
     * not yet posted adds nothing, so the result may be empty.
     */
    fun getAllFloors(): ArrayList<Floor> {
        val list = ArrayList<Floor>()
        aiToolsAllLiveData.value?.second?.let {
            list.addAll(it)
        }
        homeFloorsLiveData.value?.second?.let {
            list.addAll(it)
        }
        return list
    }

    /**
     * Type 1 maps to the free-download share and any other number to the credits share;
     * isInviteShareType accepts exactly these two results.
     */
    fun getInviteShareType(type: Int): String {
        return if (type == 1) "fotor_invite_share_freedown" else "fotor_invite_share_credits"
    }

    /**
     * Prefers the in-memory card, then the cached JSON written by t(), then proPageConfig.json
     * from assets; the loaded card is kept, so later calls skip these reads.
     */
    fun getProConfigCard(context: Context): ProConfigPageCardResp? {
        LogUtils.d(tag, "getProConfigCard() called")
        if (proConfigCard == null) {
            Log.d(tag, "getProConfigCardData() 网络数据为空。尝试读取缓存")
            var cacheData = SPUtils.getInstance().getString("cache_pro_config")
            if (cacheData.isNullOrEmpty()) {
                Log.d(tag, "getProConfigCardData() 缓存为空。尝试读取内置")
                cacheData = InputStreamReader(
                    context.assets.open("proPageConfig.json"),
                    Charsets.UTF_8
                ).use { it.readText() }
            }
            proConfigCard = GsonProvider.getGson().fromJson(cacheData, ProConfigPageCardResp::class.java)
        }
        return proConfigCard
    }

    fun isInviteShareType(type: String): Boolean {
        return type == "fotor_invite_share_freedown" || type == "fotor_invite_share_credits"
    }

    fun isPhotoFloorType(type: Int): Boolean {
        return type == 2
    }

    fun isFreeDownloadShareType(type: String): Boolean {
        return type == "fotor_invite_share_freedown"
    }

    /**
     * Posts the progress states on aigcLoadingLiveData around an IO fetch. A non-success response
     * is thrown as ApiException so that it shares the failure path, which posts null types and
     * state 3.
     */
    fun loadAiAvatarsType() {
        aigcLoadingLiveData.postValue(0)
        coroutineScope.launch(Dispatchers.Main) {
            runCatching {
                Log.e(
                    tag,
                    "loadAiAvatarsType: " + (Looper.getMainLooper() == Looper.myLooper())
                )
                aigcLoadingLiveData.postValue(1)
                val typesResp = withContext(Dispatchers.IO) {
                    loadAiAvatarsTypeResult()
                }
                if (!typesResp.isSuccess) {
                    throw ApiException(typesResp.code, typesResp.msg)
                }
                val data = typesResp.data
                aigcLoadingLiveData.postValue(2)
                avatarTypesLiveData.postValue(data)
            }.onFailure {
                avatarTypesLiveData.postValue(null)
                aigcLoadingLiveData.postValue(3)
            }
        }
    }

    /**
     * With styles already loaded, actionComplete runs at once on the caller's thread; otherwise it
     * runs on an IO thread after a successful fetch, and not at all when the fetch fails.
     */
    fun loadAigcShareButtonStyle(actionComplete: Runnable?) {
        if (shareButtonStyles != null) {
            actionComplete?.run()
            return
        }
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val result = FotorApiManager.getInstance().api.getShareButtonStyles()
                if (result.isSuccess) {
                    shareButtonStyles = result.data
                    actionComplete?.run()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 0 when no credit info has loaded.
     */
    override fun a(): Int {
        return creditInfo?.subScore ?: 0
    }

    override fun b(): Int {
        return aiFillNums
    }

    /**
     * Maps the system language to one of nine file suffixes; Chinese picks zh_TW when the tag
     * contains zh-Hant, zh-tw or zh-hk, ignoring case, else zh_CN. Example: zh-Hant-TW gives
     * zh_TW, zh-CN gives zh_CN, and it-IT gives en_US.
     */
    fun loadClipflyName() {
        coroutineScope.launch {
            val systemLanguage = LanguageUtils.getSystemLanguage()
            val languageTag = systemLanguage.toLanguageTag()
            val lang = when (systemLanguage.language) {
                "de" -> "de_DE"
                "es" -> "es_ES"
                "fr" -> "fr_FR"
                "ja" -> "ja_JP"
                "pt" -> "pt_BR"
                "ru" -> "ru_RU"
                "zh" -> if (!languageTag.contains("zh-Hant", true) && !languageTag.contains("zh-tw", true)
                    && !languageTag.contains("zh-hk", true)
                ) "zh_CN" else "zh_TW"
                else -> "en_US"
            }
            // The body is decoded as UTF-8 and parsed as a JSON object; a network or parse failure
            // ends in the scope's handler and leaves clipflyConfig as it was.
            val body = FotorApiManager.getInstance().api.getClipflyTranslations(
                EnvironmentSwitch.getApiBaseUrl("https://static.app.example/") + "assets/i18n/clipfly/types/clipfly.$lang.json")
            clipflyConfig = JSONObject(body.bytes().decodeToString())
        }
    }

    override fun c(): AiEffectsLimit? {
        return aiHairLimit
    }

    /**
     * Unlike the other quota loaders, this one runs successCallback on the main thread, and only
     * on success.
     */
    override fun d(successCallback: Runnable?) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val result = FotorApiManager.getInstance().api.loadAiEffectsLimit1(
                    PreferenceUtils.getOrCreateDeviceId(App.instance),
                    "free"
                )
                if (result.isSuccess) {
                    aiEffectsLimit1 = result.data
                    withContext(Dispatchers.Main) {
                        successCallback?.run()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun e(): Boolean {
        return aiExtenderLoaded
    }

    /**
     * Clears the three share tasks first, then fetches them one after another using the OpenUDID,
     * not the device id the other loaders send. The fields are assigned only after all three calls
     * return, so one failure leaves all three null.
     */
    override fun f() {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                clearShareTasks()
                val udid = OpenUDID_manager.getOpenUDID()
                val freeDownloadTask = FotorApiManager.getInstance().api
                    .getActivityOne("fotor_invite_share_freedown", udid)
                val creditsTask = FotorApiManager.getInstance().api
                    .getActivityOne("fotor_invite_share_credits", udid)
                val inviteTask = FotorApiManager.getInstance().api
                    .getActivityOne("fotor_app_share_invitation", udid)
                shareInsTask = freeDownloadTask
                shareCreditsTask = creditsTask
                shareInviteTask = inviteTask

                LogUtils.d(tag, "getShareInsTask() called shareInsTask=$shareInsTask ")
                LogUtils.d(tag, "getShareInsTask() called mShareCreditsTask=$shareCreditsTask ")
                LogUtils.d(tag, "getShareInsTask() called mShareInviteTask=$shareInviteTask ")
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.d(tag, "getShareInsTask() called e=$e")
            }
        }
    }

    /**
     * 加载首页/AI 工具页楼层
     */
    fun loadHomePageFloor(isRefresh: Boolean, type: Int) {
        synchronized(loadingFloorTypes) {
            if (loadingFloorTypes.contains(type)) {
                return
            }
            loadingFloorTypes.add(type)
        }
        // Captured by the coroutine and set false when the page fetch fails, so a load-more post
        // reports the failure.
        var loadMoreSuccess = true
        coroutineScope.launch {
            try {
                // A refresh restarts this type's page counter at 1.
                if (isRefresh) {
                    when (type) {
                        0 -> floorLoadState0 = 1
                        1 -> floorLoadState1 = 1
                        2 -> floorLoadState2 = 1
                        3 -> floorLoadState3 = 1
                    }
                }
                val page = when (type) {
                    0 -> floorLoadState0
                    1 -> floorLoadState1
                    2 -> floorLoadState2
                    else -> floorLoadState3
                }
                // Stays null on an exception and on a non-success response; the code below treats
                // both cases alike.
                var floors: List<Floor>? = null
                try {
                    // Type 0 is the home list and sends no location; the AI tool tabs send
                    // "aitools", and tabs 2 and 3 add their item code. 20 floors per page.
                    val response = ApiManager.getInstance().creditsService.getHomePageFloor(
                        page, 20, if (type == 0) null else "aitools",
                        when (type) { 2 -> "aiPhoto"; 3 -> "aiVideo"; else -> null }
                    )
                    if (response.isSuccess) {
                        floors = response.data?.list
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Success advances the page counter. Only a refresh replaces the stored first page
                // and writes it under this type's preferences key, which
                // getHomePagefloorConfigData reads back.
                if (floors != null) {
                    when (type) {
                        0 -> {
                            floorLoadState0 = page + 1
                            if (isRefresh) homeFloorList = floors
                        }
                        1 -> {
                            floorLoadState1 = page + 1
                            if (isRefresh) aiToolsAllFloors = floors
                        }
                        2 -> {
                            floorLoadState2 = page + 1
                            if (isRefresh) aiToolsPhotoFloors = floors
                        }
                        3 -> {
                            floorLoadState3 = page + 1
                            if (isRefresh) aiToolsVideoFloors = floors
                        }
                    }
                    if (isRefresh) {
                        val cacheKey = when (type) {
                            0 -> "cache_home_floor_v2"
                            1 -> "cache_home_ai_tools_all"
                            2 -> "cache_home_ai_tools_photo"
                            else -> "cache_home_ai_tools_video"
                        }
                        SPUtils.getInstance().put(cacheKey, GsonProvider.getGson().toJson(floors))
                    }
                } else {
                    // A failed refresh falls back to memory, cache or asset. A failed load-more
                    // keeps floors null, so an empty last-page post with success false follows.
                    // The page counter stays where it was in both cases.
                    loadMoreSuccess = false
                    if (isRefresh) {
                        floors = getHomePagefloorConfigData(App.instance, type)
                    }
                }
                if (type == 0) {
                    refreshHomeFloor(floors, isRefresh, loadMoreSuccess)
                } else {
                    refreshAiToolsFloor(type, floors, isRefresh, loadMoreSuccess)
                }
            } finally {
                // Removal in finally frees the type even when the floor processing throws.
                synchronized(loadingFloorTypes) {
                    loadingFloorTypes.remove(type)
                }
            }
        }
    }

    override fun g(): AiEffectsLimit? {
        return aiEffectsLimit1
    }

    /**
     * Mouth quota: the same pattern as D(), with its own feature key.
     */
    override fun h(successCallback: Runnable?) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val result = FotorApiManager.getInstance().api.getChangeHairRemainNums(
                    PreferenceUtils.getOrCreateDeviceId(App.instance),
                    "aiChangeMouth"
                )
                if (result.isSuccess) {
                    aiMouthLimit = result.data
                    successCallback?.run()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Nothing here catches a failure, so it ends in the scope's handler, the loaded flag stays
     * false and the callback is not run. On success the count is stored, then the flag, then
     * successCallback runs on the main thread.
     */
    override fun i(successCallback: Runnable?) {
        coroutineScope.launch(Dispatchers.IO) {
            val result = FotorApiManager.getInstance().api.getExtenderNums("fotorApp-aiExtender")
            if (result.isSuccess) {
                setAiExtenderNums(result.data.aiExtenderNums)
                setAiExtenderLoaded(true)
                withContext(Dispatchers.Main) {
                    successCallback?.run()
                }
            }
        }
    }

    /**
     * The key appends Session.getAllUid(), so each account reads and writes its own cached copy;
     * the cached copy is applied first, and a successful non-null response replaces it.
     */
    override fun j() {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val cacheKey = "userClearInfo" + Session.getAllUid()
                val cached: String? = SPUtils.getInstance().getString(cacheKey)
                if (!cached.isNullOrEmpty()) {
                    userClearInfo = GsonProvider.getGson().fromJson(
                        cached,
                        UserClearInfoResp::class.java
                    )
                }
                val response = FotorApiManager.getInstance().api.getUserClearInfo()
                if (response != null && response.isSuccess) {
                    userClearInfo = response.data
                    if (userClearInfo != null) {
                        SPUtils.getInstance()
                            .put(cacheKey, GsonProvider.getGson().toJson(userClearInfo))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Copies the type, icon, name and scheme of the tools item into a new ToolInfo.
     */
    override fun k(type: ToolsItemType): ToolInfo {
        val toolsItem = getToolsItem(type)
        return ToolInfo(toolsItem.type, toolsItem.icon, toolsItem.name, toolsItem.scheme)
    }

    fun clearShareTasks() {
        shareInsTask = null
        shareCreditsTask = null
        shareInviteTask = null
    }

    fun sendComment(
        sendCommentResp: SendCommentResp,
        successCallBack: (BaseResponseBean<SendCommentResp>) -> Unit,
        failCallBack: (Throwable, SendCommentResp) -> Unit
    ) {
        // The suspending sendComment in SendComment.kt posts the comment or reply, with retries.
        coroutineScope.launch {
            // successCallBack receives the response through !!, so a null response throws inside
            // this coroutine instead of reaching the callback.
            sendCommentWithRetry(sendCommentResp, { successCallBack(it!!) }, failCallBack)
        }
    }

    override fun loadAd() {
        PixbeAdManager.getInstance().loadAd(App.instance)
    }

    override fun m(): MutableLiveData<CreditInfoResp> {
        return creditInfoLiveData
    }

    /**
     * 本地累加分享次数
     */
    fun incrementShareRecordTimes(type: String) {
        // Only the free-download type bumps shareInsTask, and any other string bumps
        // shareCreditsTask. A task without a record is left alone, and the count lives in memory
        // until f() refetches. Example: alreadyOfTimes 2 becomes 3.
        if (type == "fotor_invite_share_freedown") {
            val record = shareInsTask?.data?.userActivityRecord
            if (record != null) {
                val alreadyOfTimes = record.alreadyOfTimes
                val current = shareInsTask?.data?.userActivityRecord
                if (current != null) {
                    current.alreadyOfTimes = alreadyOfTimes + 1
                }
            }
        } else {
            val record = shareCreditsTask?.data?.userActivityRecord
            if (record != null) {
                val alreadyOfTimes = record.alreadyOfTimes
                val current = shareCreditsTask?.data?.userActivityRecord
                if (current != null) {
                    current.alreadyOfTimes = alreadyOfTimes + 1
                }
            }
        }
    }

    fun setCreditsActivityJoins(value: ArrayList<ActivityJoinResp>?) {
        creditsActivityJoins = value
    }

    override fun n(): Int {
        return aiExtenderNums
    }

    /**
     * setValue must run on the main thread, unlike the postValue calls elsewhere; the null styles
     * make the next loadAigcShareButtonStyle fetch again.
     */
    fun clearAigcCache() {
        avatarTypesLiveData.value = null
        shareButtonStyles = null
    }

    override fun o(): AiEffectsLimit? {
        return aiMouthLimit
    }

    /**
     * Reloads what depends on the account, as after a login: see refreshAll. The credit info is
     * loaded once more for a caller that waits on it.
     */
    fun load(loadFloors: Boolean, failLiveData: MutableLiveData<Throwable>?, successCallback: Runnable?) {
        refreshAll(loadFloors)
        if (failLiveData != null || successCallback != null) {
            B(failLiveData, null, successCallback)
        }
    }

    // Names the home screen uses for the loads here. Floor loads report no failure.

    fun loadHomeConfig(failLiveData: MutableLiveData<Throwable>?) = loadHomePageFloor(true, 0)

    /**
     * Refreshes the All, Photo and Video tabs as three independent loads, one per type.
     */
    fun loadAiToolsConfig(failLiveData: MutableLiveData<Throwable>?) {
        for (type in 1..3) loadHomePageFloor(true, type)
    }

    fun loadBanner(failLiveData: MutableLiveData<Throwable>?) = loadAd()

    fun loadTemplates(failLiveData: MutableLiveData<Throwable>?) {
        loadDisplayConfig()
        loadFeatureRecommendConfig()
    }

    fun loadUserCredits() = B()

    fun loadUserRights() = j()

    fun refreshConfig(loadFloors: Boolean) = refreshAll(loadFloors)

    /** The credit info, as the credits screen observes it. */
    fun detail(): MutableLiveData<CreditInfoResp> = creditInfoLiveData

    /** Stops the video cache server; getVideoCache builds a new one when asked again. */
    @Synchronized
    fun release() {
        videoCache?.shutdown()
        videoCache = null
    }

    /**
     * Starts each load in turn without waiting, so they finish in any order. Pro cards, credit
     * ratio, credit info and the creation count always load; with loadFloors, so do all four floor
     * types, the update check, display config, feature recommendations and translations.
     */
    fun refreshAll(loadFloors: Boolean) {
        t()
        loadAigcCreditsRatio()
        B()
        AiCreateCountHelper.getInstance().refresh()
        if (loadFloors) {
            loadHomePageFloor(true, 0)
            loadHomePageFloor(true, 1)
            loadHomePageFloor(true, 2)
            loadHomePageFloor(true, 3)
            checkUpdate(App.instance)
            loadDisplayConfig()
            loadFeatureRecommendConfig()
            loadClipflyName()
        }
    }

    /**
     * Hair and colour quota: the same pattern as D(), with its own feature key.
     */
    override fun p(successCallback: Runnable?) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val result = FotorApiManager.getInstance().api.getChangeHairRemainNums(
                    PreferenceUtils.getOrCreateDeviceId(App.instance),
                    "aiChangeHairAndColor"
                )
                if (result.isSuccess) {
                    aiHairLimit = result.data
                    successCallback?.run()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Makeup quota from its own endpoint, with the same success-only store and IO-thread callback
     * as the other quota loaders.
     */
    override fun q(successCallback: Runnable?) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val result = FotorApiManager.getInstance().api.getBeautyLimit(
                    PreferenceUtils.getOrCreateDeviceId(App.instance)
                )
                if (result.isSuccess) {
                    aiMakeUpLimit = result.data
                    successCallback?.run()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setCanJoinCredits(value: Boolean) {
        canJoinCredits = value
    }

    override fun r(): ActivityOneEntity? {
        return shareInsTask
    }

    override fun s(): AiMakeUpLimitResp? {
        return aiMakeUpLimit
    }

    /**
     * Replaces proConfigCard with whatever the call returns, successful or not, but caches it only
     * when isSuccess; getProConfigCard reads that cache when the field is null. A throwing call
     * ends in the scope's handler.
     */
    override fun t() {
        coroutineScope.launch(Dispatchers.IO) {
            proConfigCard = FotorApiManager.getInstance().api.getProConfigPageCards("v2")
            val card = proConfigCard
            if (card != null && card.isSuccess) {
                val s = GsonProvider.getGson().toJson(proConfigCard)
                LogUtils.d(tag, "loadConfigProDatas() end called cacheStr=$s")
                SPUtils.getInstance().put("cache_pro_config", s)
            }
        }
    }

    override fun u(open: Boolean, actionError: Runnable?, actionSuccess: Runnable?) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                // The server takes the new auto-clear status. Both callbacks run on an IO thread, and
                // exceptions count as errors.
                val response = FotorApiManager.getInstance().api.manageClearData(ClearDataManageBody(open))
                if (response.isSuccess) {
                    // The local record becomes the requested status and is cached under the same
                    // per-account key that j() reads.
                    userClearInfo = UserClearInfoResp(open)
                    SPUtils.getInstance()
                        .put(
                            "userClearInfo" + Session.getAllUid(),
                            GsonProvider.getGson().toJson(userClearInfo)
                        )
                    actionSuccess?.run()
                } else {
                    actionError?.run()
                }
            } catch (e: Exception) {
                actionError?.run()
            }
        }
    }

    /**
     * Same endpoint as i() with a different key; the count, read from the response's
     * aiExtenderNums field, is stored as the fill count.
     */
    override fun v(successCallback: Runnable?) {
        coroutineScope.launch(Dispatchers.IO) {
            val result = FotorApiManager.getInstance().api.getExtenderNums("fotorApp-aiChanger-aiReplacer")
            if (result.isSuccess) {
                setAiFillNums(result.data.aiExtenderNums)
                setAiFillLoaded(true)
                withContext(Dispatchers.Main) {
                    successCallback?.run()
                }
            }
        }
    }

    fun setAiFillLoaded(aiFillLoaded: Boolean) {
        this.aiFillLoaded = aiFillLoaded
    }

    override fun w(): ActivityOneEntity? {
        return shareInviteTask
    }

    fun setAiFillNums(aiFillNums: Int) {
        this.aiFillNums = aiFillNums
    }

    override fun x(): Boolean {
        return aiFillLoaded
    }

    fun setAiExtenderLoaded(aiExtenderLoaded: Boolean) {
        this.aiExtenderLoaded = aiExtenderLoaded
    }

    override fun y() {
        coroutineScope.launch(Dispatchers.IO) {
        }
    }

    fun setAiExtenderNums(aiExtenderNums: Int) {
        this.aiExtenderNums = aiExtenderNums
    }

    fun setSavePageRecommends(savePageRecommends: List<SavePageRecomend>?) {
        this.savePageRecommends = savePageRecommends
    }

    fun setCheckInfo(checkInfo: CheckToUpdateResponse.CheckInfo?) {
        this.checkInfo = checkInfo
    }
}
