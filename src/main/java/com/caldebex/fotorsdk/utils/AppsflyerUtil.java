/*
 * Forwards analytics events to a proxy supplied at startup and echoes each one to the debug log.
 * init must run before any logEvent call, because both overloads call the stored proxy directly.
 * The nested interfaces hold the event names, parameter keys and values to pass in, and the proxy
 * contract the caller implements.
 */
package com.caldebex.fotorsdk.utils;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public class AppsflyerUtil {

    private static String tag = "AppsflyerUtil";
    /**
     * Set only by init and shared by both logEvent overloads; the application argument of init is
     * not kept.
     */
    private static AppsFlyerEventProxy mProxy;
    /**
     * Public and mutable; init writes its current value to the error log, so it appears there only
     * if set before init runs.
     */
    public static String UID = "";

    public static void init(Application application, AppsFlyerEventProxy proxy) {
        mProxy = proxy;
        Log.e(tag, "UID = " + UID);
    }

    public static void logEvent(String event, String key, Object object) {
        mProxy.logAppsFlyerEvent(event, key, object);
        Log.d(tag, "统计： event = " + event + " map : " + key + "=" + object);
    }

    public static void logEvent(String event, Map<String, Object> params) {
        mProxy.logAppsFlyerEvent(event, params);
        // The log text is built after forwarding, one key=value, pair per entry in the map's own
        // iteration order; for a=1 and b=2 it reads a=1,b=2, with a trailing comma.
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
            builder.append(",");
        }
        Log.d(tag, "统计： event = " + event + " map : " + builder);
    }

    /**
     * Event names such as pro_source_view, parameter keys such as from_page, and their values,
     * declared as interface fields so they are implicitly public static final.
     */
    public interface AppsFlyerConstant {

        String value_edit_album = "edit_album";
        String value_edit_sticker = "edit_sticker";
        String value_edit_scene = "edit_scene";
        String value_edit_frame = "edit_frame";
        String value_edit_saved = "edit_saved";
        String value_edit_adjust = "edit_adjust";
        String value_edit_effect = "edit_effect";
        String value_edit_collage = "edit_collage";
        String value_effect = "effect";

        String value_store = "store";
        String value_sticker = "sticker";
        String value_frame = "frame";
        String value_collage = "collage";

        String value_launch_guide = "launch_guide";

        String value_store_detail = "store_detail";
        String value_home_utility = "home_utility";

        String VALUE_FOTOR = "fotor";
        String VALUE_ADMOB = "admob";
        String VALUE_FB = "facebook";

        String EVENT_PRO_VIEW = "pro_source_view";
        String EVENT_LAUNCH = "launch_guide_trial_click";
        String EVENT_SUBSCRIBE_VIEW = "subscribe_view";
        String key_subscribe_click = "subscribe_click";

        String VALUE_HOME = "home";
        String VALUE_EDITOR = "edit_save";
        String VALUE_COLLAGE = "collage_save";
        String VALUE_LAUNCH_ID = "launch_guide_";
        String VALUE_START_TRIAL = "start_trial";

        String KEY_CONTENT_CLASS = "af_content_class";

        String key_from_page = "from_page";
        String key_from_source_id = "from_source_id";
    }

    /**
     * Offers a single key and value form and a map form, matching the two logEvent overloads that
     * call it.
     */
    public interface AppsFlyerEventProxy {

        void logAppsFlyerEvent(String event, String key, Object object);

        void logAppsFlyerEvent(String event, Map<String, Object> params);
    }
}
