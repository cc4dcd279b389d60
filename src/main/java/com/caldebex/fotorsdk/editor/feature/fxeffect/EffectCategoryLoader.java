/*
 * Keeps one eagerly created set of effect-category tables: category id to category, effect id to
 * its category ids, and the order of category ids. Data comes from a JSON cache file named
 * fx_category in the app cache dir, from a bundled asset JSON used when no cache exists, or from a
 * server reply delivered through CategoryRequestCallback. initialize starts the server fetch and a
 * local load together, and each result passes through applyResponse under the loader's lock. A
 * server result replaces the tables, blocks later local results and is written back to the cache,
 * whose successful write posts an EffectCategoryUpdateEvent.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.amazonaws.mobile.client.Xtc.VxIIfYCkrAh;
import com.caldebex.fotorsdk.editor.api.EditorApiRequests;
import com.caldebex.fotorsdk.editor.api.pojo.EffectCategoryResp;
import com.caldebex.fotorsdk.editor.feature.entity.EffectCategoryInfo;
import com.caldebex.fotorsdk.event.EffectCategoryUpdateEvent;
import com.caldebex.fotorsdk.paid.GsonProvider;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.svg.strings.StringConstants;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class EffectCategoryLoader {

    /**
     * Created at class load, so getInstance never returns null and every caller shares these
     * tables.
     */
    private static final EffectCategoryLoader instance = new EffectCategoryLoader();
    //特效包所属分类ids map
    SparseArray<List<Integer>> effectCategoryIds = new SparseArray();
    //key:分类id EffectCategoryInfo:分类
    volatile SparseArray<EffectCategoryInfo> categoryInfoById = new SparseArray<>();

    /**
     * 特效分类
     */
    private List<EffectCategoryInfo> categoryList = new ArrayList<>();

    /**
     * 特效分类ids
     */
    List<Integer> categoryIds = new ArrayList<>();

    /**
     * Set once a server response has been applied; guarded by the loader's lock.
     */
    private boolean serverApplied;


    private EffectCategoryLoader() {
    }

    public static EffectCategoryLoader getInstance() {
        return instance;
    }

    /**
     * Parses effectCategoryInfo.json from the assets through ToastUtils2.context, turning the
     * JSONObject back into a string for Gson; an IOException or JSONException is printed and null
     * is returned, which applyResponse treats as nothing to apply.
     */
    private EffectCategoryResp readAssetCategories() {
        JSONObject jsonObject = null;
        EffectCategoryResp categoryResp = null;
        try {
            jsonObject = PaidResourcesList.readAssetJson(ToastUtils2.context, "effectCategoryInfo.json");
            categoryResp = GsonProvider.getGson().fromJson(jsonObject.toString(), EffectCategoryResp.class);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return categoryResp;
    }

    /**
     * Reads the whole cache file into memory, decodes it with the charset named by the constant
     * passed to toString and maps it with Gson. A read or syntax error is printed and gives null;
     * both streams are closed in every case.
     */
    private EffectCategoryResp readCacheCategories(File file) {

        FileInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        EffectCategoryResp categoryResp = null;
        try {
            inputStream = new FileInputStream(file);
            outputStream = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int len;
            // read returns -1 at end of file; only the len bytes actually read are copied, so a
            // short last chunk adds no stale bytes.
            while ((len = inputStream.read(temp)) != -1) {
                outputStream.write(temp, 0, len);
            }
            outputStream.flush();
            String json = outputStream.toString(VxIIfYCkrAh.cZlCzBClN);
            categoryResp = GsonProvider.getGson().fromJson(json, EffectCategoryResp.class);

        } catch (IOException | JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeSilently(inputStream);
            IoUtils.closeSilently(outputStream);
        }
        return categoryResp;

    }

    /**
     * Serializes on the caller's thread and hands the string to a CacheWriteTask that overwrites
     * fx_category; applyResponse calls this while holding its lock, so only starting the task
     * happens inside it.
     */
    private void saveCache(final EffectCategoryResp categoryResp) {
        String str = GsonProvider.getGson().toJson(categoryResp);
        new CacheWriteTask().execute(str);
    }


    /**
     * isSaveCache marks a server response: only then are the maps emptied first and the result
     * written to the cache. Cache and asset loads merge into the existing maps and are skipped
     * once a server response has been applied. Synchronized
     * because server results arrive on a thread started by CategoryRequestCallback while local
     * loads apply from their tasks.
     */
    private void applyResponse(EffectCategoryResp categoryResp, boolean isSaveCache) {
        synchronized (this) {
            // A local load that finishes after the server result is dropped, so cache or asset
            // data never overwrites the server tables.
            if (!isSaveCache && serverApplied) {
                return;
            }
            if (categoryResp != null && categoryResp.data != null) {

                EffectCategoryResp.Resp data = categoryResp.data;
                // Both lists must be present, otherwise nothing is applied.
                if (data.effectCategory == null || data.effectCategoryInfo == null) {
                    return;
                }

                // Only server data starts from empty maps. Because the list check above comes
                // first, a server reply lacking either list leaves serverApplied false and the old
                // tables in place.
                if (isSaveCache) {
                    categoryInfoById.clear();
                    effectCategoryIds.clear();
                    serverApplied = true;
                }

                // The order list is rebuilt by every load, while the maps keep entries from
                // earlier local loads that the new data does not mention.
                categoryIds.clear();

                // A repeated category id overwrites its map entry but is added to the order list a
                // second time.
                for (EffectCategoryInfo c : categoryResp.data.effectCategory) {
                    categoryInfoById.put(c.id, c);
                    categoryIds.add(c.id);
                }

                for (EffectCategoryInfo.Effect effect : categoryResp.data.effectCategoryInfo) {
                    // This local list shadows the categoryIds field and holds the categories of
                    // one effect only.
                    List<Integer> categoryIds = new ArrayList<>();
                    // Example: a category string "3,5,x" gives [3, 5]; x fails to parse, is
                    // printed and skipped.
                    String[] categoryIdstr = effect.category.split(StringConstants.comma);
                    for (String cId : categoryIdstr) {
                        try {
                            categoryIds.add(Integer.parseInt(cId));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A repeated effectId keeps only its last list.
                    effectCategoryIds.put(effect.effectId, categoryIds);
                }

                // The cache file is written only with server data, never with cache or asset
                // loads.
                if (isSaveCache) {
                    saveCache(categoryResp);
                }
            }
        }
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public List<EffectCategoryInfo> getCategoryList() {
        return categoryList;
    }

    /**
     * Returns the live map, not a copy, so later loads show through it.
     */
    public SparseArray<EffectCategoryInfo> getCategoryInfos() {
        return categoryInfoById;
    }

    public SparseArray<List<Integer>> getCategoryIdsMap() {
        return effectCategoryIds;
    }


    /**
     * Starts the server request and the local load without ordering them; the serverApplied check
     * makes server data win whichever finishes first. The context goes only to the request, while
     * the local load uses ToastUtils2.context.
     */
    public void initialize(Context context) {
        EditorApiRequests.fetchEffectCategories(context, new CategoryRequestCallback(this));
        loadCategories();
    }

    /**
     * Prefers the fx_category cache over the bundled asset; the chosen source is read in a task's
     * doInBackground and applied as local data in onPostExecute, so it is ignored once server data
     * has been applied. Relies on ToastUtils2.context being set.
     */
    public void loadCategories() {

        File dir = ToastUtils2.context.getCacheDir();
        File file = new File(dir, "fx_category");
        if (file.exists()) {
            new CacheLoadTask().execute(file);
        } else {
            new AssetLoadTask().execute();
        }
    }

    /**
     * Same choice of source as loadCategories, but read and applied on the calling thread before
     * returning; it is still a local load, so it changes nothing after server data is applied.
     */
    public void reloadSync() {
        File dir = ToastUtils2.context.getCacheDir();
        File file = new File(dir, "fx_category");
        EffectCategoryResp categoryResp = null;
        if (file.exists()) {
            categoryResp = readCacheCategories(file);
        } else {
            categoryResp = readAssetCategories();
        }
        applyResponse(categoryResp, false);
    }

    /**
     * Reads the file given as the first parameter in doInBackground and applies the result as
     * local data in onPostExecute; a null result applies nothing.
     */
    public class CacheLoadTask extends FotorAsyncTask<File, Void, EffectCategoryResp> {
        @Override
        protected EffectCategoryResp doInBackground(File... params) {
            return loadCacheCategories(EffectCategoryLoader.this, params[0]);
        }

        @Override
        protected void onPostExecute(EffectCategoryResp result) {
            applyCategories(EffectCategoryLoader.this, result, false);
        }
    }

    /**
     * Static bridge that lets the inner task reach the private reader.
     */
    static EffectCategoryResp loadCacheCategories(EffectCategoryLoader cLoader, File file) {
        return cLoader.readCacheCategories(file);
    }

    /**
     * Same two steps as CacheLoadTask but for the asset; the success log line is written even when
     * parsing gave null.
     */
    private class AssetLoadTask extends FotorAsyncTask<Void, Void, EffectCategoryResp> {
        @Override
        protected EffectCategoryResp doInBackground(Void... params) {
            return loadAssetCategories(EffectCategoryLoader.this);
        }

        @Override
        protected void onPostExecute(EffectCategoryResp response) {
            Log.i("EffectCategoryLoader", "特效分类从assets加载成功");
            applyCategories(EffectCategoryLoader.this, response, false);
        }
    }

    static EffectCategoryResp loadAssetCategories(EffectCategoryLoader loader) {
        return loader.readAssetCategories();
    }

    /**
     * isYun true marks server data; CategoryRequestCallback passes true and both load tasks pass
     * false.
     */
    static void applyCategories(EffectCategoryLoader cLoader, EffectCategoryResp categoryResp, boolean isYun) {
        cLoader.applyResponse(categoryResp, isYun);
    }

    /**
     * Overwrites fx_category with the given JSON and posts an EffectCategoryUpdateEvent only when
     * the write and flush succeeded; a failed write is printed and returns false without posting.
     */
    private static class CacheWriteTask extends FotorAsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            String json = params[0];
            boolean result = false;
            File dir = ToastUtils2.context.getCacheDir();
            File file = new File(dir, "fx_category");
            FileWriter fileWriter = null;
            try {
                fileWriter = new FileWriter(file);
                fileWriter.write(json);
                fileWriter.flush();
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeSilently(fileWriter);
            }

            if (result) {
                EventBus.getDefault().post(new EffectCategoryUpdateEvent());
            }
            return result;
        }
    }
}
