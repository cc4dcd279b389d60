/*
 * Maps an ID back to its key in one of two JSON asset tables by matching values, returning the
 * input unchanged when nothing matches or the asset cannot be read. Each table is parsed on first
 * use and cached in a static field, so ToastUtils.context must already be set by then.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.text.TextUtils;

import com.caldebex.fotorsdk.paid.PaidResourceManager;
import com.caldebex.fotorsdk.paid.ToastUtils;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RecipeIdResolver {

	static Iterator<String> effectKeys;
	static JSONObject effectJson = null;

	static Iterator<String> tidKeys;
	static JSONObject tidJson = null;

	public static String findEffectId(String id) {
		try {
			// Only the first successful load is cached; a failed load leaves the field null and
			// the next call retries.
			if (effectJson == null) {
				effectJson = PaidResourceManager.loadJsonFromAssets(ToastUtils.context, "202101081656effectsID.json");
			}
			effectKeys = effectJson.keys();
			while (effectKeys.hasNext()) {
				String key = effectKeys.next();
				// For a table holding "k1":"abc", findEffectId("abc") returns "k1"; if several
				// keys share a value, the first one the iterator yields wins.
				if (TextUtils.equals(id, effectJson.optString(key))) {
					return key;
				}
			}

		} catch (IOException | JSONException e) {
			e.printStackTrace();
		}
		return id;
	}


	public static String findTid(String pid) {
		try {
			if (tidJson == null) {
				tidJson = PaidResourceManager.loadJsonFromAssets(ToastUtils.context, "202101081653Android&iOStid.json");
			}
			tidKeys = tidJson.keys();
			while (tidKeys.hasNext()) {
				String key = tidKeys.next();
				if (TextUtils.equals(pid, tidJson.optString(key))) {
					return key;
				}
			}

		} catch (IOException | JSONException e) {
			e.printStackTrace();
		}
		// Falling back to the input lets callers use the result without a null check.
		return pid;
	}

}
