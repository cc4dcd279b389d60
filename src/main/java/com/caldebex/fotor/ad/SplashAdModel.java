/*
 * Keeps splash ads for the app. fetchAd requests them, stores the response as JSON in private
 * preferences and preloads each cover image. getAd returns a random ad from the in-memory list or,
 * when that is empty, reads the stored JSON, fills the list and picks from it. The in-memory list
 * is filled only from the stored copy. An empty response clears the store, while a request failure
 * leaves it untouched.
 */
package com.caldebex.fotor.ad;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.caldebex.fotor.api.pojo.SplashAdInfo;
import com.caldebex.fotor.api.pojo.SplashAdResp;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.paid.GsonProvider;
import com.caldebex.fotorsdk.paid.ToastUtils;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;

import java.util.List;
import java.util.Random;

class SplashAdModel {

    private final LoggerFactory.Logger logger;

    /**
     * Null until loadLocal finds stored ads; afterwards getAd picks from it without rereading
     * preferences.
     */
    private List<SplashAdInfo> ads;


    SplashAdModel(LoggerFactory.Logger logger) {
        this.logger = logger;
    }


    @Nullable
    private SplashAdInfo pickRandomAd(List<SplashAdInfo> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Each item is equally likely; with two ads nextInt(2) yields 0 or 1.
        return list.get(new Random().nextInt(list.size()));
    }

    private void saveLocal(@Nullable SplashAdResp resp) {
        if (resp == null) {
            // Null writes an empty string, which loadLocal treats as nothing stored.
            ToastUtils.context.getSharedPreferences("SplashAdModel", Context.MODE_PRIVATE)
                    .edit()
                    .putString("_SplashAdResp", "")
                    .apply();
            return;
        }

        String json = GsonProvider.getGson().toJson(resp);
        ToastUtils.context.getSharedPreferences("SplashAdModel", Context.MODE_PRIVATE)
                .edit()
                .putString("_SplashAdResp", json)
                .apply();

        // Reached only with a non-empty list, since fetchAd passes null otherwise; preloads the
        // covers so the splash can show them quickly.
        for (SplashAdInfo ad : resp.data) {
            UilAutoFitHelper.loadImage(ad.cover);
        }
    }

    @Nullable
    private SplashAdInfo loadLocal() {
        String json = ToastUtils.context.getSharedPreferences("SplashAdModel", Context.MODE_PRIVATE)
                .getString("_SplashAdResp", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        SplashAdResp resp = GsonProvider.getGson().fromJson(json, SplashAdResp.class);
        if (resp == null) {
            return null;
        }

        if (resp.data == null || resp.data.isEmpty()) {
            return null;
        }

        // Keeps the parsed list so later getAd calls skip reading and parsing preferences.
        this.ads = resp.data;
        return getRandomAd();
    }

    @Nullable
    private SplashAdInfo getRandomAd() {
        return pickRandomAd(ads);
    }

    @Nullable
    SplashAdInfo getAd() {

        // A non-empty in-memory list is used first; otherwise the stored copy is loaded.
        if(getRandomAd()!=null){
            return getRandomAd();
        }else{
            return loadLocal();
        }

    }

    void fetchAd(Context context) {
        ApiRequests.fetchSplashAd(context, new ApiClient.ResponseCallback<SplashAdResp>() {
            @Override
            public void onSuccessed(SplashAdResp data) {
                // Null or empty data clears any stored ads rather than keeping older ones.
                if (data == null || data.data == null || data.data.isEmpty()) {
                    saveLocal(null);
                    logger.error("getAdForServer data is null");
                } else {
                    logger.error("getAdForServer data = " + data.toString());
                    saveLocal(data);
                }
            }

            @Override
            public void onFailure(String code) {
                logger.error("fetch splash ad fail , code = " + code);
            }
        });
    }


}
