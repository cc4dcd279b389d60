/*
 * Loads and holds the store's startup data in a single shared instance. init asks the network for
 * the init response; if the network step is skipped or fails, it reads a cached copy from the
 * cache directory, and failing that, a bundled assets JSON. Whichever source succeeds goes through
 * applyInitData, which stores the data, publishes its modules to LiveData and registers the
 * resources with PaidResourceManager. Only network data is written back to the cache file. The
 * other methods answer questions about installed plugin packs, and the version checks report
 * nothing new until initData is set.
 */
package com.caldebex.fotorsdk.store.v2;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.entity.BaseData;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.log.FotorLoggerFactory.Logger;
import com.caldebex.fotorsdk.manager.LocalResManager;
import com.caldebex.fotorsdk.paid.GsonProvider;
import com.caldebex.fotorsdk.paid.PaidResourceManager;
import com.caldebex.fotorsdk.paid.Store2InitResource;
import com.caldebex.fotorsdk.paid.ToastUtils;
import com.caldebex.fotorsdk.plugins.FeatureInternalPack;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.services.ServiceLocator;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.api.StoreApi;
import com.caldebex.fotorsdk.store.api.pojo.Store2InitData;
import com.caldebex.fotorsdk.store.api.pojo.Store2InitResp;
import com.caldebex.fotorsdk.store.api.pojo.Store2RecommendData;
import com.caldebex.fotorsdk.store.v2.bean.Store2DetailResp;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListResp;
import com.caldebex.fotorsdk.store.v2.bean.SortableItem;
import com.caldebex.fotorsdk.store.v2.bean.StoreResourceType;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.FotorResUtils;
import com.google.gson.JsonSyntaxException;
import com.tencent.bugly.crashreport.CrashReport;
import com.tradplus.ads.xa2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class StoreManager {

    private static final StoreManager INSTANCE = new StoreManager();

    /**
     * Stops init from starting twice while a request is pending. It is cleared in both network
     * callbacks and in the branch that skips the network, but the disk and asset tasks never touch
     * it.
     */
    private boolean initializing = false;
    /**
     * Null until one of the three sources applies a response. getModules reads it without checking
     * for null.
     */
    private Store2InitData initData;
    /**
     * Looked up lazily by getPluginService and looked up again on every applyInitData.
     */
    private PluginService pluginService;
    /**
     * Holds either a success that wraps the module list or a BaseData built with 2 and an error
     * code. It is set with setValue, which LiveData allows only on the main thread.
     */
    private final MutableLiveData<BaseData<List<StoreResourceType>>> storeLiveData = new MutableLiveData<>();

    private final Logger logger = FotorLoggerFactory.createLogger("Store2Manager", FotorLoggerFactory.LoggerType.CONSOLE);

    private StoreManager() {
    }

    public static StoreManager getInstance() {
        return INSTANCE;
    }

    /**
     * Last fallback: if the bundled paidResources.json cannot be read or parsed, nothing is
     * applied.
     */
    private void loadFromAssets() {
        LoadAssetsTask loadAssetsTask = new LoadAssetsTask();
        loadAssetsTask.execute();
    }

    public Store2InitResource getResource(long packId) {
        return PaidResourceManager.getInstance().getResource(packId);
    }

    /**
     * Builds one entry per installed plugin type and orders them with SortableItem's natural
     * ordering. The two collage template types merge into one item with type value 10 and sort key
     * 3, which is the value getPacksByType handles specially.
     */
    public List<SortableItem> getSortableItems() {
        HashSet<PluginType> pluginTypes = getPluginService().getPluginTypes();
        // Collage backgrounds never get an entry of their own.
        pluginTypes.remove(PluginType.COLLAGE_BACKGROUND);
        List<SortableItem> sortInfos = new ArrayList<>(pluginTypes.size());
        if (pluginTypes.contains(PluginType.COLLAGE_TMP_POSTER) || pluginTypes.contains(PluginType.COLLAGE_TMP_CLASSIC)) {
            pluginTypes.remove(PluginType.COLLAGE_TMP_CLASSIC);
            pluginTypes.remove(PluginType.COLLAGE_TMP_POSTER);
            sortInfos.add(new SortableItem(R.string.fotor_store_title_collages,
                    R.drawable.local_package_type_cover_collages, 10, 3));
        }

        SparseArray<String> localMap = new SparseArray<>();
        localMap.put(PluginType.FX_EFFECT.getTypeIntValue(), "fx_effects");
        localMap.put(PluginType.BORDER.getTypeIntValue(), "border");
        localMap.put(PluginType.STICKER.getTypeIntValue(), "stickers");
        localMap.put(PluginType.FONTS.getTypeIntValue(), "text");
        localMap.put(PluginType.MOSAIC.getTypeIntValue(), "pixelate");
        localMap.put(PluginType.BACKGROUND.getTypeIntValue(), "background");

        SparseIntArray sort = new SparseIntArray();
        sort.put(PluginType.FX_EFFECT.getTypeIntValue(), 1);
        sort.put(PluginType.BORDER.getTypeIntValue(), 5);
        sort.put(PluginType.STICKER.getTypeIntValue(), 2);
        sort.put(PluginType.FONTS.getTypeIntValue(), 4);
        sort.put(PluginType.MOSAIC.getTypeIntValue(), 6);
        sort.put(PluginType.BACKGROUND.getTypeIntValue(), 7);

        // Resources are looked up by name from the localMap suffix. For example, FONTS resolves
        // fotor_feature_text and local_package_type_cover_text with sort key 4. A type missing
        // from localMap gets the suffix "null", because SparseArray.get returns null and string
        // concatenation prints it; its sort key falls back to 0.
        for (PluginType pluginType : pluginTypes) {
            int stringRes = FotorResUtils.getStringId(ToastUtils.context, "fotor_feature_" + localMap.get(pluginType.getTypeIntValue()));
            int drawableRes = FotorResUtils.getDrawableId(ToastUtils.context, "local_package_type_cover_" + localMap.get(pluginType.getTypeIntValue()));
            sortInfos.add(new SortableItem(stringRes, drawableRes, pluginType.getTypeIntValue(), sort.get(pluginType.getTypeIntValue(), 0)));
        }

        Collections.sort(sortInfos);
        return sortInfos;
    }

    /**
     * Type value 10 is the merged collage entry, so it returns the installed classic packs
     * followed by the poster packs in one list. Any other value maps straight through
     * PluginType.getTypeFromIntValue.
     */
    public List<FeatureInternalPack> getPacksByType(final int typeValue) {
        // 10: 拼图模板（经典 + 海报）
        if (typeValue == 10) {
            List<FeatureInternalPack> list = getPluginService().getInstalledPacks(PluginType.COLLAGE_TMP_CLASSIC);
            list.addAll(getPluginService().getInstalledPacks(PluginType.COLLAGE_TMP_POSTER));
            return list;
        }
        return getPluginService().getInstalledPacks(PluginType.getTypeFromIntValue(typeValue));
    }

    /**
     * Reads the init response cached by SaveStoreTask. Any read or parse failure yields null, and
     * onPostExecute then falls back to the assets.
     */
    private class LoadDiskTask extends FotorAsyncTask<File, Void, Store2InitResp> {

        @Override
        protected Store2InitResp doInBackground(File... params) {
            Store2InitResp resp = null;
            FileInputStream fis = null;
            ByteArrayOutputStream out = null;
            try {
                File diskFile = params[0];
                fis = new FileInputStream(diskFile);
                out = new ByteArrayOutputStream();
                // Copies the file in 1 KB chunks until read returns -1, then decodes the whole
                // buffer as UTF-8 in one step.
                byte[] buf = new byte[1024];
                int len;
                while ((len = fis.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
                String json = out.toString("UTF-8");
                resp = GsonProvider.getGson().fromJson(json, Store2InitResp.class);
            } catch (IOException | JsonSyntaxException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeSilently(fis);
                IoUtils.closeSilently(out);
            }
            return resp;
        }

        @Override
        protected void onPostExecute(Store2InitResp resp) {
            if (resp != null) {
                // save is false, so data read from the cache is not written back to it.
                applyInitData(resp, false, "磁盘");
            } else {
                loadFromAssets();
            }
        }

        @Override
        protected void onPreExecute() {
            logger.d("从磁盘初始化数据");
        }
    }

    private class LoadAssetsTask extends FotorAsyncTask<Void, Void, Store2InitResp> {

        /**
         * On a null result nothing is applied, so storeLiveData keeps the failure value that init
         * already published.
         */
        @Override
        protected void onPostExecute(Store2InitResp resp) {
            if (resp != null) {
                applyInitData(resp, false, "工程文件");
            }
        }

        @Override
        protected Store2InitResp doInBackground(Void... params) {
            Store2InitResp resp = null;
            try {
                String json = PaidResourceManager.loadJsonFromAssets(ToastUtils.context, "paidResources.json").toString();
                resp = GsonProvider.getGson().fromJson(json, Store2InitResp.class);
            } catch (IOException | JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            return resp;
        }
    }

    /**
     * Returns at once if data is already applied or a request is pending. When the application
     * context's v() returns true, the network is skipped and the code follows the failed-request
     * path with the code "999". Otherwise StoreApi.fetchInit runs and its callbacks decide between
     * applying the data and falling back.
     */
    public void init(final Context context) {
        if (isInitialized() || initializing) {
            return;
        }
        ServiceLocator.getInstance().init(context);
        initializing = true;

        PaidResourceManager.getInstance().loadBundles(context);
        // The application context must be an xa2, or this cast throws ClassCastException.
        if (((xa2) context.getApplicationContext()).v()) {
            initializing = false;
            // The failure is published before the fallback runs, so an observer can first see code
            // 2 and later a successful module list from disk or assets.
            storeLiveData.setValue(new BaseData<List<StoreResourceType>>(2, "999", ""));
            logger.d("商城初始化接口请求失败 code = 999");
            File cacheDir = ToastUtils.context.getCacheDir();
            File maybeFile = new File(cacheDir, "store_init");
            if (maybeFile.exists()) {
                new StoreManager.LoadDiskTask().execute(maybeFile);
            } else {
                loadFromAssets();
            }
        } else {
            StoreApi.fetchInit(context, new ApiRequests.ResponseCallback<Store2InitResp>() {
                @Override
                public void onSuccessed(Store2InitResp result) {
                    initializing = false;
                    // An incomplete response leaves initData null and initializing false, with no
                    // fallback and no LiveData update. A later init call will therefore request
                    // again.
                    if (result != null && result.data != null && result.data.modules != null && result.data.resources != null) {
                        applyInitData(result, true, "接口");
                        // Only network data reaches LocalResManager; the disk and asset paths skip
                        // this step.
                        applyInitResources(result);
                    }
                }

                @Override
                public void onFailure(String error) {
                    initializing = false;
                    storeLiveData.setValue(new BaseData<List<StoreResourceType>>(2, error, ""));
                    logger.d("商城初始化接口请求失败 code = " + error);
                    File cacheDir = ToastUtils.context.getCacheDir();
                    File maybeFile = new File(cacheDir, "store_init");
                    if (maybeFile.exists()) {
                        new StoreManager.LoadDiskTask().execute(maybeFile);
                    } else {
                        loadFromAssets();
                    }
                }
            });
        }
    }

    public void requestDetail(Context context, String packId, ApiRequests.ResponseCallback<Store2DetailResp> callback) {
        StoreApi.fetchResourceDetail(context, packId, callback);
    }

    /**
     * Sends classifyId and pageInfo.size as request parameters to the given url with a null header
     * argument. For example, a pageSize of 20 becomes the string "20".
     */
    void requestList(Context context, String url, String classifyId, int pageSize, ApiRequests.ResponseCallback<Store2ListResp> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("classifyId", classifyId);
        params.put("pageInfo.size", String.valueOf(pageSize));
        ApiRequests.getRequestWithParams(context, url, null, params, callback, Store2ListResp.class);
    }

    /**
     * Used by all three sources. initData is set before the LiveData update, so isInitialized is
     * already true when observers react. resp.data must not be null; only the network path checks
     * that, along with modules and resources. save is true only for network data.
     */
    private void applyInitData(Store2InitResp resp, boolean save, String desc) {
        initData = resp.data;
        storeLiveData.setValue(new BaseData<>(resp.data.modules));
        PaidResourceManager.getInstance().addResources(resp.data.resources);
        logger.d("商城初始化成功：" + desc);
        if (save) {
            SaveStoreTask task = new SaveStoreTask(logger);
            task.execute(resp);
        }
        pluginService = (PluginService) ServiceLocator.getInstance().getService(PluginService.class);
    }

    public void addPack(FeatureInternalPack pack) {
        getPluginService().addPack(pack);
    }

    /**
     * Pro features count as contained without any install check. Otherwise packType is parsed as
     * an int and mapped to a PluginType, and that type's installed packs are searched by pack ID.
     * A non-numeric packType, or any other exception, is printed and the method returns false.
     */
    public boolean containsPack(Store2ListBean store2ListBean) {
        try {
            if (store2ListBean.isProFeature()) {
                return true;
            }
            PluginType type = PluginType.getTypeFromIntValue(Integer.parseInt(store2ListBean.getPackType()));
            for (FeatureInternalPack f : getPluginService().getInstalledPacks(PluginType.getTypeFromIntValue(type.getTypeIntValue()))) {
                if (f.getPackID() == store2ListBean.getPackId()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public LiveData<BaseData<List<StoreResourceType>>> getLiveData() {
        return storeLiveData;
    }

    /**
     * hasResource must be true, then getResource is called twice; it must be non-null both times,
     * with enable set.
     */
    public boolean isEnabled(long resId) {
        return PaidResourceManager.getInstance().hasResource(resId) && getResource(resId) != null && getResource(resId).enable;
    }

    public PluginService getPluginService() {
        if (pluginService == null) {
            pluginService = (PluginService) ServiceLocator.getInstance().getService(PluginService.class);
        }
        return pluginService;
    }

    /**
     * status is the installed pack version; a value of 0 or less fails at once. A negative
     * currentCode means the remote version code from PaidResourceManager is used. The result is
     * true when the code is newer than the installed version, forced or not. For example, status 3
     * with code 5 gives 0 or 1, so true; status 3 with code 3 gives -1, so false.
     */
    public boolean isUsable(long packId, int currentCode) {
        int status = queryPluginState(packId);
        final int code;
        if (currentCode < 0) {
            code = PaidResourceManager.getInstance().getVersionCode(packId);
        } else {
            code = currentCode;
        }
        return status > 0 && resolveStatus(packId, status, code) > -1;
    }

    /**
     * Stricter than isUsable: true only when the remote code is newer and the resource is marked
     * force-update. For example, status 2 and code 4 with forceUpdate false gives 0, so false.
     */
    public boolean isResourceActive(long packId) {
        int status = queryPluginState(packId);
        final int code = PaidResourceManager.getInstance().getVersionCode(packId);
        return status > 0 && resolveStatus(packId, status, code) == 1;
    }

    private int queryPluginState(long packId) {
        return getPluginService().getPackVersion(packId);
    }

    /**
     * 比较本地版本与远端版本
     *
     * @return -1: 未初始化或无新版本　0: 有新版本　1: 有新版本且 isForceUpdate 为真
     */
    private int resolveStatus(long resId, int status, int code) {
        if (!isInitialized()) {
            return -1;
        }
        final boolean forceUpdate = PaidResourceManager.getInstance().isForceUpdate(resId);
        final boolean positive = code > status;
        // Example: status 5 and code 5 is not newer, so the result is -1 whatever forceUpdate is.
        // Status 5 and code 6 gives 0 when not forced and 1 when forced.
        return positive && !forceUpdate ? 0 : positive ? 1 : -1;
    }

    @Nullable
    public Store2RecommendData getBuiltInResources() {
        if (isInitialized()) {
            return initData.builtInResources;
        }
        return null;
    }

    /**
     * Unlike getBuiltInResources, this does not check isInitialized, so a call before any data is
     * applied throws NullPointerException.
     */
    public List<StoreResourceType> getModules() {
        return initData.modules;
    }

    public boolean isInitialized() {
        return initData != null;
    }

    /**
     * Static, so it keeps only the logger passed in and no reference to the manager. It serialises
     * with the same Gson that LoadDiskTask parses with and overwrites store_init in the cache
     * directory.
     */
    private static class SaveStoreTask extends FotorAsyncTask<Store2InitResp, Void, Boolean> {

        private final Logger logger;

        public SaveStoreTask(Logger logger) {
            this.logger = logger;
        }

        @Override
        protected Boolean doInBackground(Store2InitResp... params) {
            if (params == null || params.length < 1) {
                return false;
            }
            Store2InitResp resp = params[0];
            File cacheDir = ToastUtils.context.getCacheDir();
            File maybeFile = new File(cacheDir, "store_init");
            String json = GsonProvider.getGson().toJson(resp);
            boolean success = false;
            FileWriter writer = null;
            try {
                writer = new FileWriter(maybeFile);
                writer.write(json);
                writer.flush();
                success = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeSilently(writer);
            }
            // true only when both write and flush complete; the result is only logged.
            return success;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            logger.d("持久化商城数据：" + aBoolean);
        }
    }

    /**
     * Merges the network resources into LocalResManager, then removes disabled and then expired
     * entries, in that order. If one step throws, the later steps are skipped and the exception
     * goes to the crash reporter instead of propagating. The init data already applied stays in
     * place.
     */
    private void applyInitResources(Store2InitResp resp) {
        try {
            LocalResManager.getInstance().mergeResources(resp.data.resources, false);
            LocalResManager.getInstance().removeDisabled(resp.data.resources);
            LocalResManager.getInstance().removeExpired();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }
}
