/*
 * Maps an id to the key it is stored under in a bundled JSON asset. Each method loads its own
 * asset once into a static JSONObject and then walks all keys, looking for one whose value equals
 * the given id. When no value matches, or the asset cannot be read or parsed, the input id is
 * returned unchanged.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.paid.ToastUtils2;

public class RecipeIdMapper {
    static Iterator<String> androidTidKeys;
    static JSONObject androidTidJson;
    static Iterator<String> effectIdKeys;
    static JSONObject effectIdJson;

    public static String lookupEffectId(String oldEffectId) {
        try {
            // The asset is loaded on first use. If reading throws, the field stays null and the
            // next call tries again.
            if (effectIdJson == null){
                effectIdJson = PaidResourcesList.readAssetJson(ToastUtils2.context, "202101081656effectsID.json");
            }
            effectIdKeys = effectIdJson.keys();
            while (effectIdKeys.hasNext()) {
                String key = effectIdKeys.next();
                // Values are compared as strings, so a numeric value 123 matches the id "123".
                // When several keys hold the same value, the first key in iteration order is
                // returned.
                if (TextUtils.equals(oldEffectId, effectIdJson.optString(key))) {
                    return key;
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        // Returns the input id unchanged when there is no match or when the asset fails to load.
        return oldEffectId;
    }

    public static String lookupAndroidTid(String oldCode) {
        try {
            if (androidTidJson == null){
                // Uses the same lazy load and search as lookupEffectId, but with its own asset and
                // cache.
                androidTidJson = PaidResourcesList.readAssetJson(ToastUtils2.context, "202101081653Android&iOStid.json");
            }
            androidTidKeys = androidTidJson.keys();
            while (androidTidKeys.hasNext()) {
                String key = androidTidKeys.next();
                if (TextUtils.equals(oldCode, androidTidJson.optString(key))) {
                    return key;
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return oldCode;
    }
}
