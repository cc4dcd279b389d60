/*
 * Static helpers that send app events to analytics services: Firebase Analytics through Bundles,
 * Sensors Data through a JSONObject in trackEvent, and Adjust through AdjustHelper and the
 * lifecycle hooks. The Firebase paths cut keys to 40 and string values to 60 characters with
 * truncateKey and truncateValue before sending. Most of them then pass the untrimmed event and
 * parameters to logToFirebase, which forwards them to recordAnalytics under the "firebase" label,
 * while trackEvent uses "SA". Most methods catch exceptions and print or log them, so a failed
 * send does not reach the caller; logStringParams has no such guard.
 */
package com.tradplus.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotor.App;
import com.caldebex.fotor.log.LoggerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.qiniu.android.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsHelper {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger("FO_ANALYTICS_LOG", LoggerFactory.LoggerType.CONSOLE);

    /**
     * Turns an object array or a List into one bracketed, comma-joined string under the given key,
     * cut to 60 characters. For example, a List of 1, 2 and 3 is stored as "[1,2,3]". Any other
     * type stores nothing. A primitive array such as int[] fails the cast to Object[], and the
     * exception is printed.
     */
    private static void putListAsString(Bundle bundle, String str, Object obj) {
        StringBuilder sb;
        try {
            List<?> list;
            if (obj.getClass().isArray()) {
                list = Arrays.asList((Object[]) obj);
            } else if (obj instanceof List) {
                list = (List<?>) obj;
            } else {
                list = null;
            }
            // Null or empty collections return before anything is written, so the Bundle gets no
            // key for them.
            if (list == null || list.isEmpty()) {
                return;
            }
            String[] strArr = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                strArr[i] = String.valueOf(list.get(i));
            }
            sb = new StringBuilder();
            sb.append("[");
            sb.append(StringUtils.join(strArr, ","));
            sb.append("]");
            bundle.putString(str, truncateValue(sb.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shortens a parameter value to at most 60 characters.
    public static String truncateValue(String str) {
        // Null and strings of 60 or fewer characters come back unchanged; a 75-character value
        // keeps only its first 60.
        return (str == null || str.length() <= 60) ? str : str.substring(0, 60);
    }

    /**
     * Applies the replacements one after another, so each one sees the output of the ones before
     * it, and then cuts the result to 40 characters. For example, "fotor_mobile_click_up" becomes
     * "fm_click_up" and then "fm_click". Null or empty names are returned as given.
     */
    public static String sanitizeEventName(String event) {
        return !TextUtils.isEmpty(event)
                ? truncateKey(event.replace("$", "_")
                .replace("fotor_mobile", "fm")
                .replace("click_impression", "event")
                .replace("_project_page", "")
                .replace("click_up", "click"))
                : event;
    }

    /**
     * Hands the event to AdjustHelper; any exception is printed and not rethrown.
     */
    public static void logInfo(String event) {
        try {
            AdjustHelper.trackEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the name cut to 40 characters with no parameters; the untrimmed name goes to
     * logToFirebase. Exceptions are dropped without a trace.
     */
    public static void logEvent(Context context, String event) {
        try {
            FirebaseAnalytics.getInstance(context).logEvent(truncateKey(event), null);
            logToFirebase(event, null);
        } catch (Exception unused) {
        }
    }

    /**
     * The event name is not truncated here, unlike in logEvent. A null map throws inside the try
     * before logEvent runs, so nothing is sent and the exception is printed.
     */
    public static void logEventWithParams(Context context, String event, Map<String, String> params) {
        try {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(truncateKey(entry.getKey()), truncateValue(entry.getValue()));
            }
            FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
            logToFirebase(event, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one parameter through the application context App.instance; unlike the other Firebase
     * methods it does not call logToFirebase.
     */
    public static void logSingleParam(String event, String key, String value) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put(key, value);
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                bundle.putString(truncateKey(entry.getKey()), truncateValue(entry.getValue()));
            }
            FirebaseAnalytics.getInstance(App.instance).logEvent(event, bundle);
        } catch (Exception e) {
            Log.e("FO_ANALYTICS_LOG", "logEvent: ", e);
        }
    }

    /**
     * Copies each non-null value into the Bundle with the put method that matches its boxed type.
     * A null map still sends the event, with an empty Bundle.
     */
    public static void logObjectParams(Context context, String event, Map<String, Object> params) {
        try {
            Bundle bundle = new Bundle();
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    if (entry.getValue() != null) {
                        if (entry.getValue() instanceof String) {
                            // Empty strings are skipped, as trackEvent also does.
                            if (!TextUtils.isEmpty(String.valueOf(entry.getValue())))
                                bundle.putString(truncateKey(entry.getKey()), truncateValue(String.valueOf(entry.getValue())));
                        } else if (entry.getValue() instanceof Integer) {
                            bundle.putInt(truncateKey(entry.getKey()), (Integer) entry.getValue());
                        } else if (entry.getValue() instanceof Long) {
                            bundle.putLong(truncateKey(entry.getKey()), (Long) entry.getValue());
                        } else if (entry.getValue() instanceof Float) {
                            bundle.putFloat(truncateKey(entry.getKey()), (Float) entry.getValue());
                        } else if (entry.getValue() instanceof Double) {
                            bundle.putDouble(truncateKey(entry.getKey()), (Double) entry.getValue());
                        } else if (entry.getValue() instanceof Boolean) {
                            bundle.putBoolean(truncateKey(entry.getKey()), (Boolean) entry.getValue());
                        } else if ((entry.getValue() instanceof List) || entry.getValue().getClass().isArray()) {
                            putListAsString(bundle, truncateKey(entry.getKey()), entry.getValue());
                        } else {
                            // Any other value is cast to Serializable; a value that is not
                            // Serializable throws here, the exception is printed below, and the
                            // whole event is not sent.
                            bundle.putSerializable(truncateKey(entry.getKey()), (Serializable) entry.getValue());
                        }
                    }
                }
            }
            FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
            logToFirebase(event, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as logObjectParams, using the application instance as the context.
     */
    public static void logEventToApp(String event, Map<String, Object> params) {
        logObjectParams(App.instance, event, params);
    }

    /**
     * There is no try here, so an exception from Firebase reaches the caller. A null map sends an
     * empty Bundle, and null values stay null because truncateValue passes null through.
     */
    public static void logStringParams(Context context, String event, Map<String, String> params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(truncateKey(entry.getKey()), truncateValue(entry.getValue()));
            }
        }
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
        logToFirebase(event, params);
    }

    /**
     * Sends a Sensors Data event with no properties.
     */
    public static void logEventSimple(String event) {
        trackEvent(event, new HashMap<>(0));
    }

    /**
     * Sends a Sensors Data event with one property; an empty string value is filtered out, so the
     * event goes out without that property.
     */
    public static void trackSingleEvent(String event, String key, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        trackEvent(event, params);
    }

    /**
     * Builds the Sensors Data properties from the map; a null map sends the event with none. Only
     * JSONException is caught, so other runtime exceptions propagate.
     */
    public static void trackEvent(String event, Map<String, Object> params) {
        try {
            JSONObject jsonObject = new JSONObject();
            recordAnalytics(event, params, "SA");
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    Object value = entry.getValue();
                    // Empty strings and empty lists are not sent.
                    if (value instanceof String) {
                        if (TextUtils.isEmpty((String) value)) {
                            LogUtils.d("过滤字段" + entry.getKey());
                            continue;
                        }
                    } else if (value instanceof List && ((List<?>) value).isEmpty()) {
                        LogUtils.d("过滤字段" + entry.getKey());
                        continue;
                    }

                    // Values other than strings and lists, such as numbers or booleans, are put as
                    // they are.
                    jsonObject.put(entry.getKey(), value);
                }
            }

            SensorsDataAPI.sharedInstance().track(event, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the resume to Adjust; an exception it throws is swallowed so it does not reach the
     * lifecycle callback.
     */
    public static void adjustOnResume(Activity activity) {
        try {
            Adjust.onResume();
        } catch (Exception unused) {
        }
    }

    /**
     * Forwards the pause to Adjust, with exceptions swallowed as in adjustOnResume.
     */
    public static void adjustOnPause(Activity activity) {
        try {
            Adjust.onPause();
        } catch (Exception unused) {
        }
    }

    private static void logToFirebase(String event, Map<String, ?> params) {
        recordAnalytics(event, params, "firebase");
    }

    private static void recordAnalytics(String event, Map<String, ?> params, String provider) {
    }

    // Shortens a name or key to at most 40 characters.
    public static String truncateKey(String key) {
        // Null and names of 40 or fewer characters pass unchanged; a 45-character key keeps only
        // its first 40.
        return (key == null || key.length() <= 40) ? key : key.substring(0, 40);
    }
}
