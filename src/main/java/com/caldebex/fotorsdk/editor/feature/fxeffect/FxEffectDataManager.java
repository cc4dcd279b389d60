/*
 * Keeps the loaded effect packs, effects, UI entries and favorites in one shared instance, and
 * works out what the effect screens show. applyData must run first: it takes the maps and lists
 * from an EffectDataWrapper, rebuilds the flat effect and UI lists, snapshots the favorites, and
 * calls refreshCategories. refreshCategories flags updatable packs, groups UI entries by category,
 * and rebuilds the loader's category list with the synthetic "all" (-976) and "favorite" (-975)
 * entries. Favorite add, remove and reorder calls write to FxEffectFavorite or TrailEffectDao,
 * then change the in-memory favoriteEffects list. Registered listeners are called in step with
 * these changes.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect;

import android.content.Context;
import android.content.res.Resources;
import android.util.ArrayMap;
import android.util.Log;
import android.util.SparseArray;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.editor.EffectListChangeReceiver;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.db.EffectUiColumn;
import com.caldebex.fotorsdk.editor.db.entity.FxEffectFavorite;
import com.caldebex.fotorsdk.editor.feature.entity.EffectAllUIInfo;
import com.caldebex.fotorsdk.editor.feature.entity.EffectCategoryInfo;
import com.caldebex.fotorsdk.editor.feature.entity.EffectPackInfo;
import com.caldebex.fotorsdk.editor.trail.db.TrailEffectDao;
import com.caldebex.fotorsdk.editor.utils.EffectDiffLoader;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.store.v2.Store2Manager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FxEffectDataManager {
    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(FxEffectDataManager.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    private static FxEffectDataManager sInstance;
    private final List<FxEffectListener> listeners;
    private final Context context;
    /**
     * Read only by isIncludedCategory, so these categories are skipped only when picking category
     * covers, not when grouping.
     */
    int[] excludedCategoryIds = new int[]{1, 17, 19, 20};
    /**
     * Int-keyed packs from the wrapper, null until applyData; refreshCategories looks a pack up
     * here by the effect's id.
     */
    private SparseArray<EffectPackInfo> packsById;
    private List<EffectPackInfo> packInfos;
    /**
     * Loaded effects by id, taken from the wrapper; null until applyData, which getEffectById
     * checks for.
     */
    private SparseArray<EffectInfo> effectsById;
    /**
     * The favorite pack's own fxEffectInfos list, assigned by reference. Newest favorites sit at
     * index 0 with the lowest fxOrder.
     */
    private List<EffectInfo> favoriteEffects;
    private Map<Long, CharSequence> packNames;
    /**
     * Flattened effects of every pack, cleared and refilled on each applyData.
     */
    private final List<EffectInfo> allEffects;
    /**
     * Keyed by the long pack id and filled in applyData without clearing, so packs from earlier
     * loads stay unless a new pack has the same id.
     */
    private final ArrayMap<Long, EffectPackInfo> packsByPackId;
    /**
     * Rows read from EffectUiColumn, cleared and refilled in applyData; getAllUiEffects hands out
     * this same list.
     */
    private final List<EffectAllUIInfo> uiEffects;
    /**
     * Filled from uiEffects in applyData and by putUiEffect, never cleared; installed entries in
     * categories are taken from here.
     */
    private final SparseArray<EffectAllUIInfo> uiEffectsById;
    /**
     * Favorites as they were at the last applyData; saveFavoriteOrder compares against this by
     * reference.
     */
    private List<ExpandData> originalEffects;
    /**
     * Used only by the log line in swapFavoriteOrder.
     */
    private static final String TAG = "k";
    /**
     * Category id to its UI entries, rebuilt by refreshCategories; an entry appears once for each
     * category it belongs to.
     */
    private final SparseArray<List<EffectAllUIInfo>> categoryEffects;

    // packs、分类都要筛选。
    private void refreshCategories(boolean includeFavorites) {
        // Start empty on each refresh so categories whose effects are gone no longer appear.
        categoryEffects.clear();
        SparseArray<EffectCategoryInfo> categoryInfos = EffectCategoryLoader.getInstance().getCategoryInfos();
        List<Integer> catIds = new ArrayList<>();
        Set<Long> packIds = new HashSet<>();

        /**
         * To accommodate "needUpdate" flags for specific packs.
         */
        for (int i = 0; i < allEffects.size(); i++) {
            EffectInfo effectInfo = allEffects.get(i);
            int id = effectInfo.getId();
            EffectPackInfo effectPackInfo = packsById.get(id);
            if (effectPackInfo == null || !effectPackInfo.isShow) {
                continue;
            }

            List<Integer> categories = EffectCategoryLoader.getInstance().effectCategoryIds.get(id);
            if (categories != null && PreferenceUtils.isFontPackEnabled(context, effectPackInfo.tid)) {
                if (includeFavorites) {
                    catIds.addAll(categories);
                } else {
                    for (Integer categoryId : categories) {
                        EffectCategoryInfo category = categoryInfos.get(categoryId);
                        if (category == null || !category.showDot) {
                            continue;
                        }
                        catIds.add(categoryId);
                    }
                }
            }

            EffectAllUIInfo uiInfo = uiEffectsById.get(id);
            if (uiInfo == null) {
                LogUtils.d("id 为 " + id + "的特效包不存在？ name=" + effectInfo.getTitle());
            }

            // The store is asked with the pack id and the version code PaidResourcesList holds for
            // it; when it reports the pack available, the pack id is collected and the UI entry
            // flagged.
            int versionCode = PaidResourcesList.getInstance().getVersionCode(effectInfo.getPackID());
            if (Store2Manager.getInstance().isPackAvailable(effectInfo.getPackID(), versionCode)) {
                packIds.add(effectPackInfo.getPackID());
                if (uiEffectsById.get(id) != null) {
                    uiEffectsById.get(id).needUpdate = true;
                }
            } else {
                // 即使不更新此pack，mark flag也不变。
                if (uiEffectsById.get(id) != null && uiEffectsById.get(id).needUpdate) {
                    uiEffectsById.get(id).needUpdate = true;
                }
            }
        }

        // All collected pack ids are passed in one call after the loop, so the column table is
        // updated once per refresh.
        EffectUiColumn.markNeedUpdate(packIds);
        // Second pass over every UI entry, whatever its pack's visibility, to fill categoryEffects
        // and link each entry to its loaded effect.
        for (EffectAllUIInfo uiInfo : uiEffects) {
            List<Integer> categories = EffectCategoryLoader.getInstance().effectCategoryIds.get(uiInfo.id);
            // 一个特效可能属于多个类别。
            if (categories != null) {
                for (Integer category : categories) {
                    List<EffectAllUIInfo> uiList = categoryEffects.get(category);
                    if (uiList == null) {
                        uiList = new ArrayList<>();
                        categoryEffects.put(category, uiList);
                    }
                    // Uninstalled entries go in as they are. Installed ones are swapped for the
                    // entry stored in uiEffectsById under the same id, with its effectInfo
                    // refreshed from effectsById. Installed ids with no stored entry are left out.
                    if (!uiInfo.isInstalled) {
                        uiList.add(uiInfo);
                    } else {
                        EffectAllUIInfo realInfo = uiEffectsById.get(uiInfo.id);
                        if (realInfo != null) {
                            if (effectsById.get(uiInfo.id) != null) {
                                realInfo.effectInfo = effectsById.get(uiInfo.id);
                            }

                            uiList.add(realInfo);
                        }
                    }
                }
            }

            // When the effect is loaded, the UI row's defaultBlend is pushed into it. Otherwise an
            // entry that already has an effectInfo reloads its script from the cache, e.g. id 42
            // reads "<cache dir>/42.algorithm". A missing file only prints a stack trace.
            EffectInfo effectInfo = effectsById.get(uiInfo.getId());
            if (effectInfo != null) {
                effectInfo.setDefaultBlend(uiInfo.defaultBlend);
                uiInfo.effectInfo = effectInfo;
            } else {
                if (uiInfo.effectInfo == null) {
                    continue;
                }

                String paramFilePath = EffectDiffLoader.getCacheDirectory() + File.separator + uiInfo.getId() + ".algorithm";
                File paramFile = new File(paramFilePath);

                try {
                    uiInfo.effectInfo.parseScript(new FileInputStream(paramFile));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        // Refilled with each category that got at least one UI entry and is known to
        // categoryInfos, each unchecked.
        List<EffectCategoryInfo> categoryInfoList = EffectCategoryLoader.getInstance().getCategoryList();
        categoryInfoList.clear();

        for (int i = 0; i < categoryEffects.size(); i++) {
            int catId = categoryEffects.keyAt(i);
            if (categoryInfos.indexOfKey(catId) >= 0) {
                EffectCategoryInfo categoryInfo = categoryInfos.get(catId);
                categoryInfo.checked = false;
                categoryInfoList.add(categoryInfo);
            }
        }

        // Order follows the loader's categoryIds; an id not in that list gets index -1 and sorts
        // ahead of all listed ones.
        Collections.sort(categoryInfoList, FxEffectDataManager::compareCategories);

        // add 'all' and 'favorite'.
        Resources resources = context.getResources();

        // Stays -1 when no category has id 1, so position + 1 is 0 and both synthetic entries go
        // to the front.
        int position = -1;

        // 'all' and 'favorite' are inserted right after the category with id 1, or at the front.
        for (int i = 0; i < categoryInfoList.size(); i++) {
            EffectCategoryInfo categoryInfo = categoryInfoList.get(i);
            if (categoryInfo.id == 1) {
                position = i;
                break;
            }
        }

        EffectCategoryInfo effectCategoryInfo = new EffectCategoryInfo(-976, resources.getString(R.string.fotor_fx_effect_category_all));
        EffectCategoryInfo favoriteCategoryInfo = new EffectCategoryInfo(-975, resources.getString(R.string.fotor_fx_effect_category_favorite));

        // Only "all" may start checked, and only when the refresh was asked to include favorites.
        effectCategoryInfo.checked = includeFavorites;

        // Both insert at the same index and "all" goes in second, so the order ends as [...,
        // category 1, all, favorite, ...].
        categoryInfoList.add(position + 1, favoriteCategoryInfo);
        categoryInfoList.add(position + 1, effectCategoryInfo);
    }

    // Used as the comparator when sorting categories.
    public static int compareCategories(EffectCategoryInfo category1, EffectCategoryInfo category2) {
        // Used as a method reference by refreshCategories.
        return compareByCategoryOrder(category1, category2);
    }

    // Orders categories by their position in the loader's category id list.
    private static int compareByCategoryOrder(EffectCategoryInfo c1, EffectCategoryInfo c2) {
        // indexOf is a linear scan per comparison; two categories missing from the list both get
        // -1 and compare equal.
        return Integer.compare(EffectCategoryLoader.getInstance().categoryIds.indexOf(c1.id),
                EffectCategoryLoader.getInstance().categoryIds.indexOf(c2.id));
    }

    /**
     * Callbacks run in turn, on the calling thread, by the notify methods. onCategoriesChanged
     * gets true after addFavorite and false after removeFavorite, each only when the caller passes
     * notify. onVisibleEffectsChanged gets the ids of effects in shown packs.
     */
    public interface FxEffectListener {
        void onPacksLoaded();
        void onPackShowChanged(EffectPackInfo effectPackInfo, boolean isShown);
        void onCategoriesChanged(boolean includeFavorites);
        void onVisibleEffectsChanged(List<Integer> effectIds);
    }

    /**
     * Only the collections are created here; packsById, packInfos, effectsById and favoriteEffects
     * stay null until applyData, so most getters and favorite methods need it to have run.
     */
    public FxEffectDataManager(Context context) {
        this.context = context;

        listeners = new ArrayList<>();
        categoryEffects = new SparseArray<>();

        allEffects = new ArrayList<>();
        packsByPackId = new ArrayMap<>();
        uiEffects = new ArrayList<>();
        uiEffectsById = new SparseArray<>();
    }

    /**
     * Builds the favorite row from the effect's id, its title (used for both name fields), the
     * FX_EFFECT plugin type and its fxOrder.
     */
    private FxEffectFavorite createFavorite(EffectInfo info) {
        FxEffectFavorite favorite = new FxEffectFavorite();
        favorite.setFxID(info.getId());
        favorite.setFxName(info.getTitle());
        favorite.setName(info.getTitle());
        favorite.setType(PluginType.FX_EFFECT.getTypeIntValue());
        // the order for insert into db and update ui.
        favorite.setFxOrder(info.getFxOrder());

        return favorite;
    }

    /**
     * Double-checked locking on the class; only the context of the first call is kept, later
     * contexts are ignored.
     */
    public static FxEffectDataManager getInstance(Context context) {
        if (null == sInstance) {
            synchronized (FxEffectDataManager.class) {
                if (null == sInstance) {
                    sInstance = new FxEffectDataManager(context);
                }
            }
        }

        return sInstance;
    }

    private void notifyPacksLoaded() {
        if (null != listeners) {
            for (FxEffectListener listener : listeners) {
                listener.onPacksLoaded();
            }
        }
    }

    private void notifyPackShowChanged(EffectPackInfo packInfo, boolean isShown) {
        if (null != listeners) {
            for (FxEffectListener listener : listeners) {
                listener.onPackShowChanged(packInfo, isShown);
            }
        }
    }

    /**
     * Passes favorite changes on as onCategoriesChanged: true after an add, false after a remove.
     */
    private void notifyFavoriteChanged(boolean includeFavorites) {
        if (null != listeners) {
            for (FxEffectListener listener : listeners) {
                listener.onCategoriesChanged(includeFavorites);
            }
        }
    }

    // region excludedCategoryIds
    private boolean isIncludedCategory(int categoryId) {
        // Linear scan; false only for ids 1, 17, 19 and 20.
        for (int excludedCategoryId : excludedCategoryIds) {
            if (excludedCategoryId == categoryId) {
                return false;
            }
        }

        return true;
    }
    // endregion

    // region listeners
    public void addListener(FxEffectListener listener) {
        // No duplicate check, so a listener added twice is called twice per event.
        listeners.add(listener);
    }

    public void removeListener(FxEffectListener listener) {
        // Removes only the first occurrence of the listener.
        listeners.remove(listener);
    }
    // endregion

    // region favorites
    public boolean removeFavorite(EffectInfo effectInfo, boolean notify) {
        // The trail table is cleared first, then the favorite row is deleted; the delete runs
        // whether or not the trail call changed anything.
        TrailEffectDao trailEffectDao = new TrailEffectDao();
        boolean trailRemoved = trailEffectDao.setFavorite(context, effectInfo.getId(), false);
        if (FxEffectFavorite.delete(context, effectInfo.getId()) || trailRemoved) {
            EffectInfo favoriteEffectInfo = null;
            EffectInfo truthEffectInfo = null;

            // An effect from the favorite list is paired with the loaded effect of the same id.
            // Any other effect is paired with its copy in favoriteEffects.
            if (effectInfo.getEffectListType() == EffectInfo.EffectListType.TYPE_FAVORITE_LIST) {
                for (int i = 0; i < effectsById.size(); i++) {
                    int id = effectsById.keyAt(i);
                    if (effectInfo.getId() == id) {
                        truthEffectInfo = effectsById.valueAt(i);
                        favoriteEffectInfo = effectInfo;
                        break;
                    }
                }
            } else {
                for (EffectInfo info : favoriteEffects) {
                    if (info.getId() == effectInfo.getId()) {
                        truthEffectInfo = effectInfo;
                        favoriteEffectInfo = info;
                        break;
                    }
                }
            }

            // Both copies lose the flag and the favorite copy leaves the list. The method returns
            // false when rows were removed in storage but no in-memory pair was found.
            if (favoriteEffectInfo != null && truthEffectInfo != null) {
                when:
                {
                    effectInfo.setFavorite(false);
                    truthEffectInfo.setFavorite(false);
                    favoriteEffects.remove(favoriteEffectInfo);

                    if (notify) {
                        // notify categories.
                        notifyFavoriteChanged(false);
                    }

                    break when;
                }

                return true;
            }
        }
        return false;
    }

    /**
     * Gives the moved favorite an fxOrder between its new neighbours: first gets next - 1000, last
     * gets previous + 1000, and a middle item gets the midpoint, e.g. neighbours 2000 and 3000
     * give 2500. Needs two or more favorites and returns when data is not in the list (equals
     * match). Trail effects save the order through TrailEffectDao, others through
     * FxEffectFavorite.
     */
    public void updateFavoriteOrder(ExpandData data) {
        if (favoriteEffects.size() > 1) {
            float modifyPositionOrder = 0;
            float otherPositionOrder = 0;

            EffectInfo modifyEffectInfo = null;
            EffectInfo otherEffectInfo;

            int indexOf = favoriteEffects.indexOf(data);
            if (indexOf >= 0) {
                modifyEffectInfo = favoriteEffects.get(indexOf);
            } else {
                return;
            }
            if (indexOf == 0) {
                modifyPositionOrder = favoriteEffects.get(indexOf + 1).getFxOrder() - 1000;
            } else if (indexOf == favoriteEffects.size() - 1) {// 最后一个
                modifyPositionOrder = favoriteEffects.get(indexOf - 1).getFxOrder() + 1000;
            } else {
                // 中间项改变
                otherEffectInfo = favoriteEffects.get(indexOf - 1);
                otherPositionOrder = otherEffectInfo.getFxOrder();
                otherEffectInfo = favoriteEffects.get(indexOf + 1);
                modifyPositionOrder = (otherPositionOrder + otherEffectInfo.getFxOrder()) / 2;
            }

            modifyEffectInfo.setFxOrder(modifyPositionOrder);

            if (FotorLoggerFactory.DEBUG) {
                for (ExpandData expandData : favoriteEffects) {
                    EffectInfo effectInfo = (EffectInfo) expandData;
                    LOGGER.debug("after swap's order is : " + effectInfo.getFxOrder());
                }
            }

            if (modifyEffectInfo.getEffectSource() == EffectInfo.EffectSource.FROM_TRAIL) {
                // 保存
                TrailEffectDao trailEffectDao = new TrailEffectDao();
                trailEffectDao.updateFxOrder(context, modifyEffectInfo.getId(), modifyEffectInfo.getFxOrder());
            } else {
                FxEffectFavorite.updateOrder(context, modifyEffectInfo.getId(), modifyEffectInfo.getFxOrder());
            }
        }

    }

    /**
     * Changes only the id lookup; uiEffects and categoryEffects pick the entry up on the next
     * refreshCategories.
     */
    public void putUiEffect(int effectId, EffectAllUIInfo effectAllUIInfo) {
        uiEffectsById.put(effectId, effectAllUIInfo);
    }

    /**
     * Swaps two favorites in memory only and returns false when either is not found. Positions
     * come from equals, or by id when fromData is an EffectAllUIInfo; toData is then cast too, so
     * both must be of that type. With duplicate ids the last match wins.
     */
    public boolean swapFavoriteOrder(ExpandData fromData, ExpandData toData) {
        int fromPosition = favoriteEffects.indexOf(fromData);

        int toPosition = favoriteEffects.indexOf(toData);

        if (fromData instanceof EffectAllUIInfo) {
            for (int i = 0; i < favoriteEffects.size(); i++) {
                if (favoriteEffects.get(i).getId() == ((EffectAllUIInfo) fromData).getId()) {
                    fromPosition = i;
                }
                if (favoriteEffects.get(i).getId() == ((EffectAllUIInfo) toData).getId()) {
                    toPosition = i;
                }
            }
        }

        Log.d(TAG, "swapFavoriteInfoOrder() called with: fromData = [" + fromData + "], toData = [" + toData + "]" +
                "fromPosition" + fromPosition +
                "toPosition" + toPosition);


        if (fromPosition < 0 || toPosition < 0) {
            return false;
        }

        Collections.swap(favoriteEffects, fromPosition, toPosition);
        return true;


    }

    /**
     * New favorites go to the front with order first - 1000, e.g. a first order of 500 gives -500;
     * an empty list gives 0. An effect already from the favorite list is reused as is. Other
     * effects are copied as an unselected favorite-list entry. The caller's effect is flagged, and
     * the entry prepended, only when the database insert succeeds.
     */
    public boolean addFavorite(EffectInfo effectInfo, boolean notify) {
        float rootOrder;
        if (favoriteEffects.size() > 0) {
            EffectInfo firstEffectInfo = favoriteEffects.get(0);
            rootOrder = firstEffectInfo.getFxOrder() - 1000;//最高fxOrder
        } else{
            rootOrder = 0;
        }
        EffectInfo newEffectInfo;
        if (effectInfo.getEffectListType() == EffectInfo.EffectListType.TYPE_FAVORITE_LIST) {
            newEffectInfo = effectInfo;
        } else {
            newEffectInfo = new EffectInfo(effectInfo);
            newEffectInfo.setFavorite(true);
            newEffectInfo.setSelected(false);
            newEffectInfo.setFxOrder(rootOrder);
            newEffectInfo.setEffectListType(EffectInfo.EffectListType.TYPE_FAVORITE_LIST);
        }

        FxEffectFavorite favorite = createFavorite(newEffectInfo);
        boolean insert = FxEffectFavorite.insert(context, favorite);
        if (insert) {
            effectInfo.setFavorite(true);
            //为了在收藏界面直接显示
            favoriteEffects.add(0,newEffectInfo);
            if (notify) {
                // notify categories.
                notifyFavoriteChanged(true);
            }
        }

        return insert;
    }
    // endregion

    // region show effect packs
    public boolean setPackShown(EffectPackInfo effectPackInfo, boolean isShow) {
        boolean success = EffectPackDao.updateShowState(context, effectPackInfo.tid, isShow);
        if (success) {
            effectPackInfo.isShow = isShow;
            refreshCategories(false);
            notifyPackShowChanged(effectPackInfo, isShow);
        }
        return success;
    }
    // endregion

    public void markInstalled(int effectId) {
        EffectAllUIInfo allUIInfo = uiEffectsById.get(effectId);

        if (allUIInfo != null) {
            allUIInfo.needUpdate = false;
            allUIInfo.isDownloading = false;
            allUIInfo.isInstalled = true;

        }
    }

    /**
     * Uses the first entry of each non-excluded category as its cover, in ascending category id
     * order. The category id and title are written onto that shared entry, so an entry that heads
     * two categories keeps the last. A category missing from categoryInfos still adds its cover,
     * without these fields.
     */
    public List<EffectAllUIInfo> getCategoryCoverEffects() {
        List<EffectAllUIInfo> uiEffects = new ArrayList<>();
        SparseArray<EffectCategoryInfo> categoryInfos = EffectCategoryLoader.getInstance().getCategoryInfos();

        for (int i = 0; i < categoryEffects.size(); i++) {
            int categoryId = categoryEffects.keyAt(i);
            if (!isIncludedCategory(categoryId)) {
                continue;
            }

            List<EffectAllUIInfo> effectUIInfos = categoryEffects.get(categoryId);

            if (effectUIInfos.size() > 0) {
                EffectAllUIInfo effectUIInfo = effectUIInfos.get(0);
                for (int j = 0; j < categoryInfos.size(); j++) {
                    EffectCategoryInfo categoryInfo = categoryInfos.get(categoryInfos.keyAt(j));
                    if (categoryInfo.id == categoryId) {
                        effectUIInfo.categoryId = categoryId;
                        effectUIInfo.categoryName = categoryInfo.title;
                        if (effectUIInfo.effectInfo != null) {
                            effectUIInfo.effectInfo.setId(effectUIInfo.id);
                        }
                        break;
                    }
                }
                uiEffects.add(effectUIInfos.get(0));
            }
        }

        return uiEffects;
    }

    public List<EffectAllUIInfo> getAllUiEffects() {
        return uiEffects;
    }

    /**
     * -976 is the synthetic "all" id and returns the live list. Any category with no entries,
     * including the synthetic -975, gets a new empty list.
     */
    public List<EffectAllUIInfo> getEffectsInCategory(int categoryId) {
        if (categoryId == -976) {
            return getAllUiEffects();
        }
        List<EffectAllUIInfo> effects = categoryEffects.get(categoryId);
        return null == effects ? new ArrayList<EffectAllUIInfo>() : effects;
    }

    public EffectInfo getEffectById(int effectId) {
        if (null == effectsById) {
            return null;
        }
        return effectsById.get(effectId);
    }



    /**
     * 100 is returned when no loaded effect has this id.
     */
    public int getDefaultBlend(int effectId) {
        EffectInfo effectInfo = effectsById.get(effectId);
        return effectInfo != null ? effectInfo.getDefaultBlend() : 100;
    }

    public EffectAllUIInfo getUiEffectById(int effectId) {
        if (null == uiEffectsById) {
            return null;
        }
        return uiEffectsById.get(effectId);
    }

    /**
     * Favorites mapped to UI entries by id in favorite order; ids with no entry are dropped. Each
     * entry's effect is retagged as favorite-list type.
     */
    public List<EffectAllUIInfo> getFavoriteUiEffects() {
        List<EffectAllUIInfo> uiEffects = new ArrayList<>();

        for (EffectInfo effectInfo : favoriteEffects) {
            EffectAllUIInfo uiInfo = uiEffectsById.get(effectInfo.getId());
            if (null != uiInfo) {
                uiInfo.effectInfo.setEffectListType(EffectInfo.EffectListType.TYPE_FAVORITE_LIST);
                uiEffects.add(uiInfo);
            }
        }

        return uiEffects;
    }

    public EffectPackInfo getPackById(int packTid) {
        return packsById.get(packTid);
    }

    public EffectPackInfo getPackByPackId(long packId) {
        return packsByPackId.get(packId);
    }

    /**
     * Ids of every effect in shown packs, in pack order; needs applyData first.
     */
    public List<Integer> getVisibleEffectIds() {
        List<Integer> effectIds = new ArrayList<>();
        for (EffectPackInfo packInfo: packInfos) {
            if (packInfo.isShow) {
                List<EffectInfo> infos = packInfo.fxEffectInfos;
                if (infos != null) {
                    for (EffectInfo effectInfo : infos) {
                        effectIds.add(effectInfo.getId());
                    }
                }
            }
        }
        return effectIds;
    }

    /**
     * A change is a size difference or any position holding a different object than the snapshot.
     * The new order is broadcast as comma-separated ids, e.g. "12,7,30". The snapshot is not
     * renewed here.
     */
    public void saveFavoriteOrder() {
        if (originalEffects != null && favoriteEffects != null) {
            boolean isChanged = false;
            if (originalEffects.size() != favoriteEffects.size()) {
                isChanged = true;
            } else {
                for (int i = 0; i < originalEffects.size(); i++) {
                    if (originalEffects.get(i) != favoriteEffects.get(i)) {
                        isChanged = true;
                        break;
                    }
                }
            }
            if (isChanged) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < favoriteEffects.size(); i++) {
                    EffectInfo effectInfo = favoriteEffects.get(i);
                    builder.append(effectInfo.getId());
                    if (i != favoriteEffects.size() - 1) {
                        builder.append(",");
                    }
                }
                LOGGER.debug("effect info id after change is : " + builder.toString());
                EffectListChangeReceiver.sendEffectIds(context, builder.toString());
            } else {
                LOGGER.debug("effect info list not change.");
            }

        }
    }

    /**
     * One list is built and shared by every listener.
     */
    public void notifyVisibleEffectIds() {
        List<Integer> effectIds = getVisibleEffectIds();
        if (null != listeners) {
            for (FxEffectListener listener : listeners) {
                listener.onVisibleEffectsChanged(effectIds);
            }
        }
    }



    /**
     * The wrapper's maps and lists are used directly, not copied. The flat effect and UI lists and
     * packNames are rebuilt, while packsByPackId and uiEffectsById are only added to. Categories
     * are refreshed before listeners hear of the load.
     */
    public void applyData(EffectDataWrapper effectDataWrapper, boolean includeFavorites) {
        packsById = effectDataWrapper.effectPackMap;

        effectsById = effectDataWrapper.effectInfos;

        packInfos = effectDataWrapper.effectPacks;
        allEffects.clear();
        uiEffects.clear();
        packNames = new HashMap<>();
        for (EffectPackInfo packInfo : packInfos) {
            packNames.put(packInfo.getPackID(), packInfo.packName);
            List<EffectInfo> effectInfos = packInfo.fxEffectInfos;
            if (effectInfos != null) {
                allEffects.addAll(effectInfos);

            }

            packsByPackId.put(packInfo.getPackID(), packInfo);
        }

        // UI rows are read with ToastUtils2.context, not this instance's context.
        uiEffects.addAll(EffectUiColumn.getAllEffects(ToastUtils2.context));
        for (EffectAllUIInfo uiInfo : uiEffects) {
            uiEffectsById.put(uiInfo.id, uiInfo);
        }

        originalEffects = new ArrayList<>();
        // favorites effects.
        EffectPackInfo favoritePack = effectDataWrapper.favoritePack;
        // Without a favorite pack the previous favoriteEffects list is kept. On the first load it
        // is still null, and the snapshot below then stays empty.
        if (favoritePack != null) {
            favoriteEffects = favoritePack.fxEffectInfos;
        }

        if (favoriteEffects != null) {
            originalEffects.addAll(favoriteEffects);
        }

        refreshCategories(includeFavorites);
        notifyPacksLoaded();
    }

    /**
     * Resets the new-pack flag on every pack and returns the same list, not a copy.
     */
    public List<EffectPackInfo> clearNewPackFlags() {
        for (EffectPackInfo packInfo : packInfos) {
            packInfo.isNewPack = false;
        }
        return packInfos;
    }

    /**
     * A new map is built on each applyData, so a map returned earlier keeps the old names.
     */
    public Map<Long, CharSequence> getPackNames() {
        return packNames;
    }

}
