/*
 * Fills the parameter and header maps used by ApiRequests. addCommonParams writes locale, device,
 * app, timezone and distribution-channel fields into a map. addAuthHeader adds the session bearer
 * token and an app id header. Both change and return the map they are given, or a new HashMap when
 * given null, so a caller's map is changed in place. signParams joins a parameter map, token and
 * timestamp, signs them with NativeEncryption and lower-cases the result. copyQueryParams copies
 * query values out of an OkHttp URL into a map.
 */
package com.caldebex.fotorsdk.api;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.caldebex.encryption.NativeEncryption;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.libcge.CGEVersion;
import com.tradplus.ads.xa2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.HttpUrl;

public class ApiParams {
	
	/**
	 * Only the first value of each repeated name is kept, and it overwrites any key already in
	 * target: for ?a=1&a=2 it stores a=1. Names with an empty value list are skipped.
	 */
	public static void copyQueryParams(HttpUrl url, Map<String, String> target) {
		if (url == null || target == null) {
			return;
		}
		for (String name: url.queryParameterNames()) {
			List<String> values = url.queryParameterValues(name);
			if (values != null && values.size() > 0) {
				target.put(name, values.get(0));
			}
		}
	}
	
	public static Map<String, String> addAuthHeader (Map<String, String> params, xa2 context) {
		Map<String, String> finalParams = params;
		if (finalParams == null) {
			finalParams = new HashMap<String, String>();
		}
		// Authorization is added only when the session has a non-empty token; otherwise any
		// Authorization the caller already put in the map is kept.
		String token = Session.tryToGetAccessToken();
		if (!TextUtils.isEmpty(token)) {
			finalParams.put("Authorization", bearerToken(token));
		}
		finalParams.put("x-app-id", "YOUR_APP_ID");
		return finalParams;
	}

    public static Map<String, String> addCommonParams(Map<String, String> params, xa2 context) {
        Map<String, String> finalParams = params;
        if (finalParams == null) {
            finalParams = new HashMap<String, String>();
        }

        Locale locale = Locale.getDefault();
        finalParams.put("country", locale.getCountry());
        String languageCode = locale.getLanguage();
        // Java reports Indonesian with the legacy code "in", so it is rewritten to "id". Chinese
        // keeps "zh" unless the language tag marks Traditional script.
        if (!TextUtils.isEmpty(languageCode) && languageCode.equalsIgnoreCase("in")) {
            languageCode = "id";
        } else if(TextUtils.equals(languageCode, "zh")) { //中文
            String languageTag = locale.toLanguageTag();
            if(!TextUtils.isEmpty(languageTag) && languageTag.contains("zh-Hant")) { //繁体中文
                languageCode = "zh-Hant";
            }
        }
        finalParams.put("language", languageCode);
        // platform, appVersion and deviceId are filled only when absent, so a caller can override
        // them. Every other field here overwrites what the caller passed.
        if(!finalParams.containsKey("platform")) {
            finalParams.put("platform", String.valueOf(1));
        }
        if(!finalParams.containsKey("appVersion")) {
            finalParams.put("appVersion", context.x());
        }
        // 必須
        finalParams.put("osVersion",String.valueOf(Build.VERSION.SDK_INT));
        // The device id is read using ToastUtils2.context, not the context argument.
        String deviceId = PreferenceUtils.getOrCreateDeviceId(ToastUtils2.context);
        if (!TextUtils.isEmpty(deviceId)) {
            if(!finalParams.containsKey("deviceId")) {
                finalParams.put("deviceId", deviceId);
            }
        }
        finalParams.put("deviceName", Build.MODEL);
        finalParams.put("appName", "photoapp");
        boolean gcmInitialized = SubscribeManager.getInstance().isInitialized();
        finalParams.put("support_gcm", gcmInitialized ? "1" : "0");
        finalParams.put("cgeVersion", String.valueOf(CGEVersion.getVersionCode()));
        finalParams.put("timezone", TimeZone.getDefault().getID());
        try {
            // channel is "google" only when the manifest meta-data UMENG_CHANNEL is exactly
            // "GooglePlay" or "getapps"; any other value, including null, gives "china". If the
            // meta-data bundle is missing or the package lookup fails, the exception is printed
            // and channel is left unset.
            ApplicationInfo appInfo = context.getAppContext().getPackageManager().getApplicationInfo(context.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                String channel = appInfo.metaData.getString("UMENG_CHANNEL");
                finalParams.put("channel", TextUtils.equals(channel, "GooglePlay") || TextUtils.equals(channel, "getapps") ? "google" : "china");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Null values, such as a null Build.MODEL or a null the caller passed, become empty
        // strings, so every value in the returned map is non-null.
        for (Map.Entry<String, String> entry:finalParams.entrySet()) {
        	if (entry.getValue() == null) {
        		entry.setValue("");
        	}
        }
        
        return finalParams;
    }

    public static String bearerToken(String token) {
        return "bearer "+token;
    }

    /**
     * Keys are sorted ascending and values are not encoded. Example: {b=2,a=1}, token "t",
     * timestamp "5" signs "a=1&b=2&token=t&timestamp=5". The result is lower-cased.
     */
    public static String signParams(String token, Map<String, String> params, String timestamp) {
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i<keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            sb.append(key).append("=").append(value).append("&");
        }
        // params must be non-null. An empty token drops the token pair: token "" with {a=1} and
        // timestamp "5" signs "a=1&timestamp=5". A null value is appended as the text "null".
        if (!TextUtils.isEmpty(token)) {
            sb.append("token=").append(token).append("&");
        }
        sb.append("timestamp=").append(timestamp);
        String s = NativeEncryption.getInstance().sign(sb.toString());
        s = s.toLowerCase();
        return s;
    }
}
