/*
 * Connects the app to the Adjust attribution SDK. init fills two tables: one maps tracker-name
 * fragments to app links and one maps event names to Adjust tokens. It then starts the SDK with
 * two callbacks and marks the helper ready. The deferred-deeplink callback routes the link through
 * DeepLinkHelper and SAHelper. The attribution callback matches the tracker name against the link
 * table by substring, reports and caches the matched link, and sets flags from the ad group.
 * trackEvent and trackPurchase send a token looked up by event name, and trackEvent drops events
 * until init has finished.
 */
package com.tradplus.ads;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.caldebex.fotor.App;
import com.caldebex.fotor.utils.SAHelper;
import com.caldebex.fotor.utils.helper.DeepLinkHelper;

import java.util.HashMap;
import java.util.Map;

public class AdjustHelper {
    /**
     * Maps the app's event names to Adjust event tokens; init fills it once, and trackEvent and
     * trackPurchase read it.
     */
    private static final ArrayMap<String, String> eventTokens = new ArrayMap<>();
    /**
     * Set only at the end of init; it stops repeated setup and gates trackEvent.
     */
    private static boolean initialized = false;

    /**
     * Keys are fragments looked for inside an attribution tracker name, and values are the app
     * links used for users from such a tracker; init fills it.
     */
    public static final Map<String, String> trackerSchemes = new HashMap<>();

    /**
     * Returns the link of the first key contained in the tracker name, or an empty string for a
     * null, empty or unmatched name. Keys are visited in HashMap order, so when several keys occur
     * in one name the winner is not fixed. For example, Group_Fotor_Android_AI_Hairstyle_x
     * contains both AI_Hairstyle and Group_Fotor_Android_AI_Hairstyle, which here map to the same
     * beauty link.
     */
    private static String findTrackerScheme(String key) {
        if (!TextUtils.isEmpty(key)) {
            for (String k : trackerSchemes.keySet()) {
                if (key.contains(k)) {
                    return trackerSchemes.get(k);
                }
            }
            return "";
        } else {
            return "";
        }
    }
    /**
     * Stores a true flag in MmkvStore only when the install is fresh and the ad group matches; a
     * returning install leaves storage untouched.
     */
    private static void applyAdgroupFlags(String adgroup) {
        if (App.instance.isFreshInstall()
                && (("AI_Enhancer").equals(adgroup) || ("").equals(adgroup))) {
            MmkvStore.getInstance().putBoolean("ai_enhaner_ad_new_user", true);
        }
    }
    /**
     * Marks a web deeplink as cached, stores the link as the pending scheme and caches its text in
     * DeepLinkHelper, then has SAHelper open it along with the fresh-install state.
     */
    private static void handleDeepLink(Uri deepLink) {
        DeepLinkHelper.getInstance().setWebDeeplinkCached2(true);
        DeepLinkHelper.getInstance().setPendingScheme(deepLink);
        DeepLinkHelper.getInstance().cacheDeeplink(deepLink.toString());

        SAHelper.getInstance().openDeeplink(deepLink.toString(), "",App.instance.isFreshInstall());
    }

