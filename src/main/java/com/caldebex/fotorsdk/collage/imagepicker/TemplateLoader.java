/*
 * Loads collage templates from installed classic-collage plugin packs and hands them to a
 * TemplateLoadListener. requestTemplates runs loadClassicCategories and mergeRecommendList on the
 * plugin service's async loader. Each pack becomes a TemplateCategory in loadPack, which parses
 * one JSON Template per listed template file. Recommended categories are moved to the end in
 * recommend order. onCategoryLoadCompleted then flattens every category into TemplateInfo2 items,
 * links each back to its category, gives it a TemplateParam and calls onTemplatesReady. The
 * listener must be set before results arrive, because callbacks are dropped while it is null.
 */
package com.caldebex.fotorsdk.collage.imagepicker;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.collage.entity.Template;
import com.caldebex.fotorsdk.collage.entity.TemplateInfo;
import com.caldebex.fotorsdk.collage.entity.TemplatePackInfo;
import com.caldebex.fotorsdk.collage.entity.ui.TemplateCategory;
import com.caldebex.fotorsdk.collage.entity.ui.TemplateInfo2;
import com.caldebex.fotorsdk.collage.params.TemplateParam;
import com.caldebex.fotorsdk.collage.templatepicker.TemplateCategoryComparator;
import com.caldebex.fotorsdk.entity.BaseResourceInfo;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.services.AsyncLoader;
import com.caldebex.fotorsdk.services.PluginLoader;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.services.ServiceLocator;
import com.caldebex.fotorsdk.store.api.pojo.Store2RecommendData;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;
import com.caldebex.fotorsdk.store.v2.Store2Manager;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;
import com.caldebex.fotorsdk.utils.FotorIOUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 模板加载器
 */
public class TemplateLoader {
    /**
     * Looked up once in the constructor. It stays null if the ServiceLocator lookup throws,
     * because getService swallows the exception.
     */
    protected PluginService pluginService;
    /**
     * Receives results. While it is null, results are still computed but are discarded.
     */
    private TemplateLoadListener listener;

    public TemplateLoader() {
        this.pluginService = getService(PluginService.class);
    }

    /**
     * Used by the plugin callback in loadCategories; it only forwards to loadPack.
     */
    private void addPack(PluginHost pluginHost, List<TemplateCategory> outPacks, TemplateCategory categoryInfo, TemplatePackInfo pack) {
        loadPack(pluginHost, outPacks, categoryInfo, pack);
    }

    /**
     * info.category must already be set and its ref plugin must be a PluginHost, as loadPack sets
     * it. The param gets the FeatureInternalPack from copy() and a new Template object built from the
     * loaded one.
     */
    private TemplateParam buildTemplateParam(TemplateInfo2 info) {
        TemplateCategory templateCategory = info.category;
        TemplateParam param = new TemplateParam();
        PluginHost pluginHost = (PluginHost) templateCategory.getRefPlugin();
        param.setFeaturePack(pluginHost.getFeaturePack().copy());
        param.setTemplate(new Template(info.getTemplate()));
        return param;
    }

    /**
     * Compared in getStoreRecommendList. Overriding it decides whether built-in store items can
     * enter the merge.
     */
    protected String getStoreKey() {
        return PluginTypeUtils.classicCollageTypeId;
    }

    /**
     * Returns the built-in store collage beans. It returns null when there is no store data or
     * when the store key equals the classic collage type id. With the default getStoreKey that
     * second check always matches, so the base class never merges store items.
     */
    private List<Store2ListBean> getStoreRecommendList() {
        Store2RecommendData data = Store2Manager.getInstance().getBuiltInResources();
        if (data == null) {
            return null;
        }
        if (TextUtils.equals(PluginTypeUtils.classicCollageTypeId, getStoreKey())) {
            return null;
        }
        return data.collage;
    }

