/*
 * Keeps the single fetched diversion ad response and serves it to callers, but only when the
 * device's primary locale is China. loadAd fetches asynchronously and stores the response only
 * when it is marked successful and has data. Until then, and after failures, getEditAd returns
 * null, getMissionsAd returns an empty list and showPublishAdDialog does nothing.
 * showPublishAdDialog also throttles the publish dialog with a per-day counter kept in
 * SharedPreferences, and reportAdEvent posts a tracking event with device identifiers and ignores
 * the outcome.
 */
package com.caldebex.fotorsdk.ad.adforpixbe;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;
import androidx.fragment.app.FragmentManager;

import com.caldebex.fotorsdk.ad.adforpixbe.PixbeAdConstants.PixbeAdKey;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ServiceApi;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.preference.PreferenceUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.openudid.OpenUDID_manager;

public class PixbeAdManager {
    private final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger("PixbeAdManager",
            FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Last accepted response; a later successful load replaces it wholesale, and a failed load
     * leaves it unchanged.
     */
    private PixbeAdResp adResp;

    private PixbeAdManager() {
    }

    public static PixbeAdManager getInstance() {
        return PixbeAdManager.SingletonHolder.getInstance();
    }

    /**
     * Reads the system configuration, not the app's own, so an in-app language override has no
     * effect; only the first locale's country is checked, and an empty list counts as not China.
     */
    private boolean isChinaLocale() {
        Configuration conf = Resources.getSystem().getConfiguration();
        LocaleListCompat list = ConfigurationCompat.getLocales(conf);
        if (!list.isEmpty()) {
            Locale locale = list.get(0);
            String country = locale.getCountry();
            if (TextUtils.equals(country, "CN")) {
                return true;
            }
        } else {
            logger.log("未获取到地区，不显示");
        }
        return false;
    }

    public PixbeAdResp.PixbeAdInfo getEditAd(){
        // The null checks run before the locale check, so no configuration lookup happens while
        // nothing is loaded.
        if (adResp != null && adResp.getEditAd() != null && isChinaLocale() ) {
            return adResp.getEditAd();
        } else {
            return null;
        }
    }

    /**
     * Returns a list in every case, so callers can iterate without a null check; filtering by type
     * is done in PixbeAdResp.
     */
    public List<PixbeAdResp.PixbeAdInfo> getMissionsAd() {
        if (adResp != null && isChinaLocale()) {
            return adResp.getMissionsAd();
        } else {
            return new ArrayList<>();
        }
    }

    public int getRequestCode() {
        return PixbeAdKey.PIXBE_AD_REQUEST_CODE;
    }

    /**
     * The result arrives in a callback, so getters called right after this still see the previous
     * state.
     */
    public void loadAd(Context context) {
        ServiceApi.fetchDiversionAd(context, new ApiRequests.ResponseCallback<PixbeAdResp>() {

            @Override
            public void onSuccessed(PixbeAdResp data) {
                logger.log("加载pixbe广告成功。");

                // A response with isSuccess false or no data is still logged as loaded but is
                // discarded, keeping any earlier ad.
                if (data != null && data.isSuccess() && data.getData() != null) {
                    adResp = data;
                }
            }

            @Override
            public void onFailure(String code) {
                logger.log("加载pixbe广告失败，code = " + code);
            }
        });
    }

    /**
     * Both callbacks are empty, so a failed report is neither retried nor logged.
     */
    public void reportAdEvent(Context context, String event){
        Map<String,String> params = new HashMap<>();
        params.put("gfid", PreferenceUtils.getGfid(context));
        params.put("idfa", PixbeDeviceIdUtils.getDeviceId(context));
        params.put("idfd", OpenUDID_manager.getOpenUDID());
        params.put("event", event);
        ServiceApi.fetchRawString(context, params, new ApiRequests.ResponseCallback<String>() {

            @Override
            public void onSuccessed(String data) {

            }

            @Override
            public void onFailure(String code) {

            }
        });
    }

    /**
     * Returns before touching the counter when nothing is loaded or the locale is not China, so
     * those calls do not count toward the cycle.
     */
    public void showPublishAdDialog(Context context,FragmentManager fragmentManager,String tag) {
        if (adResp == null || adResp.getPublishAd() == null) {
            logger.log("广告未加载成功，不显示弹窗广告。");
            return;
        }
        if(!isChinaLocale()){
            return;
        }

        String dateTag = "showTime";
        String countTag = "pxbeePublishAdDialog";
        String adTag = "pixbeAd";

        SharedPreferences sp = context.getSharedPreferences(adTag, Context.MODE_PRIVATE);
        String showTime = sp.getString(dateTag,"");
        // The date is formatted in the default locale's style and compared as text, so only an
        // exact string match counts as the same day.
        String currentDay = DateFormat.getDateInstance().format(new Date());

        // The counter restarts each day
        if(!TextUtils.equals(currentDay,showTime)){
            // Resetting to 1 makes the first counted call of a new day show the dialog.
            sp.edit().putInt(countTag,1).apply();
            sp.edit().putString(dateTag,currentDay).apply();
        }
        logger.log("当天时间 = " + currentDay);

        // Shown on the first call and then on every third call
        int count = sp.getInt(countTag,1);
        // Example: stored counts 1, 4 and 7 leave remainder 1 and show the dialog; 2, 3, 5 and 6
        // do not.
        if(count % 3 == 1){
            PixbeAdResp.PixbeAdInfo adInfo = this.adResp.getPublishAd();
            PixbePublishAdDialog dialog = new PixbePublishAdDialog();
            Bundle bundle = new Bundle();
            bundle.putString(PixbeAdKey.IMAGE_URL_KEY, adInfo.getImageUri());
            bundle.putString(PixbeAdKey.TARGET_URI_KEY, adInfo.getTargetUri());
            dialog.setArguments(bundle);
            // The dialog reads both URLs in its setArguments override, so arguments are set before
            // show.
            dialog.show(fragmentManager,tag);
        }
        // The counter advances whether or not the dialog was shown.
        sp.edit().putInt(countTag,count + 1).apply();
    }


    private static class SingletonHolder {
        private static final PixbeAdManager instance = new PixbeAdManager();

        static PixbeAdManager getInstance() {
            return PixbeAdManager.SingletonHolder.instance;
        }
    }
}