    /**
     * Later calls return at once, because initialized is set only after every setup step.
     */
    public static void init(Context context){
        if (initialized) return;
        //--------Adjust trackScheme -----------------------
        trackerSchemes.put("Bg_Remover","photoapp://mattingFunction?type=3&theme=background_remover&channel=ads");
        trackerSchemes.put("","photoapp://mattingFunction?type=3&theme=background_remover&channel=ads");
        trackerSchemes.put("Image_to_Video","photoapp://imageToVideo?channel=ads");
        trackerSchemes.put("","photoapp://imageToVideo?channel=ads");
        trackerSchemes.put("AI_Background","photoapp://mattingFunction?type=5&theme=ai_background&channel=ads");
        trackerSchemes.put("","photoapp://mattingFunction?type=5&theme=ai_background&channel=ads");
        trackerSchemes.put("AI_Baby","photoapp://AIBaby?channel=ads");
        trackerSchemes.put("","photoapp://AIBaby?channel=ads");
        trackerSchemes.put("AI_Replace","photoapp://pictureTools?type=editor&subType=AIReplace&channel=ads");
        trackerSchemes.put("","photoapp://pictureTools?type=editor&subType=AIReplace&channel=ads");
        trackerSchemes.put("AI_Extender","photoapp://pictureTools?type=editor&subType=AIExtender&channel=ads");
        trackerSchemes.put("","photoapp://pictureTools?type=editor&subType=AIExtender&channel=ads");
        trackerSchemes.put("Video_Enhancer","photoapp://videoEnhancer?channel=ads");
        trackerSchemes.put("","photoapp://videoEnhancer?channel=ads");
        trackerSchemes.put("Open_Eyes","photoapp://beauty?type=BEAUTY_EYES_AI&channel=ads");
        trackerSchemes.put("","photoapp://beauty?type=BEAUTY_EYES_AI&channel=ads");
        trackerSchemes.put("AI_Smile","photoapp://beauty?type=BEAUTY_MOUTH_AI&channel=ads");
        trackerSchemes.put("","photoapp://beauty?type=BEAUTY_MOUTH_AI&channel=ads");
        trackerSchemes.put("AI_Hairstyle","photoapp://beauty?type=BEAUTY_HAIR_AI&channel=ads");
        trackerSchemes.put("","photoapp://beauty?type=BEAUTY_HAIR_AI&channel=ads");
        trackerSchemes.put("AI_Enhancer","photoapp://pictureTools?type=editor&subType=SuperResolution&channel=ads");
        trackerSchemes.put("","photoapp://pictureTools?type=editor&subType=SuperResolution&channel=ads");
        trackerSchemes.put("Magic_Remover","photoapp://pictureTools?type=editor&subType=ObjectRemover&channel=ads");
        trackerSchemes.put("","photoapp://pictureTools?type=editor&subType=ObjectRemover&channel=ads");
        trackerSchemes.put("Group_Fotor_Android_Christmas","photoapp://goArtFx?categoryId=20&channel=ads");
        trackerSchemes.put("","photoapp://goArtFx?categoryId=20&channel=ads");
        trackerSchemes.put("Group_Fotor_Android_AI_Art_Filters_Popular","photoapp://goArtFx?categoryId=13&channel=ads");
        trackerSchemes.put("","photoapp://goArtFx?categoryId=13&channel=ads");
        trackerSchemes.put("Group_Fotor_Android_AI_Art_Filters_Cartoon","photoapp://goArtFx?categoryId=12&channel=ads");
        trackerSchemes.put("","photoapp://goArtFx?categoryId=12&channel=ads");
        trackerSchemes.put("Group_Fotor_Android_Magic_Remover","photoapp://pictureTools?type=editor&subType=ObjectRemover&channel=ads");
        trackerSchemes.put("","photoapp://pictureTools?type=editor&subType=ObjectRemover&channel=ads");
        trackerSchemes.put("Group_Fotor_Android_AI_Enhancer","photoapp://pictureTools?type=editor&subType=SuperResolution&channel=ads");
        trackerSchemes.put("","photoapp://pictureTools?type=editor&subType=SuperResolution&channel=ads");
        trackerSchemes.put("Group_Fotor_Android_AI_Hairstyle","photoapp://beauty?type=BEAUTY_HAIR_AI&channel=ads");
        trackerSchemes.put("","photoapp://beauty?type=BEAUTY_HAIR_AI&channel=ads");
        //-------------- Adjust setup
        AdjustConfig config = new AdjustConfig(context, "", AdjustConfig.ENVIRONMENT_PRODUCTION);
        // The listeners are set on the config before initSdk so the SDK can deliver deferred links
        // and attribution changes to them.
        config.setOnDeferredDeeplinkResponseListener(deepLink -> onDeferredDeeplink(deepLink));
        config.setOnAttributionChangedListener(attribution -> onAttributionChanged2(attribution));
        config.setLogLevel(LogLevel.INFO);

        Adjust.initSdk(config);

        //--------------------- eventTokens-----------------------
        eventTokens.put("collage_save", "");//拼图 保存
        eventTokens.put("design_save", "");
        eventTokens.put("cutout_save", "");
        eventTokens.put("edit_save", "");
        eventTokens.put("image_save", "");
        eventTokens.put("launch_app", "");
        eventTokens.put("re_engage", "");
        eventTokens.put("split_save", "");
        eventTokens.put("stitching_save", "");
        eventTokens.put("subscribe_pay_begin", "EVENT_TOKEN");
        eventTokens.put("subscribe_pay_success", "");
        eventTokens.put("subscribe_pay_success_trail", "");
        eventTokens.put("subscribe_view_show_launch_guide", "");
        eventTokens.put("subscribe_view_show_normal", "");
        eventTokens.put("purchase_success","");
        eventTokens.put("all_save","");

        initialized = true;
    }

