/*
 * Fetches home resources, discover banners and home banners through FotorApi, stores each as JSON
 * in preferences, and serves filtered banner lists from memory or from those stored copies. A
 * single instance is created lazily through Holder, and creating it also builds the SplashAdLoader
 * kept in the companion, which showSplashAd and getSplashAdInfo delegate to. The cacheFlag and
 * bannerLoaded flags are cleared when a fetch starts and set on success; the getters read them to
 * choose the in-memory response over preference data. A language code saved with cached data
 * decides whether that data is still used.
 */
package com.tradplus.ads

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.caldebex.fotor.App
import com.caldebex.fotor.api.pojo.HomeBannerResp
import com.caldebex.fotor.api.pojo.HomeResouceResp
import com.caldebex.fotor.api.pojo.SplashAdInfo
import com.caldebex.fotor.log.LoggerFactory
import com.caldebex.fotorsdk.api.ApiRequests
import com.caldebex.fotorsdk.api.pojo.BannerResp
import com.caldebex.fotorsdk.api.pojo.WorkAd
import com.caldebex.fotorsdk.editor.feature.utils.AssetUtils
import com.caldebex.fotorsdk.event.BannerUpdatedEvent
import com.caldebex.fotorsdk.paid.GsonProvider
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.preference.PreferenceUtils
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.LanguageUtils
import com.caldebex.photoeffectstudio.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.simple.eventbus.EventBus

class SplashAdManager private constructor() {

    /**
     * sharedManager is assigned only by the instance's init block, so splashAdLoader stays null
     * until instance has been read at least once.
     */
    companion object Statics {
        private var sharedManager: SplashAdLoader? = null

        @JvmStatic
        val instance: SplashAdManager
            get() = Holder.instance

        @JvmStatic
        val splashAdLoader: SplashAdLoader?
            get() = sharedManager
    }

    /**
     * A named TypeToken subclass keeps the generic type of HomeBannerResp.DataWrapper at run time,
     * and loadDefaultBanner passes that type to Gson.
     */
    private class HomeBannerDataType : TypeToken<HomeBannerResp.DataWrapper>()

    /**
     * Holder is initialized on first access to Holder.instance, so the manager and its
     * SplashAdLoader are built lazily and only once.
     */
    private object Holder {
        val instance = SplashAdManager()
    }

    /**
     * True only after fetchSplashBanner has succeeded since it last started. When true,
     * getValidBanners reads homeBanner instead of preferences.
     */
    var cacheFlag: Boolean = false
    /**
     * Set the same way as cacheFlag, but by fetchHomeBanner, and it is set even when the response
     * has no data. getDiscoverBanners uses it to choose memory over preferences.
     */
    var bannerLoaded: Boolean = false
    private var bannerResp: BannerResp? = null
    private var homeBanner: HomeBannerResp? = null
    var listener: BannerRefreshListener? = null
    private var gson: Gson? = null

    interface BannerRefreshListener {
        fun onBannerRefreshed()
    }

    /**
     * Clears the cached home resource when its stored language differs from the current locale
     * language. It then always starts a new fetch, and that fetch's callback rewrites the cache on
     * success.
     */
    fun fetchHomeResource(context: Context) {
        val localLanguage = App.instance.resources.configuration.locale.language

        val cacheHomeResource: HomeResouceResp? = getCachedHomeResource()

        if (cacheHomeResource != null) {
            if (!TextUtils.equals(localLanguage, cacheHomeResource.language)) {
                SPUtils.getInstance().put("cache_home_resource", "")
            }
        }

        FotorApi.fetchHomeResources(context, HomeResourceCallback())
    }

