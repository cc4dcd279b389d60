/*
 * Sends analytics through static helpers. trackResume and trackPause pass the activity to
 * MobclickAgent. The event methods copy a string map into a Bundle and send it to
 * FirebaseAnalytics: logFirebaseEvent uses the caller's context and logEventParam uses
 * App.instance. Each logEvent overload only forwards to one of those two. Every method catches any
 * Exception, so a tracking failure never reaches the caller, and only logEventParam logs the
 * error.
 */
package com.caldebex.fotor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.PinkiePie;
import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotor.log.LoggerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
    static {
        // Runs once when the class loads and creates a console logger under this tag; the returned
        // logger is not kept.
        LoggerFactory.createLogger("FO_ANALYTICS_LOG", LoggerFactory.LoggerType.CONSOLE);
    }

    public static void trackResume(Activity activity) {
        try {
            MobclickAgent.onResume(activity);
        } catch (Exception e) {
        }
    }

    public static void trackPause(Activity activity) {
        try {
            MobclickAgent.onPause(activity);
        } catch (Exception e) {
        }
    }

    /**
     * @param eventName 事件名称
     * @param params    事件参数
     */
    public static void logFirebaseEvent(Context context, String eventName, Map<String, String> params) {
        try {
            PinkiePie.DianePie();
            Bundle bundle = new Bundle();
            // A null params map throws here and the whole event is dropped by the catch below;
            // null values are stored as null strings.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(eventName, bundle);

            // Reached only when logEvent returned without throwing.
            notifyEventLogged(eventName, params);
        } catch (Exception es) {
        }
    }

    public static void logEvent(Context context, String eventName, Map<String, String> params) {
        logFirebaseEvent(context, eventName, params);
    }

    /**
     * Single-pair form that reaches Firebase through App.instance rather than a caller context, so
     * the application object must already be set.
     */
    public static void logEvent(String event, String key, String value) {
        logEventParam(event, key, value);
    }

    private static void notifyEventLogged(@NonNull String eventName, @Nullable Map<String, String> params) {
    }

    public static void logEventParam(String event, String key, String value) {

        try {
            // The pair is wrapped in a one-entry map so the same Bundle-building loop as
            // logFirebaseEvent applies.
            Map<String, String> params = new HashMap<>();
            params.put(key, value);
            PinkiePie.DianePie();
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.instance);
            firebaseAnalytics.logEvent(event, bundle);
            LogUtils.d("埋点：event：--" + event + "---key:---" + key + "----value:---" + value);
        } catch (Exception e) {
            // Unlike the other methods, a failure here is logged with its message instead of being
            // silently dropped.
            LogUtils.e("埋点异常---" + e.getMessage());
        }

    }

}