    /**
     * Returns null instead of throwing when the lookup fails. The unchecked cast assumes the
     * locator returns an instance of tClass.
     */
    private <T> T getService(Class<T> tClass) {
        T service = null;
        try {
            service = (T) ServiceLocator.getInstance().getService((Class) tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return service;
    }

    /**
     * Fills categoryInfo from one plugin pack and appends it to outPacks. pluginHost must also be
     * an AssetSource, because template files are read through openAsset. Each TemplateInfo in the
     * pack yields one TemplateInfo2 whose Template Gson parses from the named asset. All of them
     * carry the pack's package key as their name. The recommend flag and order are copied from the
     * host's feature pack.
     */
    private void loadPack(PluginHost pluginHost, List<TemplateCategory> outPacks, TemplateCategory categoryInfo, TemplatePackInfo pack) {
        PackDataSource.AssetSource pluginAssetLoader = (PackDataSource.AssetSource) pluginHost;
        categoryInfo.setPackType(TemplateCategory.TemplatePackType.NORMAL);
        // buildTemplateParam later casts this ref plugin back to PluginHost to copy its feature
        // pack.
        categoryInfo.setRefPlugin(pluginHost);
        List<TemplateInfo2> totalTemplateList = new ArrayList<>();
        Gson gson = new GsonBuilder().create();
        Template template = null;
        LogUtils.e("load pack:" + pack.getTitle());
        for (TemplateInfo templateInfo : pack.getTemplateInfos()) {
            InputStream inputStream = pluginAssetLoader.openAsset(templateInfo.getTemplate_file());
            LogUtils.d("load file:" + templateInfo.getTemplate_file());
            template = gson.fromJson(new InputStreamReader(inputStream), Template.class);
            FotorIOUtils.closeSilently(inputStream);
            TemplateInfo2 templateInfo2 = new TemplateInfo2();
            templateInfo2.setTemplate(template);
            templateInfo2.setName(pack.getPackage_key());
            totalTemplateList.add(templateInfo2);
        }
        categoryInfo.setPackageKey(pack.getPackage_key());
        categoryInfo.setRecommendEnable(pluginHost.getFeaturePack().isRecommendEnable());
        categoryInfo.setRecommendOrder(pluginHost.getFeaturePack().getRecommendOrder());
        categoryInfo.setTemplateInfos(totalTemplateList);
        categoryInfo.setName(pack.getTitle());
        outPacks.add(categoryInfo);
    }

    /**
     * Moves every recommended entry out of categoryInfos, changing the caller's list through the
     * iterator. Returns the remaining entries followed by the recommended ones, sorted by
     * ascending recommend order. Store beans join the recommended group only when their pack ID is
     * not among the input pack IDs, removed ones included. Example: A (recommended, order 2), B
     * (not), C (recommended, order 1) leaves categoryInfos as [B] and returns [B, C, A].
     */
    protected <T extends BaseResourceInfo> List<T> mergeRecommendList(List<? extends BaseResourceInfo> categoryInfos) {
        List<BaseResourceInfo> recommendList = new ArrayList<>();
        Iterator<? extends BaseResourceInfo> iterator = categoryInfos.iterator();
        Set<Object> packageSet = new HashSet<>();
        while (iterator.hasNext()) {
            BaseResourceInfo categoryInfo = iterator.next();
            // Recorded before the recommend check, so a store bean that duplicates any local pack
            // is skipped, whether that pack is recommended or not.
            packageSet.add(categoryInfo.getPackID());
            if (categoryInfo.isRecommendEnable()) {
                recommendList.add(categoryInfo);
                iterator.remove();
            }
        }
        // Copied after the removals, so it holds only the non-recommended entries in their
        // original order.
        List<BaseResourceInfo> totalList = new ArrayList<>(categoryInfos);
        List<Store2ListBean> storeRecommendList = getStoreRecommendList();
        if (storeRecommendList != null && !storeRecommendList.isEmpty()) {
            for (Store2ListBean store2ListBean : storeRecommendList) {
                if (!packageSet.contains(store2ListBean.getPackID())) {
                    recommendList.add(store2ListBean);
                }
            }
        }
        if (!recommendList.isEmpty()) {
            //对推荐列表按照推荐值进行排序，升序排列
            Collections.sort(recommendList, new Comparator<BaseResourceInfo>() {
                @Override
                public int compare(BaseResourceInfo lhs, BaseResourceInfo rhs) {
                    return Integer.compare(lhs.getRecommendOrder(), rhs.getRecommendOrder());
                }
            });
            totalList.addAll(recommendList);
        }
        return (List<T>) totalList;
    }

    /**
     * Asks PluginLoader to load every plugin of the type. Each pack reported to the callback
     * becomes one TemplateCategory added to packs. The returned list holds whatever the callback
     * has added by the time loadPlugins returns.
     */
    protected List<TemplateCategory> loadCategories(PluginType type) {
        List<TemplateCategory> packs = new ArrayList<>();
        PluginLoader.loadPlugins(pluginService, type, packs, TemplateCategory.class, TemplatePackInfo.class, new PluginLoader.PluginLoadListener<TemplateCategory, TemplatePackInfo>() {
            @Override
            public void onPluginLoaded(PluginHost pluginHost, List<TemplateCategory> packs, TemplateCategory categoryInfo, TemplatePackInfo pack) {
                addPack(pluginHost, packs, categoryInfo, pack);
            }
        });
        return packs;
    }

    /** The categories of every installed pack of the given plugin type (their templates parsed). */
    public List<TemplateCategory> loadPluginCategories(PluginType type) {
        return loadCategories(type);
    }

    /**
     * Appends to outCategories without clearing it. The loaded list is first ordered by a
     * TemplateCategoryComparator built with the given package key.
     */
    public void loadClassicCategories(List<TemplateCategory> outCategories) {
        List<TemplateCategory> categoryList = loadCategories(PluginType.COLLAGE_TMP_CLASSIC);
        Collections.sort(categoryList, new TemplateCategoryComparator("com.caldebex.photosdk.collage.template.1"));
        outCategories.addAll(categoryList);
    }

    /**
     * Flattens every template of every category into one list, in category order. A null argument
     * yields an empty list; the listener is still called.
     */
    public void onCategoryLoadCompleted(List<TemplateCategory> categoryDatas) {
        LogUtils.d("onCategoryLoadCompleted mCategoryDatas:" + categoryDatas);
        List<TemplateInfo2> templateInfo2s = new ArrayList<>();
        if (categoryDatas != null) {
            for (TemplateCategory category : categoryDatas) {
                for (TemplateInfo2 info : category.getTemplateInfos()) {
                    // Must come before buildTemplateParam, which reads info.category to find the
                    // plugin host.
                    info.category = category;
                    info.param = buildTemplateParam(info);
                    templateInfo2s.add(info);
                }
            }
        }
        if (listener != null) {
            listener.onTemplatesReady(templateInfo2s);
        }
    }

    public void setListener(TemplateLoadListener listener) {
        this.listener = listener;
    }

    /**
     * disableRequestStore is passed unchanged to the plugin service. Categories are loaded and
     * merged in doInBackground. onPostExecute keeps only the TemplateCategory entries and passes
     * them to onCategoryLoadCompleted.
     */
    protected void requestTemplates(boolean disableRequestStore) {
        pluginService.loadAsync(disableRequestStore, new AsyncLoader<List<BaseResourceInfo>>() {
            @Override
            public void onPreExecute(Boolean taskResult) {
                // onLoadFinished is reported from this callback, separately from onTemplatesReady,
                // which onPostExecute triggers.
                if (listener != null) {
                    listener.onLoadFinished();
                }
            }

            @Override
            public List<BaseResourceInfo> doInBackground(Bundle params) {
                List<TemplateCategory> categoryInfos = new ArrayList<>();
                loadClassicCategories(categoryInfos);
                return mergeRecommendList(categoryInfos);
            }

            @Override
            public void onPostExecute(Boolean successful, List<BaseResourceInfo> list) {
                // A null result is treated as empty, so the listener still receives a list.
                if (list == null) {
                    list = new ArrayList<>();
                }
                List<TemplateCategory> categoryDatas = new ArrayList<>();
                for (BaseResourceInfo baseResourceInfo : list) {
                    // Merged entries of any other BaseResourceInfo type are dropped here. Store
                    // beans therefore reach the listener only if they are TemplateCategory
                    // instances.
                    if (baseResourceInfo instanceof TemplateCategory) {
                        categoryDatas.add((TemplateCategory) baseResourceInfo);
                    }
                }
                onCategoryLoadCompleted(categoryDatas);
            }
        });
    }

    /**
     * Callback contract for requestTemplates. Both methods are invoked only while a listener is
     * set.
     */
    public interface TemplateLoadListener {
        void onTemplatesReady(List<TemplateInfo2> mTemplates);

        void onLoadFinished();
    }

}
