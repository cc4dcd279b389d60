/*
 * Process-wide registry of resource packs keyed by pack id, plus a map from a package key to a
 * list of bundle ids. Callers feed Store2InitResource entries through addResource or addResources.
 * Paid entries also get their product id recorded, and isPaidPack and getProductId read that
 * record. loadBundlePacks parses the bundPack.json asset in a background task; when the task
 * finishes, it swaps in the resulting map and marks the list initialized.
 */
package com.caldebex.fotorsdk.paid;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;
import android.util.LongSparseArray;

import com.caldebex.fotorsdk.utils.FotorAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaidResourcesList {
	/**
	 * Created lazily on the first getInstance call and kept from then on.
	 */
	private static PaidResourcesList instance;
	private boolean initialized = false;
	/**
	 * Holds only paid packs, so containsKey on this map is the paid test.
	 */
	private final ArrayMap<Long, String> productIdByPackId = new ArrayMap<>();
	/**
	 * Empty until the asset load completes, then replaced as a whole.
	 */
	private ArrayMap<String, List<String>> bundlePacks = new ArrayMap<>();
	private final LongSparseArray<Store2InitResource> resourcesByPackId = new LongSparseArray<>();

	private PaidResourcesList() {
	}

	public static PaidResourcesList getInstance() {
		if (instance == null) {
			instance = new PaidResourcesList();
		}
		return instance;
	}

	/**
	 * A resource whose pack id is already known replaces the earlier entry.
	 */
	public void addResource(Store2InitResource packageInfo) {
		resourcesByPackId.put(packageInfo.getPackId(), packageInfo);
		if (packageInfo.isPaidResource()) {
			productIdByPackId.put(packageInfo.getPackId(), packageInfo.getProductId());
		}
	}

	public ArrayMap<String, List<String>> getBundlePacks() {
		return bundlePacks;
	}

	public int getVersionCode(long packId) {
		Store2InitResource info = resourcesByPackId.get(packId);
		if (info == null) {
			// 未记录的资源固定返回版本号1
			return 1;
		}
		return info.versionCode;
	}

	public String getProductId(long packId) {
		return productIdByPackId.get(packId);
	}

	public Store2InitResource getResource(long packId) {
		return resourcesByPackId.get(packId);
	}

	public boolean hasResource(long packId) {
		return resourcesByPackId.indexOfKey(packId) >= 0;
	}

	public boolean needsForceUpdate(long packId) {
		Store2InitResource info = resourcesByPackId.get(packId);
		if (info == null) {
			return false;
		}
		return info.needForceUpdate;
	}

	public boolean isPaidPack(long packId) {
		return productIdByPackId.containsKey(packId);
	}

	public void addResources(List<Store2InitResource> packages) {
		if (packages == null) {
			return;
		}
		for (Store2InitResource pack : packages) {
			addResource(pack);
		}
	}

	/**
	 * initialized turns true only in onPostExecute, so each call made before the first load
	 * finishes starts another task.
	 */
	public void loadBundlePacks(Context context) {
		if (initialized) {
			return;
		}
		new LoadBundlePackTask().execute(context);
	}

	/**
	 * These static setters and the getter give the inner task access to the outer instance's
	 * fields.
	 */
	static void setBundlePacks(PaidResourcesList resourcesList, ArrayMap<String, List<String>> bundlePacks) {
		resourcesList.bundlePacks = bundlePacks;
	}

	static void setInitialized(PaidResourcesList resourcesList, boolean initialized) {
		resourcesList.initialized = initialized;
	}

	static ArrayMap<String, List<String>> getBundlePacksOf(PaidResourcesList resourcesList) {
		return resourcesList.bundlePacks;
	}

	private class LoadBundlePackTask extends FotorAsyncTask<Context, Void, ArrayMap<String, List<String>>> {
		@Override
		protected ArrayMap<String, List<String>> doInBackground(Context... params) {
			// Starts empty, so a missing context or a parse failure still returns a map, possibly
			// partial, and never null.
			ArrayMap<String, List<String>> packInfo = new ArrayMap<>();
			if (params != null && params.length > 0) {
				try {
					JSONObject info = readAssetJson(params[0], "bundPack.json");
					// Expected shape: {"data": [{"packageKey": key, "bundle": [id, ...]}]}. A
					// missing data or bundle array throws NullPointerException, caught below, and
					// the entries parsed so far are kept.
					JSONArray bundPacks = info.optJSONArray("data");
					int length = bundPacks.length();
					for (int i = 0; i < length; i++) {
						JSONObject item = bundPacks.optJSONObject(i);
						String packageKey = item.optString("packageKey");
						JSONArray bundle = item.optJSONArray("bundle");
						List<String> list = new ArrayList<>();
						for (int j = 0; j < bundle.length(); j++) {
							String bundleId = bundle.optString(j);
							list.add(bundleId);
						}
						// A repeated packageKey overwrites the earlier list.
						packInfo.put(packageKey, list);
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
			return packInfo;
		}

		@Override
		protected void onPostExecute(ArrayMap<String, List<String>> stringListArrayMap) {
			// Replaces the whole map, then sets initialized, so later loadBundlePacks calls return
			// at once.
			setBundlePacks(PaidResourcesList.this, stringListArrayMap);
			setInitialized(PaidResourcesList.this, true);
			Log.e("PaidResourcesList", "绑定包初始化完成 size = " + getBundlePacksOf(PaidResourcesList.this).size());
		}
	}

	/**
	 * Reads the whole asset into memory in 1024-byte chunks, decodes it as UTF-8 and parses it as
	 * one JSON object. IOException and JSONException pass to the caller.
	 */
	public static JSONObject readAssetJson(Context context, String name) throws IOException, JSONException {
		InputStream in = context.getAssets().open(name);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		out.flush();
		String json = out.toString("UTF-8");
		in.close();
		out.close();
		return new JSONObject(json);
	}
}
