/*
 * Keeps an in-memory registry of store resources keyed by pack id, with a second map holding
 * product ids for the paid ones only, and a map from package keys to bundled entry lists read from
 * the asset bundPack.json. Resources are registered synchronously through addResource or
 * addResources, and lookups for unknown ids fall back to defaults: version 1, no forced update,
 * not paid. loadBundles runs a background task whose result replaces packageBundles when it
 * completes. Until then getPackageBundles returns the initial empty map.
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

public class PaidResourceManager {
    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static PaidResourceManager instance;

    /**
     * Becomes true only when a load task delivers its result, so calls to loadBundles made while a
     * load is still running start another task.
     */
    private boolean loaded = false;
    /**
     * Holds entries only for resources that reported themselves as paid; isPaid is just membership
     * in this map.
     */
    private final ArrayMap<Long, String> productIds = new ArrayMap<>();
    /**
     * Replaced as a whole by the load task's result, so callers holding the old reference keep
     * seeing the old map.
     */
    private ArrayMap<String, List<String>> packageBundles = new ArrayMap<>();
    /**
     * Every added resource, keyed by pack id; adding another resource with the same id overwrites
     * the earlier one.
     */
    private final LongSparseArray<Store2InitResource> resources = new LongSparseArray<>();

    private PaidResourceManager() {
    }

    public static PaidResourceManager getInstance() {
        if (instance == null) {
            instance = new PaidResourceManager();
        }
        return instance;
    }

    /**
     * Reads the whole asset into memory in 1024-byte chunks, then decodes it as UTF-8 and parses
     * it as a single JSON object.
     */
    public static JSONObject loadJsonFromAssets(Context context, String fileName) throws IOException, JSONException {
        InputStream inputStream = context.getAssets().open(fileName);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.flush();
        String result = outStream.toString("UTF-8");
        inputStream.close();
        outStream.close();
        return new JSONObject(result);
    }

    public ArrayMap<String, List<String>> getPackageBundles() {
        return packageBundles;
    }

    /**
     * A pack id that was never added reports version 1 rather than failing.
     */
    public int getVersionCode(long packId) {
        Store2InitResource res = resources.get(packId);
        if (res == null) {
            return 1;
        }
        return res.versionCode;
    }

    public void loadBundles(Context context) {
        if (loaded) {
            return;
        }

        new BundleLoadTask().execute(context);
    }

    /**
     * Re-adding an id that is no longer paid replaces the resource but leaves any product id
     * registered earlier, so isPaid can still return true for it.
     */
    public void addResource(Store2InitResource resource) {
        resources.put(resource.getPackId(), resource);
        if (resource.isPaidResource()) {
            productIds.put(resource.getPackId(), resource.getProductId());
        }
    }

    public void addResources(List<Store2InitResource> resList) {
        if (resList == null) {
            return;
        }

        for (Store2InitResource res : resList) {
            addResource(res);
        }
    }

    public String getProductId(long packId) {
        return productIds.get(packId);
    }

    public Store2InitResource getResource(long packId) {
        return resources.get(packId);
    }

    public boolean hasResource(long packId) {
        // indexOfKey returns a negative index when the key is absent.
        return resources.indexOfKey(packId) >= 0;
    }

    public boolean isForceUpdate(long packId) {
        Store2InitResource resource = resources.get(packId);
        if (resource == null) {
            return false;
        }

        return resource.needForceUpdate;
    }

    public boolean isPaid(long packId) {
        return productIds.containsKey(packId);
    }

    private class BundleLoadTask extends FotorAsyncTask<Context, Void, ArrayMap<String, List<String>>> {
        @Override
        protected ArrayMap<String, List<String>> doInBackground(Context... params) {
            ArrayMap<String, List<String>> tmp = new ArrayMap<>();
            // The asset is expected to look like
            // {"data":[{"packageKey":"p1","bundle":["a","b"]}]}, which yields the entry p1 -> [a,
            // b]; a repeated packageKey keeps the last list.
            if (params != null && params.length > 0) {
                try {
                    JSONObject json = loadJsonFromAssets(params[0], "bundPack.json");
                    JSONArray dataAry = json.optJSONArray("data");
                    int size = dataAry.length();
                    for (int i = 0; i < size; ++i) {
                        JSONObject res = dataAry.optJSONObject(i);
                        String packageKey = res.optString("packageKey");
                        JSONArray bundleAry = res.optJSONArray("bundle");
                        List<String> dst = new ArrayList<>();
                        for (int k = 0; k < bundleAry.length(); ++k) {
                            dst.add(bundleAry.optString(k));
                        }
                        tmp.put(packageKey, dst);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            return tmp;
        }

        @Override
        protected void onPostExecute(ArrayMap<String, List<String>> strings) {
            // Even an empty or partial result marks loading as finished, so later loadBundles
            // calls do nothing.
            PaidResourceManager.this.packageBundles = strings;
            PaidResourceManager.this.loaded = true;
            Log.e("PaidResourcesList", "绑定包初始化完成 size = " + PaidResourceManager.this.packageBundles.size());
        }
    }
}