    fun fetchHomeBanner(context: Context) {
        // Cleared before the request so that a failure leaves getDiscoverBanners reading the
        // stored copy.
        bannerLoaded = false
        FotorApi.fetchBanners(context, object : ApiRequests.ResponseCallback<BannerResp> {
            override fun onSuccessed(result: BannerResp) {
                // Marked as loaded even when data is null. In that case the result is still saved
                // and the event still posted, while bannerResp keeps its earlier value.
                bannerLoaded = true
                if (result.data != null) {
                    logger.debug("fetchHomeBanner success --> $result")
                    result.language = LanguageUtils.getCacheLanguage(App.instance)
                    this@SplashAdManager.bannerResp = result
                }
                saveBannerLocal(result)
                EventBus.getDefault().post(BannerUpdatedEvent())
            }

            override fun onFailure(errorCode: String) {
                logger.error("fetchHomeBanner fail")

            }
        })
    }

    fun fetchSplashBanner(context: Context) {
        // Reset so that getValidBanners falls back to the stored JSON until this request succeeds.
        cacheFlag = false


        FotorApi.fetchHomeBanners(context, object : ApiRequests.ResponseCallback<HomeBannerResp> {
            override fun onSuccessed(result: HomeBannerResp) {
                cacheFlag = true

                if (result.data != null) {
                    if (EnvironmentSwitch.isDebug()) {
                        Log.d(
                            "SplashAdManager",
                            "fetchHomeBanner#onSuccessed: ${GsonUtils.toJson(result.data)}"
                        )
                    }
                    result.language = LanguageUtils.getCacheLanguage(App.instance)
                    this@SplashAdManager.homeBanner = result

                    for (bannerItem in result.data.banner.orEmpty()) {
                        // Warm up the image cache for each banner
                        Glide.with(App.instance)
                            .load(bannerItem.imgUri)
                            .preload()
                    }
                }
                // Saves the field, not result. A response without data therefore re-saves the
                // earlier homeBanner, or an empty string if there was none.
                saveHomeBannerLocal(homeBanner)
                // Called only on success. Failures notify no one and leave cacheFlag false.
                listener?.onBannerRefreshed()

            }

            override fun onFailure(errorCode: String) {
                Log.d("SplashAdManager", "fetchHomeBanner#onFailure: $errorCode")
            }
        })
    }

