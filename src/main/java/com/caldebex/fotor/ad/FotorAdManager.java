/*
 * Holds the app's home banner and splash ad state in one process-wide instance reached through
 * getInstance. fetchHomeBanner requests banners, keeps the response in memory, stores it as JSON
 * in preferences, preloads the images and then calls the registered AdLoadListener.
 * getRandomBanner picks a random banner that has not expired and fits the user's subscription
 * state. It reads the in-memory response once a fetch has succeeded and the stored JSON otherwise,
 * and the loaded flag chooses between these two paths. Splash ad work is handed to a SplashAdModel
 * built in the constructor.
 */
package com.caldebex.fotor.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.caldebex.fotor.App;
import com.caldebex.fotor.api.pojo.HomeBannerResp;
import com.caldebex.fotor.api.pojo.SplashAdInfo;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.utils.LanguageUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FotorAdManager {

    /**
     * Latest response from a successful fetch, null until then; read by getRandomBanner when
     * loaded is true and by isBannerValid.
     */
    private HomeBannerResp bannerResp;
    FotorAdManager.AdLoadListener adListener;
    /**
     * Reset to false when a fetch starts and set true only in the success callback, so a failed
     * fetch leaves getRandomBanner reading the stored JSON.
     */
    public boolean loaded = false;
    private final LoggerFactory.Logger logger = LoggerFactory.createLogger("FotorAdManager", LoggerFactory.LoggerType.CONSOLE);

    /**
     * Private so the single instance comes only from SingletonHolder; the splash model shares this
     * manager's logger.
     */
    private FotorAdManager() {
        splashModel = new SplashAdModel(logger);
    }

    /**
     * INSTANCE is created when SingletonHolder is first loaded, and JVM class initialization runs
     * that only once.
     */
    public static FotorAdManager getInstance() {
        return FotorAdManager.SingletonHolder.INSTANCE;
    }


    /**
     * Returns null when there is no response, no banner list, or no banner passes the filters;
     * otherwise each passing banner is equally likely.
     */
    @Nullable
    public HomeBannerResp.HomeBannerObject getRandomBanner() {
        // Language code of the current resource locale, later compared with the language saved
        // alongside the cached response.
        String locallanguage = App.instance.getResources().getConfiguration().locale.getLanguage();
        if (!loaded) {
            String savedJson = PreferenceUtils.getHomeBannerItem(App.instance);
            Gson gson = new Gson();
            // Gson returns null for an empty string, which is what saveLocal(null) writes, so a
            // cleared cache ends here with a null result.
            HomeBannerResp homeBannerResp = gson.fromJson(savedJson, HomeBannerResp.class);
            if (homeBannerResp == null) {
                return null;
            }
            List<HomeBannerResp.HomeBannerObject> data = bannersOf(homeBannerResp);
            if (data == null || data.size() == 0) {
                return null;
            }
            // proShow 0 shows to everyone, 1 only to users without a subscription and 2 only to
            // subscribers; any other value is never shown. For example, a subscriber with banners
            // of proShow 0, 1 and 2 keeps the first and third.
            List<HomeBannerResp.HomeBannerObject> datalist = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                HomeBannerResp.HomeBannerObject banner = data.get(i);
                //当前时间大于结束时间 过滤
                if (banner.expireTime < System.currentTimeMillis()) {
                    continue;
                }
                // Together with the check above this also drops a banner whose expireTime equals
                // the current time, so only strictly future expiry passes.
                if (!(banner.expireTime > System.currentTimeMillis())) {
                    continue;
                }
                //无条件展示 or pro显示 & & 未订阅
                if (banner.proShow == 0
                        || (banner.proShow == 1 && !SubscribeManager.getInstance().isSubscribed())) {
                    datalist.add(banner);
                } else if (banner.proShow == 2 && SubscribeManager.getInstance().isSubscribed()) {
                    //付费显示 & & 订阅
                    datalist.add(banner);
                }

            }
            if (data.isEmpty()) {
                return null;
            }
            LogUtils.d("last language="+homeBannerResp.language + "locallanguage" + locallanguage);
            // A cache saved under another language than the current locale is cleared, and no
            // banner is shown from it until a new fetch succeeds.
            if (!TextUtils.equals(homeBannerResp.language, locallanguage)) {
                saveLocal(null);
                return null;
            }
            if (datalist.size() <= 0) {
                return null;
            }
            // nextInt(n) returns 0 to n-1, so with three passing banners each has a one-in-three
            // chance.
            return datalist.get(new Random().nextInt(datalist.size()));
        } else {
            // After a successful fetch the in-memory response is used directly and no language
            // check is made.
            if (bannerResp == null) {
                return null;
            }

            List<HomeBannerResp.HomeBannerObject> data = bannersOf(bannerResp);
            if (data == null || data.isEmpty()) {
                return null;
            }
            List<HomeBannerResp.HomeBannerObject> datalist = new ArrayList<>();

            for (int i = 0; i < data.size(); i++) {
                HomeBannerResp.HomeBannerObject banner = data.get(i);
                //当前时间大于结束时间 过滤
                if (!(banner.expireTime > System.currentTimeMillis())) {
                    continue;
                }
                //无条件展示 or pro显示 & & 未订阅
                if (banner.proShow == 0
                        || (banner.proShow == 1 && !SubscribeManager.getInstance().isSubscribed())) {
                    datalist.add(banner);
                } else if (banner.proShow == 2 && SubscribeManager.getInstance().isSubscribed()) {
                    //付费显示 & & 订阅
                    datalist.add(banner);
                }
            }
            if (datalist.isEmpty()) {
                return null;
            }
            int index = new Random().nextInt(datalist.size());
            return datalist.get(index);
        }
    }

    /**
     * Clearing loaded first makes getRandomBanner fall back to the stored JSON until the success
     * callback arrives.
     */
    public void fetchHomeBanner(Context context) {
        loaded = false;
        ApiRequests.fetchHomeBanner(context, new ApiClient.ResponseCallback<HomeBannerResp>() {
            @Override
            public void onSuccessed(HomeBannerResp data) {
                loaded = true;
                // A response without a banner list leaves bannerResp as it was from any earlier
                // fetch.
                if (bannersOf(data) != null) {
                    logger.debug("fetchHomeBanner success --> " + data);
                    List<HomeBannerResp.HomeBannerObject> list = bannersOf(data);
                    // Tags the response with the cached language so a later read from preferences
                    // can be checked against the locale.
                    data.language = LanguageUtils.getCacheLanguage(App.instance);
                    bannerResp = data;

                    // Preloads each banner image into Glide's cache so it can be shown without
                    // waiting on the network.
                    for (HomeBannerResp.HomeBannerObject banner : list) {
                        Glide.with(App.instance)
                                .load(banner.imgUri)
                                .preload();
                    }
                }
                // Persists bannerResp even when the new response had no banners, then notifies the
                // listener if one is set.
                saveLocal(bannerResp);
                if (adListener != null) {
                    adListener.onLoaded();
                }
            }

            @Override
            public void onFailure(String code) {
                // Only a log line is written here; loaded stays false and the listener is not
                // called.
                logger.error("fetchHomeBanner fail");
            }
        });
    }

    /** The banner list of a response (its data wrapper's banner), or null. */
    @Nullable
    private static List<HomeBannerResp.HomeBannerObject> bannersOf(@Nullable HomeBannerResp resp) {
        return resp == null || resp.data == null ? null : resp.data.banner;
    }

    public interface AdLoadListener {
        void onLoaded();
    }

    /**
     * Only one listener is held; a new call replaces the previous one and null removes it.
     */
    public void setAdLoadListener(FotorAdManager.AdLoadListener listener) {
        adListener = listener;
    }

    /**
     * An empty string for null clears the cache, since reading it back yields no response.
     */
    public void saveLocal(@Nullable HomeBannerResp homeBannerResp) {
        String json = "";
        if (homeBannerResp != null) {
            Gson gson = new Gson();
            json = gson.toJson(homeBannerResp);
        }
        Log.d("SplashAdManager", "saveLocal: json=" + json);
        PreferenceUtils.setHomeBannerItem(App.instance, json);
    }

    /**
     * True only when the in-memory banner with the same id has not expired; false when no fetch
     * has stored banners, when banner is null, or when no id matches. The stored JSON is not
     * consulted.
     */
    public boolean isBannerValid(HomeBannerResp.HomeBannerObject banner) {
        List<HomeBannerResp.HomeBannerObject> banners = bannersOf(bannerResp);
        if (banners == null || banners.size() == 0) {
            return false;
        }
        if(banner==null){
            return false;
        }
        // only the first banner with a matching id is checked
        for (HomeBannerResp.HomeBannerObject object : banners) {
            if (object.id.equals(banner.id)) {
                return object.expireTime > System.currentTimeMillis();
            }
        }
        return false;
    }

    //----------splash 添加的内容------------

    private final SplashAdModel splashModel;

    /**
     * Delegates to the model, which picks a random ad from memory or from its stored copy; null
     * when neither has any.
     */
    @Nullable
    public SplashAdInfo getSplashAd() {
        SplashAdModel model = splashModel;
        return model != null ? model.getAd() : null;
    }

    /**
     * Starts an asynchronous request whose result is stored for later getSplashAd calls rather
     * than returned.
     */
    public void fetchSplashAd(Context context) {
        SplashAdModel model = splashModel;
        if (model != null) {
            model.fetchAd(context);
        }
    }

    private static class SingletonHolder {

        private static final FotorAdManager INSTANCE = new FotorAdManager();
    }

}
