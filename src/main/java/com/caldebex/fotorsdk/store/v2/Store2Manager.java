/*
 * Keeps one process-wide store state: the v2 init data with its module list. It also answers
 * whether a resource pack is enabled, unlocked, available, owned or installed, by combining
 * PaidResourcesList entries with the installed packs that PluginService reports. initialize must
 * come first, because isInitialized, getBuiltInResources, getModules and checkPackState all depend
 * on initData, which only applyInitResp sets. Init data is requested from the network; on failure
 * the code falls back to a JSON cache file in the app's cache directory, then to the
 * paidResources.json asset, each read by an async task. Observers follow the outcome through
 * modulesLiveData.
 */
package com.caldebex.fotorsdk.store.v2;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.entity.BaseData;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.manager.LocalResManager;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.paid.GsonProvider;
import com.caldebex.fotorsdk.paid.Store2InitResource;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.plugins.FeatureDownloadedPack;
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
import com.caldebex.fotorsdk.store.v2.bean.PackageTypeItem;
import com.caldebex.fotorsdk.store.v2.bean.StoreResourceType;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.FotorResUtils;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.google.gson.JsonSyntaxException;
import com.tradplus.ads.xa2;
import com.tencent.bugly.crashreport.CrashReport;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;

public class Store2Manager {
    /**
     * Eager singleton, so every caller shares initData, loading and the cached pluginService.
     */
    private static final Store2Manager INSTANCE = new Store2Manager();
    private Store2InitData initData;
    /**
     * Set only while the init request is outstanding, so a second initialize call returns early;
     * it is cleared before any fallback task finishes.
     */
    private boolean loading = false;
    /**
     * Receives a BaseData with status 2 and the error code on failure, then the module list once
     * any source is applied.
     */
    private final MutableLiveData<BaseData<List<StoreResourceType>>> modulesLiveData = new MutableLiveData<>();
    private final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger("Store2Manager", FotorLoggerFactory.LoggerType.CONSOLE);
    private PluginService pluginService;


    /**
     * 私有化单例
     */
    private Store2Manager() {
    }

    /**
     * @return 单例
     */
    public static Store2Manager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the installed version of the pack from PluginService; isPackUnlocked and
     * isPackAvailable treat 0 or less as not installed.
     */
    private int countPacks(long packID) {
        return getPluginService().getPackVersion(packID);
    }

    /**
     * Compares state (a version from PaidResourcesList or the caller) with count (the installed
     * version). It returns -1 when uninitialized or when state is not higher, 1 when
     * needsForceUpdate holds, and 0 otherwise. Example: count 2, state 3 and needsForceUpdate true
     * gives 1; state 2 gives -1.
     */
    private int checkPackState(long packID, int count, int state) {
        if (!isInitialized()) {
            return -1;
        }

        boolean hasResource = PaidResourcesList.getInstance().needsForceUpdate(packID);
        if (state > count) {
            if (hasResource) {
                return 1;
            }
            return 0;
        }
        return -1;
    }

    /**
     * 读取本地资源列表，用于兜底处理
     */
    private void loadPackagedData() {
        // Last step of the fallback chain, reached from initialize when no cache file exists and
        // from LoadCacheTask when the cache cannot be parsed.
        new LoadPackagedTask().execute();
    }

    /**
     * 对应老代码的是否为pro资源，不是说是不是pro用户
     *
     * @param packID packId
     * @return 是否为付费资源
     */
    public boolean isPackEnabled(long packID) {
        // Needs both a PaidResourcesList entry and a non-null store resource; both
        // getStoreResource calls read the same PaidResourcesList entry.
        if (PaidResourcesList.getInstance().hasResource(packID) && getStoreResource(packID) != null) {
            return getStoreResource(packID).enable;
        }
        return false;
    }

    public boolean isPackUnlocked(long packID) {
        int count = countPacks(packID);
        int state = PaidResourcesList.getInstance().getVersionCode(packID);
        if (count > 0) {
            // Only result 1 counts, so the pack must be installed, have a higher listed version,
            // and need a forced update.
            return checkPackState(packID, count, state) == 1;
        }
        return false;
    }

    /**
     * 是否可用
     *
     * @param packID  packId
     * @param version 版本
     * @return 是否可用
     */
    public boolean isPackAvailable(long packID, int version) {
        int count = countPacks(packID);
        // A negative version means the listed one is used; e.g. version -1 with listed code 4
        // gives state 4.
        int state = version < 0 ? PaidResourcesList.getInstance().getVersionCode(packID) : version;
        if (count > 0) {
            // Accepts 0 or 1, so unlike isPackUnlocked it does not need needsForceUpdate; e.g.
            // installed 3 with state 4 is available, while state 3 is not.
            return checkPackState(packID, count, state) > -1;
        }
        return false;
    }