    /**
     * Does nothing until the loader exists. Any exception thrown by show is printed and swallowed.
     */
    fun showSplashAd(context: Context) {
        if (sharedManager != null) {
            try {
                sharedManager?.show(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Returns the home banners that have not expired and that match the user's pro state. It reads
     * from memory when cacheFlag is set and from the stored JSON otherwise.
     */
    fun getValidBanners(): HomeBannerResp.DataWrapper? {
        val localLanguage = App.instance.resources.configuration.locale.language


        // On the stored path, the saved language must also equal the current locale language. On a
        // mismatch the stored entry is wiped and null is returned.
        return if (!cacheFlag) {
            val bannerItem = PreferenceUtils.getHomeBannerItem(App.instance)
            var ret: HomeBannerResp? = null
            var result: HomeBannerResp.DataWrapper? = null
            // A parse failure leaves ret null, which leads to the null result in the checks below.
            try {
                ret = Gson().fromJson(bannerItem, HomeBannerResp::class.java)
                result = ret.data
            } catch (e: Exception) {
                e.printStackTrace()
                result = null
            }

            if (ret?.data != null) {
                val banners = ret.data.banner
                if (!banners.isNullOrEmpty()) {
                    val bannerList = ret.data.banner
                    val validBanners = ArrayList<HomeBannerResp.HomeBannerObject>()
                    for (index in bannerList.indices) {
                        val bannerItemTemp = bannerList[index]
                        // Example: with the current time at 1000, a banner expiring at 900 is
                        // dropped. A banner expiring at 2000 with proShow 1 is kept only for a
                        // non-pro user, and any proShow other than 0, 1 or 2 is never kept.
                        if (bannerItemTemp.expireTime > System.currentTimeMillis()) {

                            // proShow: 0 = everyone, 1 = non-pro users only, 2 = pro users only
                            if (bannerItemTemp.proShow == 0) {
                                validBanners.add(bannerItemTemp)

                            } else if (bannerItemTemp.proShow == 1 && !SubscriptionManager.getInstance()
                                    .isProUser
                            ) {
                                validBanners.add(bannerItemTemp)

                            } else if (bannerItemTemp.proShow == 2 && SubscriptionManager.getInstance().isProUser) {
                                validBanners.add(bannerItemTemp)

                            }
                        }
                    }
                    if (!bannerList.isEmpty()) {
                        LogUtils.d("last language=" + ret.language + "locallanguage" + localLanguage)
                        if (TextUtils.equals(ret.language, localLanguage)) {
                            // Replaces the parsed list in place. If every banner was filtered out,
                            // the wrapper is returned with an empty list rather than null.
                            result?.banner = validBanners

                        } else {
                            result?.banner = null
                            saveHomeBannerLocal(null)
                            result = null
                        }
                    } else {
                        result = null
                    }
                } else {
                    result = null
                }
            } else {
                result = null
            }
            result
        } else {
            // On the memory path, no language check is made.
            val bannerRep = homeBanner
            var result: HomeBannerResp.DataWrapper? = null
            if (bannerRep?.data != null) {
                val banner = bannerRep.data.banner
                if (!banner.isNullOrEmpty()) {
                    // result is the same object as homeBanner.data, so assigning the filtered list
                    // below also removes expired or mismatched banners from the in-memory
                    // response.
                    result = bannerRep.data

                    val validBanners = ArrayList<HomeBannerResp.HomeBannerObject>()
                    for (index in 0 until bannerRep.data.banner.size) {
                        bannerRep.data.banner[index].let {
                            if (it.expireTime > System.currentTimeMillis()) {
                                if (it.proShow == 0) {
                                    validBanners.add(it)
                                } else if (it.proShow == 1 && !SubscriptionManager.getInstance().isProUser) {
                                    validBanners.add(it)
                                } else if (it.proShow == 2 && SubscriptionManager.getInstance().isProUser) {
                                    validBanners.add(it)
                                }
                            }
                        }
                    }
                    result?.banner = validBanners
                }
            }
            result
        }

    }

    /**
     * With showAll true it keeps only discover banners, and with false only the rest. It returns
     * null when there is no response data, and otherwise a list that may be empty.
     */
    fun getDiscoverBanners(showAll: Boolean): List<WorkAd>? {
        if (!bannerLoaded) {
            // Until a fetch succeeds, each call re-parses the stored JSON and overwrites
            // bannerResp with it.
            val bannerItem = PreferenceUtils.getDiscoverBannerItem(App.instance)
            bannerResp = GsonProvider.getGson().fromJson(bannerItem, BannerResp::class.java)
        }
        var result: MutableList<WorkAd>? = null
        if (this@SplashAdManager.bannerResp?.data != null) {
            result = ArrayList()
            for (bannerItem in bannerResp!!.data) {
                // true keeps discover banners, false keeps the others
                val isDiscoverBanner = if (showAll) {
                    bannerItem.isDiscoverBanner
                } else {
                    !bannerItem.isDiscoverBanner
                }
                if (isDiscoverBanner) {
                    result.add(bannerItem)
                }
            }
        }
        return result
    }


    /**
     * Parses the stored home resource JSON with a Gson instance created on first use and then
     * reused. The result carries the language recorded when it was saved.
     */
    fun getCachedHomeResource(): HomeResouceResp? {
        if (gson == null) {
            gson = Gson()
        }
        val cacheHomeResouce: String = SPUtils.getInstance().getString("cache_home_resource")

        return gson!!.fromJson(cacheHomeResouce, HomeResouceResp::class.java)

    }

    /**
     * Stores the response only when it reports success and has data, tagging it with the locale
     * language that fetchHomeResource later compares against.
     */
    private class HomeResourceCallback internal constructor() : ApiRequests.ResponseCallback<HomeResouceResp> {
        override fun onSuccessed(result: HomeResouceResp) {
            if (result.isSuccess() && result.data != null) {
                val gson = Gson()
                result.language = App.instance.resources.configuration.locale.language
                val cacheHomeResouce = gson.toJson(result)
                SPUtils.getInstance().put("cache_home_resource", cacheHomeResouce)

            }

            LogUtils.d("fetHomeResouceData onSuccessed() called with: data = [$result]")

        }

        override fun onFailure(errorCode: String) {

            LogUtils.d(" fetHomeResouceData onFailure() called with: errorCode = [$errorCode]")


        }
    }

    /**
     * Returns null until the loader exists, and otherwise whatever the loader finds.
     */
    fun getSplashAdInfo(): SplashAdInfo? {
        return if (sharedManager != null) {
            sharedManager!!.findSplashAdInfo()
        } else null
    }


    /**
     * Parses the bundled asset into a DataWrapper, then rewrites the titles and media of its first
     * three entries with local strings and assets. Entries missing from the asset are skipped by
     * getOrNull, and any read or parse error returns null.
     */
    fun loadDefaultBanner(): HomeBannerResp.DataWrapper? {
        try {
            val json = AssetUtils.readAssetText(App.instance, "default_banner_info.json")
            val dataType = HomeBannerDataType().type
            val defaultBannerInfo = GsonProvider.getGson().fromJson<HomeBannerResp.DataWrapper>(json, dataType)
            defaultBannerInfo?.banner?.getOrNull(0)?.let {
                it.firstTitle = App.instance.getString(R.string.fotor_feature_magic_remove)
                it.secondTitle = App.instance.getString(R.string.home_banner1_local_desc)
                // The first entry points at asset file URIs, while the second and third use
                // drawable resources instead.
                it.videoUri = "file:///android_asset/home_banner_magic_remove.mp4"
                it.imgUri = "file:///android_asset/home_banner_magic_remove.jpg"
            }
            defaultBannerInfo?.banner?.getOrNull(1)?.let {
                it.firstTitle = App.instance.getString(R.string.fotor_feature_super_resolution)
                it.secondTitle = App.instance.getString(R.string.home_banner2_local_desc)
                it.resouce = (R.drawable.home_banner_upscaler)
            }
            defaultBannerInfo?.banner?.getOrNull(2)?.let {
                it.firstTitle = App.instance.getString(R.string.fotor_feature_beauty_ai)
                it.secondTitle = App.instance.getString(R.string.home_banner3_local_desc)
                it.resouce = (R.drawable.home_banner_beauty_skin)
            }
            return defaultBannerInfo
        } catch (e: Exception) {
            Log.e("SplashAdManager", "loadDefaultBannerInfo: ", e)
            return null
        }
    }


    /**
     * Drops the callback so that a successful fetchSplashBanner no longer reaches it.
     */
    fun clearListener() {
        listener = null
    }

    /**
     * Must stay above the init block. Initializers run in source order, and init passes this
     * logger to SplashAdLoader, which would otherwise receive it before it is set.
     */
    private val logger: LoggerFactory.Logger =
        LoggerFactory.createLogger("FotorAdManager", LoggerFactory.LoggerType.CONSOLE)

    init {
        // Runs once per instance, so the companion's loader is created together with the
        // singleton.
        sharedManager = SplashAdLoader(logger)
    }

    /**
     * A null response is written as an empty string in place of any stored discover banners.
     */
    fun saveBannerLocal(bannerResp: BannerResp?) {
        val bannerItem = if (bannerResp != null) {
            Gson().toJson(bannerResp)
        } else {
            ""
        }

        Log.d("SplashAdManager", "saveLocal: json=$bannerItem")

        PreferenceUtils.setDiscoverBannerItem(App.instance, bannerItem)
    }

    /**
     * Works like saveBannerLocal, but for the home banner entry that getValidBanners reads when
     * cacheFlag is false.
     */
    fun saveHomeBannerLocal(bannerResp: HomeBannerResp?) {
        val bannerItem = if (bannerResp != null) {
            Gson().toJson(bannerResp)
        } else {
            ""
        }

        Log.d("SplashAdManager", "saveLocal: json=$bannerItem")

        PreferenceUtils.setHomeBannerItem(App.instance, bannerItem)
    }


}
