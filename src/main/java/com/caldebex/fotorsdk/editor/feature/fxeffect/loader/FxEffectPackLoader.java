/*
 * Builds the FX effect data set from installed plugin packs on a background thread. requestLoad
 * hands the work to the plugin service, and its background step runs initEffects. initEffects
 * reads the installed pack records, lets PluginLoader parse each FX_EFFECT plugin through
 * fillPackInfo, and then builds a favorites pack from stored favorites plus local trial effects.
 * All results go into one EffectDataWrapper, whose effectInfos and effectPackMap are keyed by
 * effect id, and that wrapper is handed to the callback after loading. The callback must be set
 * before the background step runs, or no data is built.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect.loader;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.db.entity.FxEffectFavorite;
import com.caldebex.fotorsdk.editor.feature.entity.EffectPackInfo;
import com.caldebex.fotorsdk.editor.feature.entity.EffectPackType;
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectDataWrapper;
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectPackDao;
import com.caldebex.fotorsdk.editor.feature.fxeffect.utils.EffectInfoComparator;
import com.caldebex.fotorsdk.editor.trail.entity.TrailEffectHolder;
import com.caldebex.fotorsdk.editor.trail.operators.TrailEffectOperator;
import com.caldebex.fotorsdk.entity.EffectConfig;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.plugins.FeatureInternalPack;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.services.AsyncLoader;
import com.caldebex.fotorsdk.services.PluginLoader;
import com.caldebex.fotorsdk.services.PluginService;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FxEffectPackLoader {
    private static final FotorLoggerFactory.Logger LOGGER =
            FotorLoggerFactory.createLogger(FxEffectPackLoader.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    private Context context;
    private PluginService pluginService;

    private EffectDataWrapper manager;

    private int packCount;
    /**
     * Installed pack records keyed by pack id, reloaded on every initEffects; fillPackInfo skips
     * any plugin whose id is absent here.
     */
    private Map<Long, EffectPackInfo> packInfoMap;

    private LoadCallback callback;

    public FxEffectPackLoader(Context context, PluginService pluginService) {
        this.context = context;
        this.pluginService = pluginService;
    }

    /**
     * Fills packInfo from the plugin's config and adds it to packs only when two things hold: the
     * plugin's feature pack is recorded as installed, and its config lists at least one effect
     * class. pluginHost is cast to AssetSource, so it must be one. Each effect whose algorithm
     * file opens is parsed and registered in the shared maps by effect id; a duplicate id
     * overwrites the earlier entry.
     */
    private void fillPackInfo(PluginHost pluginHost, List<EffectPackInfo> packs, EffectPackInfo packInfo, EffectConfig effectConfig) {
        PackDataSource.AssetSource source = (PackDataSource.AssetSource) pluginHost;
        FeatureInternalPack featurePack = source.getFeaturePack();
        if (featurePack == null) return;
        EffectPackInfo pack = packInfoMap.get(featurePack.getPackID());
        if (pack == null) {
            // 没有安装的pack直接返回,不添加到data
            return;
        }
        packInfo.tid = featurePack.getPackID();
        packInfo.type = EffectPackType.NORMAL;
        packInfo.pluginRef = pluginHost;
        packInfo.setRecommendEnable(featurePack.isRecommendEnable());
        packInfo.setRecommendOrder(featurePack.getRecommendOrder());
        packInfo.packName = effectConfig.title;
        packInfo.packageKey = effectConfig.package_key;
        // Visibility comes from the stored install record, not from the plugin config.
        packInfo.isShow = pack.isShow;
        packInfo.packColor = effectConfig.packColor;
        try {
            // A version that does not parse leaves versionCode unchanged, and loading continues.
            packInfo.versionCode = Integer.parseInt(effectConfig.version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        packInfo.packCover = pluginHost.getPack().getPackCover();
        List<EffectConfig.EffectItem> effectItemList = effectConfig.classes;
        if (effectItemList != null && effectItemList.size() != 0) {
            List<EffectInfo> infos = new ArrayList<>();
            for (int i = 0; i < effectConfig.classes.size(); i++) {
                EffectConfig.EffectItem effectItem = effectConfig.classes.get(i);
                InputStream is = source.openStream(effectItem.algorithm_file);
                if (is != null) {
                    EffectInfo info = new EffectInfo();
                    info.parseScript(is);
                    info.setTitle(effectItem.title);
                    // A zero defaultBlend means no override, so the EffectInfo keeps the blend it
                    // parsed.
                    if (effectItem.defaultBlend != 0) {
                        info.setDefaultBlend(effectItem.defaultBlend);
                    }
                    info.parseAlgoInfo(effectItem.algorithm_file);
                    info.setPackId(packInfo.tid);
                    info.setCover(packInfo.packCover);
                    infos.add(info);

                    // The same EffectInfo object sits in this pack's list and in the global map,
                    // so later flag changes made through the map (favorites) show in the pack too.
                    manager.effectInfos.put(info.getId(), info);
                    manager.effectPackMap.put(info.getId(), packInfo);
                }
            }
            // The pack is still added when no algorithm stream opened, leaving it with an empty
            // effect list.
            packInfo.fxEffectInfos = infos;
            packs.add(packInfo);
        }
    }

    /**
     * Order matters: packInfoMap must be filled before loadPackList because fillPackInfo reads it.
     * The favorites pack must come last because it looks up effects that pack loading put in
     * manager.effectInfos.
     */
    private void initEffects() {
        packInfoMap = EffectPackDao.queryAllPacks(context);
        manager = new EffectDataWrapper();
        // packCount reads 0 while the pack list is being built.
        packCount = 0;
        List<EffectPackInfo> packList = loadPackList();
        packCount = packList.size();
        manager.effectPacks.addAll(packList);

        // favorites
        manager.favoritePack = createFavoritePack();
    }

    /**
     * Each stored favorite is matched to a loaded effect by id. The shared EffectInfo is flagged
     * as a favorite, and a copy carrying the stored order and the favorite-list type goes into
     * result and into the returned array keyed by id. Favorites whose effect is no longer loaded
     * are deleted from storage. A null or empty list yields an empty array.
     */
    private SparseArray<EffectInfo> loadFavorites(List<EffectInfo> result) {
        SparseArray<EffectInfo> out = new SparseArray<>();
        List<FxEffectFavorite> list = FxEffectFavorite.getAllFavorites(context);

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                FxEffectFavorite favorite = list.get(i);

                EffectInfo info = manager.effectInfos.get(favorite.getFxID());
                if (info != null) {
                    info.setFavorite(true);

                    EffectInfo item = new EffectInfo(info);
                    item.setFxOrder(favorite.getFxOrder());
                    item.setEffectListType(EffectInfo.EffectListType.TYPE_FAVORITE_LIST);

                    // Relies on every id in effectInfos also having an entry in effectPackMap,
                    // which fillPackInfo writes alongside.
                    item.setPackId(manager.effectPackMap.get(item.getId()).pluginRef.getPackId());

                    result.add(item);
                    out.put(item.getId(), item);
                } else {
                    FxEffectFavorite.delete(context, favorite.getFxID());
                }
            }
        }
        return out;
    }

    /**
     * Adds locally cached trial effects to the favorites list, skipping ids already added from
     * stored favorites so that each effect appears once. The favorites pack's pluginRef is pointed
     * at the trial source. Each added trial effect replaces any same-id entry in effectInfos and
     * maps to the favorites pack. A null holder adds nothing.
     */
    private void loadTrailEffects(SparseArray<EffectInfo> downloaded, EffectPackInfo packInfo, List<EffectInfo> result) {
        TrailEffectHolder holder = new TrailEffectOperator(context).loadLocalTrails();
        if (holder != null) {
            packInfo.pluginRef = (PackDataSource.LocalSource) holder.getPluginRef();

            for (EffectInfo effect : holder.getEffects()) {
                final int id = effect.getId();
                if (downloaded.get(id) == null) {
                    // 更新pack的信息
                    EffectInfo global = manager.effectInfos.get(id);
                    if (global != null) {
                        global.setFavorite(true);
                    }

                    effect.setEffectSource(EffectInfo.EffectSource.FROM_TRAIL);
                    effect.setEffectListType(EffectInfo.EffectListType.TYPE_FAVORITE_LIST);
                    effect.setFavorite(true);

                    result.add(effect);

                    manager.effectPackMap.put(effect.getId(), packInfo);
                    manager.effectInfos.put(effect.getId(), effect);
                }
            }
        }
    }

    /**
     * Stored favorites are loaded first so the trial step can skip their ids; the combined list is
     * then sorted with EffectInfoComparator.
     */
    private EffectPackInfo createFavoritePack() {
        EffectPackInfo favorite = new EffectPackInfo();
        favorite.type = EffectPackType.FAVORITE;
        favorite.packName = context.getString(R.string.fotor_favorites);

        List<EffectInfo> favoriteEffects = new ArrayList<>();
        // 从数据库中读取收藏数据
        SparseArray<EffectInfo> downloaded = loadFavorites(favoriteEffects);
        // 从缓存文件中加载试用
        loadTrailEffects(downloaded, favorite, favoriteEffects);

        Collections.sort(favoriteEffects, new EffectInfoComparator());
        favorite.fxEffectInfos = favoriteEffects;

        return favorite;
    }

    /**
     * PluginLoader enumerates FX_EFFECT plugins and passes each one to fillPackInfo, which decides
     * whether it joins packs.
     */
    private List<EffectPackInfo> loadPackList() {
        List<EffectPackInfo> packs = new ArrayList<>();
        PluginLoader.loadPlugins(pluginService, PluginType.FX_EFFECT, packs, EffectPackInfo.class,
                EffectConfig.class,
                new PluginLoader.PluginLoadListener<EffectPackInfo, EffectConfig>() {
                    @Override
                    public void onPluginLoaded(PluginHost plugin,
                                  List<EffectPackInfo> list, EffectPackInfo packInfo,
                                  EffectConfig effectConfig) {
                        fillPackInfo(plugin, list, packInfo, effectConfig);
                    }
                });
        return packs;
    }

    public int getPackCount() {
        return packCount;
    }

    /**
     * forceReload is passed straight to the plugin service. When no callback is set, the
     * background step builds nothing, and onPostExecute finds no callback either.
     */
    public void requestLoad(boolean forceReload) {
        pluginService.loadAsync(forceReload, new AsyncLoader<Object>() {

            @Override
            public void onPostExecute(Boolean result, Object data) {
                if (callback != null) callback.onPacksLoaded(manager, result);
            }

            @Override
            public void onPreExecute(Boolean showLoading) {
                // The start event fires only when the service asks to show loading.
                if (callback != null && showLoading) callback.onLoadStart();
            }

            @Override
            public Object doInBackground(Bundle bundle) {
                if (callback == null) return null;
                initEffects();
                return null;
            }
        });
    }

    public void release() {
        pluginService.release();
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    /**
     * onPacksLoaded receives the shared wrapper and the service's result flag.
     */
    public interface LoadCallback {

        void onPacksLoaded(EffectDataWrapper data, boolean loaded);

        void onLoadStart();
    }
}