    public void installPack(FeatureInternalPack pack) {
        // Adds the pack to PluginService before the next line; that line casts the application
        // context to xa2, which throws ClassCastException for any other application type.
        getPluginService().addPack(pack);
        ((xa2) ToastUtils2.context.getApplicationContext()).w().a(pack.getPackID());
    }

    public Store2InitResource getStoreResource(long packID) {
        return PaidResourcesList.getInstance().getResource(packID);
    }

    public List<FeatureInternalPack> getPacksByType(int pluginType) {
        List<FeatureInternalPack> packs;
        // Type 10 is the merged collage entry from getPackTypeItems; poster packs are appended to
        // the list returned for the classic type.
        if (pluginType == 10) { // 拼贴的整合
            packs = getPluginService().getInstalledPacks(PluginType.COLLAGE_TMP_CLASSIC);
            packs.addAll(getPluginService().getInstalledPacks(PluginType.COLLAGE_TMP_POSTER));
        } else {
            packs = getPluginService().getInstalledPacks(PluginType.getTypeFromIntValue(pluginType));
        }
        // the packs installed from the store, as getPackTypeItems counts them: the app's own stay
        packs.removeIf(pack -> !(pack instanceof FeatureDownloadedPack));
        // Only FeatureDownloadedPack instances remain in the returned list.
        return packs;
    }


    /**
     * 商城模块化，新增拼贴入口，classic和poster整合为一个
     */
    public List<PackageTypeItem> getPackTypeItems() {
        HashSet<PluginType> typeSets = getPluginService().getPluginTypes();
        // 强制去掉COLLAGE_BACKGROUND
        typeSets.remove(PluginType.COLLAGE_BACKGROUND);

        List<PackageTypeItem> items = new ArrayList<>(typeSets.size());
        PluginType tmpPoster = PluginType.COLLAGE_TMP_POSTER;
        // Classic and poster collages are folded into one entry with type 10 and order 3.
        // getPacksByType maps 10 back to both, so the two values must stay in step.
        if (typeSets.contains(tmpPoster) || typeSets.contains(PluginType.COLLAGE_TMP_CLASSIC)) {
            typeSets.remove(PluginType.COLLAGE_TMP_CLASSIC); // 拼贴的整合，不需要加入了
            typeSets.remove(tmpPoster);
            items.add(new PackageTypeItem(R.string.fotor_store_title_collages, R.drawable.local_package_type_cover_collages, 10, 3));
        }
        // 获取name和图标
        SparseArray<String> typeNameArray = new SparseArray<>();
        // A type missing from this map yields "null" inside the resource names built below,
        // because string concatenation prints a null lookup that way.
        typeNameArray.put(PluginType.FX_EFFECT.getTypeIntValue(), "fx_effects");
        typeNameArray.put(PluginType.BORDER.getTypeIntValue(), "border");
        typeNameArray.put(PluginType.STICKER.getTypeIntValue(), "stickers");
        typeNameArray.put(PluginType.FONTS.getTypeIntValue(), "text");
        typeNameArray.put(PluginType.MOSAIC.getTypeIntValue(), "pixelate");
        typeNameArray.put(PluginType.BACKGROUND.getTypeIntValue(), "background");
        // Sort keys for the entries; a type not listed here gets 0 from the default passed to
        // order.get.
        SparseIntArray order = new SparseIntArray();

        order.put(PluginType.FX_EFFECT.getTypeIntValue(), 1);
        order.put(PluginType.BORDER.getTypeIntValue(), 5);
        order.put(PluginType.STICKER.getTypeIntValue(), 2);
        order.put(PluginType.FONTS.getTypeIntValue(), 4);
        order.put(PluginType.MOSAIC.getTypeIntValue(), 6);
        order.put(PluginType.BACKGROUND.getTypeIntValue(), 7);

        int stringID;
        int coverID;
        for (PluginType typeSet : typeSets) {
            // Resource IDs are resolved by name at runtime; e.g. STICKER builds
            // fotor_feature_stickers and local_package_type_cover_stickers.
            stringID = FotorResUtils.getStringId(ToastUtils2.context, "fotor_feature_" + typeNameArray.get(typeSet.getTypeIntValue()));
            coverID = FotorResUtils.getDrawableId(ToastUtils2.context, "local_package_type_cover_" + typeNameArray.get(typeSet.getTypeIntValue()));
            items.add(new PackageTypeItem(stringID, coverID, typeSet.getTypeIntValue(), order.get(typeSet.getTypeIntValue(), 0)));
        }
        Collections.sort(items);
        return items;
    }

    public LiveData<BaseData<List<StoreResourceType>>> getModulesLiveData() {
        return modulesLiveData;
    }