    /**
     * Sets FeatureEventTracker.urlReportDisabled first. A link whose utm_content is
     * upgrade_success_window only queues a login alert. The SuperResolution ads link is skipped
     * here, and any other link goes through handleDeepLink. Returning false tells the SDK not to
     * open the link itself.
     */
    private static boolean onDeferredDeeplink(Uri uri) {
        Log.d("AdjustSDKHelper", "initAdjust: deepLink=" + uri);
        FeatureEventTracker.urlReportDisabled = true;

        if ("upgrade_success_window".equals(uri.getQueryParameter("utm_content"))) {
            DeepLinkHelper.getInstance().setLoginAlertPending(true);
        } else if (!uri.equals(Uri.parse("photoapp://pictureTools?type=editor&subType=SuperResolution&channel=ads"))) {
            handleDeepLink(uri);
        }
        Log.d("AdjustSDKHelper", "initAdjust() called with: deeplink = [" + uri + "]");

        return false;
    }

    /**
     * An empty tracker name makes SAHelper open an empty link; a non-empty name reports its
     * matched link (possibly empty) with the ad group. When a link is found it is also cached as
     * pending in DeepLinkHelper and reported a second time, and the adjust_user_week_subscribe
     * preference is set. Finally, a non-empty ad group goes to applyAdgroupFlags.
     */
    private static void onAttributionChanged2(AdjustAttribution attribution) {
        String tName = attribution.trackerName;
        String tScheme = findTrackerScheme(tName);
        if (TextUtils.isEmpty(tName)) {
            SAHelper.getInstance().openDeeplink("", "",App.instance.isFreshInstall());
        } else {
            Uri uri = Uri.parse(findTrackerScheme(tName));
            SAHelper.getInstance().trackFeaturesDeeplink(uri.toString(), "",App.instance.isFreshInstall(),
                    true,attribution.adgroup);
        }

        if (!TextUtils.isEmpty(tScheme)){
            Uri uri = Uri.parse(findTrackerScheme(tName));
            DeepLinkHelper.getInstance().setWebDeeplinkCached2(true);
            DeepLinkHelper.getInstance().setPendingScheme(uri);
            DeepLinkHelper.getInstance().cacheDeeplink(uri.toString());
            SAHelper.getInstance().trackFeaturesDeeplink(uri.toString(), "",App.instance.isFreshInstall(),
                    true,attribution.adgroup);
            SPUtils.getInstance().put("adjust_user_week_subscribe", true);
        }

        Log.d("AdjustSDKHelper", "initAdjust() called with: trackerName = [" + tName + "] trackerScheme="+tScheme);

        String adgroup = attribution.adgroup;
        if (!TextUtils.isEmpty(adgroup)){
            applyAdgroupFlags(adgroup);
        }
        LogUtils.d("AdjustSDKHelper", "onAttributionChanged() called with: attribution = [" + attribution + "]");
    }

    /**
     * 跟踪事件 模板 : collage_save  design_save
     *
     * @param event
     */
    public static void trackEvent(String event) {
        // Logs the event with the current initialized state, then drops it silently if init has
        // not completed.
        LogUtils.eTag("AdjustSDKHelper", event, initialized);
        if (!initialized) {
            return;
        }
        Log.d("AdjustSDKHelper", " Adjust 埋点 : event = [" + event + "]");
        // Names missing from eventTokens yield a null token here.
        AdjustEvent adjustEvent = new AdjustEvent(eventTokens.get(event));
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * 订阅成功时候的监测
     *
     * @param amount 金额
     */
    public static void trackPurchase(double amount) {
        // Sends the purchase_success token with the amount attached as revenue.
        Log.d("AdjustSDKHelper", " Adjust 埋点 : event = [purchase_success] price="+amount);
        AdjustEvent adjustEvent = new AdjustEvent(eventTokens.get("purchase_success"));
        adjustEvent.setRevenue(amount,"");
        Adjust.trackEvent(adjustEvent);
    }
}
