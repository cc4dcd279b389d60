/*
 * Holds the loaded effect packs and the current favorites list, groups the effects of visible
 * packs into categories, and keeps favorite order in the database. loadData must run first,
 * because packs, effects and the id maps stay null until it copies them from EffectPackData. It
 * also flattens every pack into allEffects, snapshots the favorites list, rebuilds categories and
 * calls onDataLoaded. Later edits (add or remove a favorite, swap, reorder, pack visibility)
 * change the shared effects list in place, usually after a database write. saveEffectOrder
 * compares effects with the snapshot and broadcasts the id order when it differs.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect;

import android.content.Context;
import android.util.ArrayMap;
import android.util.SparseArray;

import com.caldebex.fotorsdk.editor.EffectListReceiver;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.db.entity.FxEffectFavorite;
import com.caldebex.fotorsdk.editor.feature.entity.EffectCategoryInfo;
import com.caldebex.fotorsdk.editor.feature.entity.EffectPackInfo;
import com.caldebex.fotorsdk.editor.trail.db.TrailEffectDao;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FxEffectManager {
    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(FxEffectManager.class.getSimpleName(),
        FotorLoggerFactory.LoggerType.CONSOLE);

    private final Context context;
    private final List<FxEffectListener> listeners;

    private final SparseArray<List<EffectInfo>> effectsByCategory;
    /**
     * Effects of every pack, hidden ones included; rebuildCategories drops hidden packs when
     * grouping.
     */
    private final List<EffectInfo> allEffects;
    /**
     * Keyed by getPackID. Entries are only added, never cleared on reload, so a pack from an
     * earlier load stays reachable until the same id replaces it.
     */
    private final ArrayMap<Long, EffectPackInfo> packMap;
    private List<EffectPackInfo> packs;
    /**
     * The same list object as currentPack.fxEffectInfos from the last load, so every insert,
     * remove or swap here also changes that pack's list.
     */
    private List<EffectInfo> effects;

    /**
     * rebuildCategories looks this up with an effect id, so it maps an effect id to the pack that
     * owns it.
     */
    private SparseArray<EffectPackInfo> packsById;
    private SparseArray<EffectInfo> effectsById;
    private Map<Long, CharSequence> packNames;

    /**
     * Snapshot of effects taken at load; saveEffectOrder compares entries by identity, not equals.
     */
    private List<ExpandData> originalEffects; //原始数据的顺序

    public FxEffectManager(Context context) {
        this.context = context;
        this.listeners = new ArrayList<FxEffectListener>();
        this.effectsByCategory = new SparseArray<List<EffectInfo>>();
        this.allEffects = new ArrayList<EffectInfo>();
        this.packMap = new ArrayMap<Long, EffectPackInfo>();
    }

    public EffectPackInfo getPackById(long packId) {
        return packMap.get(packId);
    }

    public List<EffectPackInfo> getPacks() {
        return packs;
    }

    /**
     * An unknown category gets a new empty list that is not stored, so adding to it changes
     * nothing; a known category returns the live list.
     */
    public List<EffectInfo> getEffectsByCategory(int category) {
        List<EffectInfo> infos = effectsByCategory.get(category);
        if (infos == null) {
            return new ArrayList<EffectInfo>();
        }
        return infos;
    }

    /**
     * Replaces all loaded state; isChecked is only used by rebuildCategories to decide which
     * categories show a hint dot.
     */
    public void loadData(EffectPackData effectPackData, boolean isChecked) {
        packsById = effectPackData.packsById;
        effectsById = effectPackData.effectsById;
        packs = effectPackData.packs;
        allEffects.clear();
        packNames = new HashMap<Long, CharSequence>();
        for (EffectPackInfo pack : packs) {
            packNames.put(pack.getPackID(), pack.packName);
            if (pack.fxEffectInfos != null) {
                allEffects.addAll(pack.fxEffectInfos);
            }
            packMap.put(pack.getPackID(), pack);
        }
        // Taken before any reordering so saveEffectOrder can tell whether the list changed.
        originalEffects = new ArrayList<ExpandData>();
        effects = effectPackData.currentPack.fxEffectInfos;
        originalEffects.addAll(effects);
        rebuildCategories(isChecked);
        notifyDataRefreshed();
    }

    public void addListener(FxEffectListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FxEffectListener listener) {
        listeners.remove(listener);
    }

    /**
     * Run after an item has been moved inside effects; it derives the item's new fxOrder from its
     * neighbours and saves only that one item. For example, neighbours at 2000 and 3000 give 2500,
     * and a new head whose next item is at 2000 gets 1000.
     */
    public void updateEffectOrder(ExpandData data) {
        // A single item has no neighbours to derive an order from, so nothing is written.
        if (effects.size() <= 1) return; //只有一项不用处理顺序
        int index = effects.indexOf(data);
        if (index < 0) return;

        EffectInfo info = effects.get(index);

        // 更新列表顺序
        float order;
        if (index == 0) { // 插入到最前
            order = effects.get(index + 1).getFxOrder() - 1000F;
        } else if (index == effects.size() - 1) { // 插入到最后
            order = effects.get(index - 1).getFxOrder() + 1000F;
        } else {
            EffectInfo before = (EffectInfo) effects.get(index - 1);
            EffectInfo after = (EffectInfo) effects.get(index + 1);
            order = (before.getFxOrder() + after.getFxOrder()) / 2F;
        }
        info.setFxOrder(order);

        if (FotorLoggerFactory.DEBUG) {
            for (ExpandData item : effects) {
                EffectInfo effectInfo = (EffectInfo) item;
                LOGGER.d("after swap's order is : " + effectInfo.getFxOrder());
            }
        }

        // 保存到DB
        if (info.getEffectSource() == EffectInfo.EffectSource.FROM_TRAIL) {
            // Trail effects keep their order in the trail table; all others are stored in the
            // favorites table.
            new TrailEffectDao().updateFxOrder(context, info.getId(), info.getFxOrder());
        } else {
            FxEffectFavorite.updateOrder(context, info.getId(), info.getFxOrder());
        }
    }

    /**
     * Visibility is written to the store first; the in-memory flag, the categories and the
     * listeners only change when that write succeeds. The rebuild passes false, so hint dots only
     * come from categories whose showDot is set.
     */
    public boolean setPackShow(EffectPackInfo pack, boolean isShow) {
        boolean success = EffectPackStore.updatePackVisibility(context, pack.tid, isShow);
        if (success) {
            pack.isShow = isShow;
            rebuildCategories(false);
            notifyPackShowChanged(pack, isShow);
        }
        return success;
    }

    /**
     * A new favorite goes to the head with an order 1000 below the current head, e.g. head 500
     * gives -500; an empty list gives 0.
     */
    public boolean addFavorite(EffectInfo info, boolean showCategoryHIntDot) {
        float order = 0F;
        if (effects.size() > 0) {
            order = effects.get(0).getFxOrder() - 1000F;
        }
        EffectInfo newInfo;
        if (info.getEffectListType() == EffectInfo.EffectListType.TYPE_FAVORITE_LIST) {
            // An entry already from the favorites list is reused as is and keeps its existing
            // order.
            newInfo = info;
        } else {
            // A copy is made so the source entry keeps its own list type, selection and order.
            newInfo = new EffectInfo(info);
            newInfo.setFavorite(true);
            newInfo.setSelected(false);
            newInfo.setFxOrder(order);
            newInfo.setEffectListType(EffectInfo.EffectListType.TYPE_FAVORITE_LIST);

        }
        FxEffectFavorite fav = createFavorite(newInfo);
        boolean insert = FxEffectFavorite.insert(context, fav);
        // The list and the source's favorite flag change only after the database insert succeeds.
        if (insert) {
            info.setFavorite(true);
            effects.add(0, newInfo);
            if (showCategoryHIntDot) {
                notifyCheckedChanged(true);
            }
        }
        return insert;
    }

    private FxEffectFavorite createFavorite(EffectInfo info) {
        FxEffectFavorite fav = new FxEffectFavorite();
        fav.setFxID(info.getId());
        fav.setFxName(info.getTitle());
        fav.setName(info.getTitle());
        fav.setType(PluginType.FX_EFFECT.getTypeIntValue());
        fav.setFxOrder(info.getFxOrder());
        return fav;
    }

    /**
     * Any size change or any position holding a different object counts as changed. The ids are
     * then sent as one comma-separated string, e.g. ids 7, 3 and 9 give "7,3,9". The snapshot is
     * not refreshed, so a later call with no further edits sends the same string again.
     */
    public void saveEffectOrder() {
        if (originalEffects == null || effects == null) return;

        boolean changed = false;
        if (originalEffects.size() != effects.size()) {
            changed = true;
        } else {
            for (int i = 0; i < originalEffects.size(); i++) {
                if (originalEffects.get(i) != effects.get(i)) {
                    changed = true;
                    break;
                }
            }
        }

        if (changed) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < effects.size(); i++) {
                ExpandData data = effects.get(i);
                EffectInfo info = (EffectInfo) data;
                builder.append(info.getId());
                if (i != (effects.size() - 1)) {
                    builder.append(",");
                }
            }
            LOGGER.d("effect info id after change is : " + builder.toString());
            EffectListReceiver.sendEffectIds(context, builder.toString());
        } else {
            LOGGER.d("effect info list not change.");
        }
    }

    public void notifyCategoriesChanged() {
        // Despite the variable name, this holds effect ids taken from the shown packs.
        List<Integer> categories = getShowingEffectIds();
        if (listeners != null) {
            for (FxEffectListener listener : listeners) {
                listener.onCategoriesChanged(categories);
            }
        }
    }

    /**
     * 清除所有的isNewPack状态
     * @return List<EffectPackInfo> 效果包列表
     */
    public List<EffectPackInfo> clearNewFlags() {
        // Changes the packs in place and returns the same list that getPacks returns.
        for (EffectPackInfo packInfo : packs) {
            packInfo.isNewPack = false;
        }

        return packs;
    }

    public Map<Long, CharSequence> getPackNames() {
        return packNames;
    }

    ///////////////// private

    private void rebuildCategories(boolean isChecked) {
        // An effect is skipped when its pack is missing or hidden, or when the loader has no
        // category ids for it. An effect with several category ids is added to each of those
        // categories.
        effectsByCategory.clear();

        SparseArray<EffectCategoryInfo> categoryMap = EffectCategoryLoader.getInstance().getCategoryInfos();

        List<Integer> categoriesWithDot = new ArrayList<Integer>();
        for (int i = 0; i < allEffects.size(); i++) {
            EffectInfo info = allEffects.get(i);
            int effectId = info.getId();
            EffectPackInfo pack = packsById.get(effectId);

            if (pack != null && pack.isShow) {
                List<Integer> categories = EffectCategoryLoader.getInstance().effectCategoryIds.get(effectId);
                if (categories == null) {
                    continue;
                }

                // For packs marked as newly installed, isChecked adds all of their categories to
                // the dot list; otherwise only categories whose info already has showDot set are
                // added.
                if (PreferenceUtils.isEffectNewInstall(context, pack.tid)) { // 收集显示hint dot的分类
                    if (isChecked) { // 选中状态下, 就将该pack的所有分类都加到hint dot显示的列表中
                        categoriesWithDot.addAll(categories);
                    } else {
                        for (Integer category : categories) {
                            EffectCategoryInfo categoryInfo = categoryMap.get(category);
                            if (categoryInfo != null && categoryInfo.showDot) {
                                categoriesWithDot.add(category); // 记录下显示hint dot的分类
                            }
                        }
                    }
                }

                for (Integer category : categories) {
                    // 生成各个分类的效果的映射
                    List<EffectInfo> effectsInCategory = effectsByCategory.get(category);
                    if (effectsInCategory == null) {
                        effectsInCategory = new ArrayList<EffectInfo>();
                        effectsByCategory.put(category, effectsInCategory);
                    }
                    effectsInCategory.add(info);
                }
            }
        }

        // The loader's shared list is cleared and refilled in place, so anyone holding it sees the
        // new contents.
        List<EffectCategoryInfo> categories = EffectCategoryLoader.getInstance().getCategoryList();
        categories.clear();

        // SparseArray keys are in ascending order, so real categories follow category id order;
        // ids with no info in categoryMap are dropped.
        for (int i = 0; i < effectsByCategory.size(); i++) {
            int categoryId = effectsByCategory.keyAt(i);
            if (categoryMap.indexOfKey(categoryId) < 0) {
                continue;
            }
            EffectCategoryInfo category = categoryMap.get(categoryId);
            category.showDot = categoriesWithDot.contains(category.id);
            category.checked = false;
            categories.add(category);
        }

        // 加入收藏分类, 全部分类
        EffectCategoryInfo total = new EffectCategoryInfo(-976,
            context.getResources().getString(R.string.fotor_fx_effect_category_all));
        // The "all" and favorite entries are built fresh on each rebuild with fixed negative ids,
        // so their state never carries over.
        EffectCategoryInfo favorite = new EffectCategoryInfo(-975,
            context.getResources().getString(R.string.fotor_fx_effect_category_favorite));

        // "All" shows a dot if any category has one, or when checked and any new-install record
        // exists.
        boolean showAllHintDot = !categoriesWithDot.isEmpty();
        if (!showAllHintDot) {
            showAllHintDot = isChecked && PreferenceUtils.hasEffectNewInstallRecords(context);
        }
        total.showDot = showAllHintDot;
        total.checked = isChecked;
        // Inserting favorite and then total at index 0 gives the order all, favorite, then the
        // real categories.
        categories.add(0, favorite);
        categories.add(0, total);
    }

    private void notifyCheckedChanged(boolean isChecked) {
        if (listeners != null) {
            for (FxEffectListener callback : listeners) {
                callback.onFavoriteChanged(isChecked);
            }
        }
    }

    private void notifyPackShowChanged(EffectPackInfo pack, boolean isShow) {
        if (listeners != null) {
            for (FxEffectListener callback : listeners) {
                callback.onPackShowChanged(pack, isShow);
            }
        }
    }

    private void notifyDataRefreshed() {
        if (listeners != null) {
            for (FxEffectListener callback : listeners) {
                callback.onDataLoaded();
            }
        }
    }

    ////////////////// getter

    public EffectPackInfo getPackByKey(int key) {
        return packsById.get(key);
    }

    public List<Integer> getShowingEffectIds() {
        List<Integer> categories = new ArrayList<Integer>();
        for (EffectPackInfo pack : packs) { // 收集显示的效果包中的效果id
            if (pack.isShow && pack.fxEffectInfos != null) {
                for (EffectInfo effect : pack.fxEffectInfos) {
                    categories.add(effect.getId());
                }
            }
        }
        return categories;
    }

    public int getBlendValue(int effectId) {
        int blend = 100;
        // Falls back to a blend of 100 when the effect id is unknown.
        EffectInfo info = effectsById.get(effectId);
        if (info != null) {
            blend = info.getDefaultBlend();
        }
        return blend;
    }

    public List<EffectInfo> getEffects() {
        return effects;
    }

    /**
     * Only swaps positions; fxOrder and the database are left alone, and updateEffectOrder is the
     * call that saves a new position.
     */
    public boolean swapEffects(ExpandData src, ExpandData dst) {
        int from = effects.indexOf(src);
        int to = effects.indexOf(dst);
        if (from < 0 || to < 0) {
            return false;
        } else {
            Collections.swap(effects, from, to);
            return true;
        }
    }

    /**
     * Clears the favorite in both stores and goes on if either reports a change. It then pairs the
     * favorites-list entry with its preset prototype by id. It returns true only when both are
     * found; otherwise it returns false even though the stores were already updated.
     */
    public boolean removeFavorite(EffectInfo info, boolean showCategoryHIntDot) {
        TrailEffectDao daoUpdatedHandler = new TrailEffectDao();
        boolean trailEffectUpdated = daoUpdatedHandler.setFavorite(context, info.getId(), false);
        boolean deleted = FxEffectFavorite.delete(context, info.getId());
        if (deleted || trailEffectUpdated) {
            EffectInfo prototype; // 被收藏的预设效果, 用来对应effects里面对应的收藏
            EffectInfo favorite; // 具体的收藏效果
            if (info.getEffectListType() == EffectInfo.EffectListType.TYPE_FAVORITE_LIST) {
                prototype = null;
                // A linear scan by key, giving the same result as looking the id up directly.
                for (int i = 0; i < effectsById.size(); i++) {
                    final int key = effectsById.keyAt(i);
                    if (info.getId() == key) {
                        prototype = effectsById.valueAt(i);
                        break;
                    }
                }
                favorite = info;
            } else {
                prototype = info;
                favorite = null;
                // Takes the first favorites entry with the same id.
                for (EffectInfo temp : effects) {
                    if (temp.getId() == info.getId()) {
                        favorite = temp;
                        break;
                    }
                }
            }
            if (prototype != null && favorite != null) {
                info.setFavorite(false);
                prototype.setFavorite(false);
                effects.remove(favorite);
                if (showCategoryHIntDot) {
                    notifyCheckedChanged(false);
                }
                return true;
            }
        }
        return false;
    }

    //////////////////////// interface definition ///////////////////////

    public interface FxEffectListener {
        void onDataLoaded();

        void onFavoriteChanged(boolean isChecked);

        /**
         * Receives effect ids from the shown packs, as built by getShowingEffectIds.
         */
        void onCategoriesChanged(List<Integer> categories);

        void onPackShowChanged(EffectPackInfo pack, boolean isShow);
    }
}