    /**
     * 懒加载 PluginService
     *
     * @return PluginService
     */
    public PluginService getPluginService() {
        // Lazy lookup; applyInitResp also replaces this reference after each successful init.
        if (this.pluginService == null) {
            this.pluginService = (PluginService) ServiceLocator.getInstance().getService(PluginService.class);
        }
        return this.pluginService;
    }

    /**
     * 找推荐
     */
    public Store2RecommendData getBuiltInResources() {
        if (isInitialized()) {
            return initData.builtInResources;
        }
        return null;
    }

    public List<StoreResourceType> getModules() {
        // Callers must check isInitialized first, since initData is null until a response has been
        // applied.
        return initData.modules;
    }

    public void fetchDetail(Context context, String id, ApiRequests.ResponseCallback<Store2DetailResp> callback) {
        StoreApi.fetchResourceDetail(context, id, callback);
    }

    void fetchPackList(Context context, String type, String typeID, int page, ApiRequests.ResponseCallback<Store2ListResp> responseCallback) {
        StoreApi.fetchResourceList(context, type, typeID, page, responseCallback);
    }


    /**
     * 初始化商城数据，失败时读取缓存或项目自带商城源
     */
    public void initialize(Context context) {
        // Skips work when data is applied or a request is outstanding, so repeated calls do not
        // start parallel requests.
        if (isInitialized() || loading) {
            return;
        }
        // ServiceLocator is set up before any PluginService lookup in the code that follows.
        ServiceLocator.getInstance().init(context);
        loading = true;
        PaidResourcesList.getInstance().loadBundlePacks(context);
        // When v() on the application object returns true, the request is skipped and the same
        // fallback as onFailure runs, reporting code 999.
        if (((xa2) context.getApplicationContext()).v()) {
            loading = false;
            // Observers see the failure first; if the cache or asset loads later, applyInitResp
            // posts the module list over it.
            modulesLiveData.setValue(new BaseData<List<StoreResourceType>>(2, "999", ""));
            logger.info("商城初始化接口请求失败 code = 999");
            // Must match the file name that SaveCacheTask writes.
            File cacheFile = new File(ToastUtils2.context.getCacheDir(), "store_init");
            if (cacheFile.exists()) {
                new LoadCacheTask().execute(cacheFile);
            } else {
                loadPackagedData();
            }
            return;
        }
        StoreApi.fetchInit(context, new ApiRequests.ResponseCallback<Store2InitResp>() {

            @Override
            public void onSuccessed(Store2InitResp response) {
                // loading is cleared before validation, so an incomplete response leaves initData
                // null and posts nothing, and a later initialize call retries.
                loading = false;
                if (response != null
                        && response.data != null
                        && response.data.modules != null
                        && response.data.resources != null) {
                    // Only a network response reaches updateResourceManager; cache and asset loads
                    // stop at applyInitResp.
                    applyInitResp(response, true, "接口");
                    updateResourceManager(response);
                }
            }

            @Override
            public void onFailure(String code) {
                loading = false;
                modulesLiveData.setValue(new BaseData<List<StoreResourceType>>(2, code, ""));
                logger.info("商城初始化接口请求失败 code = " + code);
                File cacheFile = new File(ToastUtils2.context.getCacheDir(), "store_init");
                if (cacheFile.exists()) {
                    new LoadCacheTask().execute(cacheFile);
                } else {
                    loadPackagedData();
                }
            }
        });
    }

    private void applyInitResp(Store2InitResp response, boolean isFetchFromNetwork, String from) {
        // Setting initData first makes isInitialized true before observers react to the module
        // list posted next.
        this.initData = response.data;
        modulesLiveData.setValue(new BaseData<>(initData.modules));
        PaidResourcesList.getInstance().addResources(response.data.resources);
        logger.info("商城初始化成功：" + from);
        // Only network data is written back, so a cache or asset load never rewrites the cache
        // file.
        if (isFetchFromNetwork) {
            new SaveCacheTask(logger).execute(response);
        }
        pluginService = (PluginService) ServiceLocator.getInstance().getService(PluginService.class);
    }

