/*
 * Picks which floating ad banner to show for a screen location, keeps each banner's read, click
 * and close state, and stores the whole ad list as JSON through AdPref. fetchFloatAd loads banners
 * from the API on an IO thread. On the main thread it copies the stored state onto banners with
 * matching ids, sorts them by disableTime, latest first, and saves them. floatAdLoaded becomes
 * true once any response is handled, but not after a request error. getFloatAd and setFloatAdRead
 * load floatAd from the cache on first use, and setFloatAdRead writes its changes back.
 */
package com.caldebex.fotor.aigc.utils

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.goart.api.pojo.FloatAd
import com.caldebex.goart.api.pojo.FloatAdBanner
import com.caldebex.goart.api.pojo.FloatAdResp
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class FloatAdManager {

    companion object {
        /**
         * One shared instance, created on first access under a lock, so every caller sees the same
         * in-memory floatAd.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FloatAdManager()
        }

        const val TAG = "FloatAdManager"

        /**
         * Location keys passed to getFloatAd. A banner matches when its location string contains
         * the key.
         */
        const val AICreation  = "AICreation"
        const val AIResult = "AIResult"
        const val GalleryList = "GalleryList"
        const val GalleryAiDetail = "GalleryAiDetail"
        const val GalleryGTGDetail = "GalleryGTGDetail"
        const val GTGCreation = "GTGCreation"
        const val GTGResult = "GTGResult"
        const val SEediting = "SEediting"
        const val SEsave = "SEsave"
        const val GallerySESaveDetail = "GallerySESaveDetail"
    }

    /**
     * In-memory copy of the stored ads. It is null until first read and is replaced on every save.
     */
    private var floatAd: FloatAd? = null

    var floatAdLoaded: Boolean = false

    private fun resetBannerRecyclerShow(banner: FloatAdBanner, currentTimeMillis: Long): Boolean {
        // && binds tighter than ||, so this is true when the banner was never closed, or when
        // oneshot is 0 and at least 24 hours (86,400,000 ms) have passed since the last close. A
        // missing positionVo counts as oneshot 1.
        return (banner.positionVo?.oneshot ?: 1) == 0 && currentTimeMillis - banner.lastCloseTime >= 24 * 60 * 60 * 1000L
                || banner.lastCloseTime == 0L
    }

    private fun resetBannerClickRecyclerShow(banner: FloatAdBanner, currentTimeMillis: Long): Boolean {
        // True when the banner was never clicked, or when clickshot is 1 and clickshotValue
        // minutes have passed since the last click; a value of 30 needs 1,800,000 ms. A missing
        // positionVo counts as clickshot 0 and value 1.
        return (banner.positionVo?.clickshot ?: 0) == 1 && currentTimeMillis - banner.lastClickTime >= (banner.positionVo?.clickshotValue ?: 1) * 60L * 1000
                || banner.lastClickTime == 0L
    }

    fun getFloatAd(location: String): FloatAdBanner? {
        if (floatAd == null) {
            floatAd = getCachedFloatAd()
        }
        floatAd?.let { floatAd ->
            floatAd.banners?.let { banners ->
                // 重置设置过重复弹出和每次点击后弹出的开关
                banners.forEach { banner ->
                    val currentTimeMillis = System.currentTimeMillis()
                    // Both checks must pass to clear read, so a banner that was never closed and
                    // never clicked always becomes unread again. This change stays in memory until
                    // the next save.
                    if (resetBannerClickRecyclerShow(banner, currentTimeMillis) && resetBannerRecyclerShow(banner, currentTimeMillis)) {
                        banner.read = false
                    }
                }
                // Returns the first banner that is unread, has not passed disableTime, and has a
                // location containing the key. Fetched lists are sorted by disableTime in
                // descending order, so this is the match that expires last.
                banners.forEach { banner ->
                    banner.positionVo?.let { vo ->
                        vo.location?.let {
                            if (it.contains(location)) {
                                if (System.currentTimeMillis() <= (banner.disableTime)  && !banner.read) {
                                    return banner
                                }
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    fun getAiEditorGalleryDetailFloatAd(): FloatAdBanner? {
        return getFloatAd(GallerySESaveDetail)
    }

    fun getAiGalleryListFloatAd(): FloatAdBanner? {
        return getFloatAd(GalleryList)
    }

    fun getAiGalleryDetailFloatAd(): FloatAdBanner? {
        return getFloatAd(GalleryAiDetail)
    }

    fun getAiGeneratorFloatAd(): FloatAdBanner? {
        return getFloatAd(AICreation)
    }

    fun getAiGeneratorResultFloatAd(): FloatAdBanner? {
        return getFloatAd(AIResult)
    }

    fun getAiImg2ImgGalleryDetailFloatAd(): FloatAdBanner? {
        return getFloatAd(GalleryGTGDetail)
    }
    fun getAiImg2ImgGeneratorFloatAd(): FloatAdBanner? {
        return getFloatAd(GTGCreation)
    }

    fun getAiImg2ImgGeneratorResultFloatAd(): FloatAdBanner? {
        return getFloatAd(GTGResult)
    }

    fun getEffectEditorFloatAd(): FloatAdBanner? {
        return getFloatAd(SEediting)
    }

    fun getEffectSaveFloatAd(): FloatAdBanner? {
        return getFloatAd(SEsave)
    }

    fun setFloatAdRead(floatAdBanner: FloatAdBanner, isClick: Boolean) {
        if (floatAd == null) {
            floatAd = getCachedFloatAd()
        }
        floatAd?.let { floatAd ->
            floatAd.banners?.let { banners ->
                for (banner in banners) {
                    // Every banner with the same id is updated. A click stamps lastClickTime and a
                    // close stamps lastCloseTime; either way, read stays true until the reset
                    // checks clear it.
                    if (banner.id == floatAdBanner.id) {
                        if (isClick) {
                            banner.lastClickTime = System.currentTimeMillis()
                        } else {
                            banner.lastCloseTime = System.currentTimeMillis()
                        }
                        banner.read = true
                    }
                }
            }
        }
        // floatAd cannot be null here, because getCachedFloatAd always returns an object.
        saveCachedFloatAd(floatAd!!)
    }

    fun getCachedFloatAd(): FloatAd {
        val splash = AdPref.getFloatAd()
        // Empty or unparseable JSON gives an ad with no banners instead of an exception.
        if (TextUtils.isEmpty(splash)) {
            return FloatAd(emptyList())
        }
        return try {
            GsonUtils.fromJson(splash, FloatAd::class.java)
        } catch (e: Exception) {
            FloatAd(emptyList())
        }
    }

    fun fetchFloatAd() {
        // Results are handled on the main thread, so floatAd and floatAdLoaded are updated there.
        // Errors are only logged.
        ApiManager.getInstance()
            .nftApi
            .fetchFloatAd()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { o ->
                    handleFloatAdFetched(o as FloatAdResp)
                },
                {
                    LogUtils.d(TAG, "fetch splash ad fail , message=${it.message}")
                })
    }

    private fun handleFloatAdFetched(floatAdResp: FloatAdResp?) {
        LogUtils.d(TAG, "data=${GsonUtils.toJson(floatAdResp)}")
        // A response with no data or no banners still marks loading as done, but leaves the cache
        // unchanged.
        if (floatAdResp == null || floatAdResp.data == null || floatAdResp.data!!.banners == null) {
            floatAdLoaded = true
            return
        }
        val ferchBanners = floatAdResp.data!!.banners
        val cachedSplash = getCachedFloatAd()
        val cachedBanners = cachedSplash.banners ?: emptyList()
        // 重新设置开关值
        ferchBanners?.forEach { banner: FloatAdBanner ->
            for (cachedBanner in cachedBanners) {
                // Copying read and both timestamps from the cached banner with the same id keeps a
                // closed or clicked ad from showing again after a refresh.
                if (banner.id == cachedBanner.id) {
                    banner.read = cachedBanner.read
                    banner.lastClickTime = cachedBanner.lastClickTime
                    banner.lastCloseTime = cachedBanner.lastCloseTime
                }
            }
        }
        val banners = ferchBanners as MutableList<FloatAdBanner>?
        // 排序后从大到小显示
        if (banners != null) {
            if (banners.size > 1) {
                // Sorting in place by the negated disableTime gives descending order, so 100, 300,
                // 200 becomes 300, 200, 100.
                banners.sortBy { -it.disableTime }
            }
        }
        // Replaces the stored ads with the fetched data, so cached banners missing from the
        // response are dropped.
        saveCachedFloatAd(floatAdResp.data!!)
        floatAdLoaded = true
    }

    private fun saveCachedFloatAd(ad: FloatAd) {
        // The field is set before it is serialized, so memory and AdPref hold the same ads.
        this.floatAd = ad
        AdPref.setFloatAd(GsonUtils.toJson(floatAd))
    }
}
