/*
 * Supplies the values that SDK requests carry: a bearer Authorization header and app id, the
 * device and locale params, and an MD5 request signature. ApiClient calls addCommonParams and
 * addAuthHeaders before most requests. Both fill the caller's map and return it, creating a new
 * one when it is null.
 */
package com.caldebex.fotorsdk.api;

import com.blankj.utilcode.util.EncryptUtils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.caldebex.fotorsdk.FotorSdkHost;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.libcge.CGEVersion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class RequestParams {

    /**
     * The token is not checked, so a null token gives "bearer null".
     */
    public static String buildBearerToken(String token) {
        return "bearer " + token;
    }

    /**
     * Signature input is each param as k=v&, sorted by key, then token=...& only when the token is
     * non-empty, then timestamp and the secret. For example, {b=2, a=1} with token t and timestamp
     * 5 gives "a=1&b=2&token=t&timestamp=5&secret=" followed by the secret. The digest is
     * lowercased. params must not be null.
     */
    public static String sign(String token, Map<String, String> params, String timestamp) {
        ArrayList<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String k = keys.get(i);
            String v = params.get(k);
            sb.append(k).append("=")
                    .append(v)
                    .append("&");
        }
        if (!TextUtils.isEmpty(token)) {
            sb.append("token=").append(token).append("&");
        }
        sb.append("timestamp=").append(timestamp).append("&")
                .append("secret=").append("YOUR_SIGN_SECRET");
        return EncryptUtils.encryptMD5ToString(sb.toString()).toLowerCase();
    }

    /**
     * Changes the given map in place. Any Authorization it already holds is overwritten when
     * Session has a non-empty access token and kept otherwise, and x-app-id is always set.
     */
    public static Map<String, String> addAuthHeaders(Map<String, String> source, FotorSdkHost host) {
        if (source == null) {
            source = new HashMap<String, String>();
        }
        if (!TextUtils.isEmpty(Session.tryToGetAccessToken())) {
            source.put("Authorization", buildBearerToken(Session.tryToGetAccessToken()));
        }
        source.put("x-app-id", "YOUR_APP_ID");
        return source;
    }

    /**
     * The fixed keys always overwrite what the caller put in, except appVersion, which the caller
     * may preset.
     */
    public static Map<String, String> addCommonParams(Map<String, String> source, FotorSdkHost host) {
        if (source == null) {
            source = new HashMap<String, String>();
        }

        Locale defaultLocale = Locale.getDefault();
        source.put("country", defaultLocale.getCountry());
        String language = defaultLocale.getLanguage();
        // Maps "in" to "id", and maps Chinese locales whose language tag contains "zh-Hant" (API
        // 21 and up) to "zh-Hant"; any other language code is sent as is. Example: a zh-Hant-TW
        // locale sends language "zh-Hant" and country "TW".
        if (!TextUtils.isEmpty(language) && language.equalsIgnoreCase("in")) {
            language = "id";
        } else if (TextUtils.equals(language, "zh")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String tag = defaultLocale.toLanguageTag();
                if (!TextUtils.isEmpty(tag) && tag.contains("zh-Hant")) {
                    language = "zh-Hant";
                }
            }
        }
        source.put("language", language);
        source.put("platform", String.valueOf(1));
        if (!source.containsKey("appVersion")) {
            source.put("appVersion", host.getVersionName());
        }
        source.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        source.put("deviceName", Build.MODEL);
        source.put("appName", "photoapp");
        source.put("support_gcm", SubscribeManager.getInstance().isServiceReady() ? "1" : "0");
        source.put("cgeVersion", String.valueOf(CGEVersion.getVersionCode()));

        source.put("timezone", TimeZone.getDefault().getID());
        ApplicationInfo info = null;
        // channel is "google" only when the UMENG_CHANNEL meta-data equals "GooglePlay", and
        // "china" for any other value. If the lookup throws, for example when meta-data is
        // missing, the exception is printed and channel is left out.
        try {
            PackageManager pm = host.getContext().getPackageManager();
            info = pm.getApplicationInfo(host.getContext().getPackageName(), PackageManager.GET_META_DATA);
            if (info != null) {
                String channel = info.metaData.getString("UMENG_CHANNEL");
                source.put("channel", TextUtils.equals(channel, "GooglePlay") ? "google" : "china");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return source;
    }
}