    private void updateResourceManager(Store2InitResp response) {
        Store2InitData data = response.data;
        // The order is sync, update, then save. Any exception is passed to CrashReport.postCatchedException and swallowed, so
        // initialization still counts as done.
        try {
            LocalResManager.getInstance().syncResources(data.resources, false);
            LocalResManager.getInstance().updateResources(data.resources);
            LocalResManager.getInstance().saveResources();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    public boolean isInitialized() {
        return this.initData != null;
    }

    /**
     * @param packBean 列表对象
     * @return 是否已经拥有
     */
    public boolean isPackOwned(Store2ListBean packBean) {
        try {
            // 只要是pro资源都显示已解锁
            if (packBean.isProFeature()) {
                return true;
            }
            // getPackType holds a numeric string; a non-number throws NumberFormatException, which
            // the catch below turns into false.
            PluginType type = PluginType.getTypeFromIntValue(Integer.parseInt(packBean.getPackType()));
            List<FeatureInternalPack> ownedPacks = getPluginService().getInstalledPacks(PluginType.getTypeFromIntValue(type.getTypeIntValue()));
            // This flag must be true together with an installed pack of the same type whose ID
            // matches.
            boolean isPurchased = ((xa2) ToastUtils2.context.getApplicationContext()).w().b(packBean.getPackID());

            for (FeatureInternalPack ownedPack : ownedPacks) {
                if (ownedPack.getPackID() == packBean.getPackId() && isPurchased) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception, including a null packBean, ends in false.
            e.printStackTrace();
        }
        return false;
    }

    public boolean isPurchased(long poid) {
        return ((xa2) ToastUtils2.context.getApplicationContext()).w().c(poid);
    }

    public boolean containsPack(long packId, int packType) {
        PluginType type = PluginType.getTypeFromIntValue(packType);
        List<FeatureInternalPack> featureInternalPacks = getPluginService().getInstalledPacks(type);
        // Linear scan of the installed packs of that type; returns true on the first ID match.
        for (FeatureInternalPack tempPack : featureInternalPacks) {
            if (tempPack.getPackID() == packId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static, so it keeps no reference to the manager and needs only the logger for onPostExecute.
     */
    private static class SaveCacheTask extends FotorAsyncTask<Store2InitResp, Void, Boolean> {
        private final FotorLoggerFactory.Logger logger;

        public SaveCacheTask(FotorLoggerFactory.Logger logger) {
            this.logger = logger;
        }

        @Override
        protected Boolean doInBackground(Store2InitResp... params) {
            if (params == null || params.length < 1) {
                return false;
            }
            Store2InitResp initResp = params[0];
            // Overwrites the same store_init file that initialize and LoadCacheTask read.
            File cacheFile = new File(ToastUtils2.context.getCacheDir(), "store_init");
            String string = GsonProvider.getGson().toJson(initResp);
            FileWriter writer = null;
            try {
                writer = new FileWriter(cacheFile);
                writer.write(string);
                writer.flush();
                // True only once the whole JSON has been written and flushed; closeSilently runs
                // either way.
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeSilently(writer);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            logger.info("持久化商城数据：" + success);
        }
    }

    /**
     * Inner class, so onPostExecute can call applyInitResp and loadPackagedData on the manager.
     */
    private class LoadCacheTask extends FotorAsyncTask<File, Void, Store2InitResp> {

        @Override
        protected Store2InitResp doInBackground(File... params) {
            File cacheFilePath = params[0];
            FileInputStream fis = null;
            ByteArrayOutputStream baos = null;
            Store2InitResp res = null;
            try {
                fis = new FileInputStream(cacheFilePath);
                baos = new ByteArrayOutputStream();
                // Reads in 1 KB chunks until read returns -1; e.g. a 2500-byte file takes reads of
                // 1024, 1024 and 452 bytes.
                byte[] buff = new byte[1024];
                int len;
                while ((len = fis.read(buff)) != -1) {
                    baos.write(buff, 0, len);
                }
                baos.flush();
                final String cache = new String(baos.toString("UTF-8"));
                // A malformed cache throws JsonSyntaxException and is caught, so res stays null
                // and onPostExecute moves on to the asset.
                res = GsonProvider.getGson().fromJson(cache, Store2InitResp.class);
            } catch (IOException | JsonSyntaxException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeSilently(fis);
                IoUtils.closeSilently(baos);
            }
            return res;
        }

        @Override
        protected void onPostExecute(Store2InitResp response) {
            if (response != null) {
                applyInitResp(response, false, "磁盘");
            } else {
                // An unreadable cache is treated like no cache at all.
                loadPackagedData();
            }
        }

        @Override
        protected void onPreExecute() {
            logger.info("从磁盘初始化数据");
        }
    }


    private class LoadPackagedTask extends FotorAsyncTask<Void, Void, Store2InitResp> {

        @Override
        protected Store2InitResp doInBackground(Void... params) {
            try {
                // The asset JSON is turned back into a string so Gson can map it onto
                // Store2InitResp, the type the network request also yields.
                String string = PaidResourcesList.readAssetJson(ToastUtils2.context, "paidResources.json").toString();
                return GsonProvider.getGson().fromJson(string, Store2InitResp.class);
            } catch (IOException | JSONException | NullPointerException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Store2InitResp response) {
            // With null nothing is applied and initData stays null; loading is already false, so a
            // later initialize call starts over.
            if (response != null) {
                applyInitResp(response, false, "工程文件");
            }
        }
    }
}
