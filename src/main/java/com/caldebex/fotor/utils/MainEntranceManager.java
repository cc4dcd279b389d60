/*
 * Holds the home screen's entrance lists as LiveData and fills them from the splash loader's home
 * floors and from locally stored design JSON. refreshMainEntrance is the entry point: it picks the
 * first recommend, cutout and resource floor, publishes each floor's list, and then loads design
 * entries from the "MainEntranceData" preferences or a bundled asset. The not-remind helpers share
 * one comma-separated id string in the default SharedPreferences. findRecommendById reads whatever
 * recommend list was last published, so it finds nothing before a refresh. getGuideTools and
 * getEditTools build tool lists from persisted flags and remote config, not from the LiveData.
 */
package com.caldebex.fotor.utils;

import static com.caldebex.fotor.tools.ToolsItemTypeMappingKt.getToolsItem;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.caldebex.fotor.aigc.api.pojo.Floor;
import com.caldebex.fotor.entity.MainDesignData;
import com.caldebex.fotor.tools.ToolsItem;
import com.caldebex.fotorsdk.common.NewMaterialsManager;
import com.caldebex.fotorsdk.entity.MainRecommendData;
import com.caldebex.fotorsdk.paid.GsonProvider;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.tradplus.ads.HomeBannerGuide;
import com.tradplus.ads.MmkvStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;

public final class MainEntranceManager {

    /**
     * The LiveData holders are static, so every caller of this singleton shares one set of lists.
     */
    public static final MainEntranceManager INSTANCE = new MainEntranceManager();

    private static final String KEY_DESIGN = "design";

    /**
     * Only refreshMainEntrance writes each mutable holder, and the paired LiveData field gives
     * observers a read-only view of it.
     */
    private final static MutableLiveData<List<MainRecommendData>> recommendData = new MutableLiveData<>();
    public static LiveData<List<MainRecommendData>> recommendLiveData = recommendData;

    private final static MutableLiveData<List<MainRecommendData>> cutoutData = new MutableLiveData<>();
    public static LiveData<List<MainRecommendData>> cutoutLiveData = cutoutData;

    private final static MutableLiveData<List<MainRecommendData>> resData = new MutableLiveData<>();
    private static LiveData<List<MainRecommendData>> resLiveData = resData;

    private final static MutableLiveData<List<MainDesignData>> designData = new MutableLiveData<>();
    public static LiveData<List<MainDesignData>> designLiveData = designData;

    private MainEntranceManager() {

    }

    /**
     * Serializes the list with the shared Gson and stores it under key in the "MainEntranceData"
     * file, which is the same file readDataString and loadLocalDesignData read.
     */
    public static final void saveEntranceData(final List<? extends MainRecommendData> data, final String key) {
        SPUtils.getInstance("MainEntranceData").put(key, GsonProvider.getGson().toJson(data));
    }

    /**
     * Ids "7" and "6" always count as not-remind. Any other id counts only on an exact match with
     * an entry of the stored list, e.g. stored "3,9," matches "9" but not "39".
     */
    public static final boolean isNotRemindMainRecommend(String id) {
        if(TextUtils.equals("7", id) || TextUtils.equals("6", id)) {
            return true;
        }
        String idList = SPUtils.getInstance().getString("key_not_remind_main_recommend");
        if (TextUtils.isEmpty(idList)) {
            return false;
        }

        String[] array = idList.split(",");

        if (array != null && array.length > 0) {
            for (String d : array) {
                if (TextUtils.equals(d, id)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns a new mutable list with the same elements in order. Null or empty input gives an
     * immutable empty list, so callers must not add to that result. The remote layout value is
     * only logged.
     */
    public static final List<MainRecommendData> copyRecommendList(List<? extends MainRecommendData> recommendList) {
        List<MainRecommendData> list = new ArrayList<>();

        if (recommendList == null || recommendList.isEmpty()) {
            return Collections.emptyList();
        }

        String mainType = RemoteConfigManager.getInstance().getRemoteConfig().getString("android_homepage_layout");
        mainType = TextUtils.isEmpty(mainType) ? "android_homepage_layout_a" :
                mainType;

        LogUtils.i("mainType = " + mainType);

        for (MainRecommendData item : recommendList) {
            list.add(item);
        }

        return list;
    }

    /**
     * Must run on the main thread because it uses LiveData.setValue. When the splash loader has no
     * floors yet, each floor list is published as a new empty list, never null.
     */
    public static final void refreshMainEntrance(Context context) {
        Triple<Boolean, List<Floor>, Boolean> pair = SplashLoader.Companion.getInstance().getHomeFloorsLive().getValue();
        List<Floor> floors = pair != null ? pair.getSecond() : null;

        // Only the first floor that matches each flag is used. A floor carrying several flags
        // fills several slots.
        Floor recommendFloor = null;
        if (floors != null) {
            for (Floor floor : floors) {
                if (floor.isRecommend()) {
                    recommendFloor = floor;
                    break;
                }
            }
        }
        Floor cutoutFloor = null;
        if (floors != null) {
            for (Floor floor : floors) {
                if (floor.isCutout()) {
                    cutoutFloor = floor;
                    break;
                }
            }
        }
        Floor resFloor = null;
        if (floors != null) {
            for (Floor floor : floors) {
                if (floor.isRes()) {
                    resFloor = floor;
                    break;
                }
            }
        }

        // 推荐模块位置
        List<MainRecommendData> recommendList = recommendFloor == null ? null : recommendFloor.getList();
        recommendData.setValue(recommendList == null ? new ArrayList<>() : recommendList);

        // 抠图模块位置
        List<MainRecommendData> cutoutList = cutoutFloor == null ? null : cutoutFloor.getList();
        cutoutData.setValue(cutoutList == null ? new ArrayList<>() : cutoutList);

        // 资源模块位置
        List<MainRecommendData> resList = resFloor == null ? null : resFloor.getList();
        resData.setValue(resList == null ? new ArrayList<>() : resList);

        // 设计模块位置
        designData.setValue(INSTANCE.loadLocalDesignData(context, KEY_DESIGN));
    }

    /**
     * Prefers the JSON saved under key in "MainEntranceData". When that is empty it reads the
     * asset main_entrance_<key>.json, e.g. key "design" gives main_entrance_design.json. A missing
     * asset or malformed JSON is logged, and a JSON null is skipped; in each case the method
     * returns an empty list, never null.
     */
    private final List<MainDesignData> loadLocalDesignData(final Context context, final String key) {
        List<MainDesignData> recommendList = new ArrayList<>();

        try {
            String jsonStr = readDataString(key);

            if (TextUtils.isEmpty(jsonStr)) {
                String filename = "main_entrance_" + key + ".json";
                jsonStr = ConvertUtils.inputStream2String(context.getAssets().open(filename), "utf-8");
            }

            if (!TextUtils.isEmpty(jsonStr)) {
                List<MainDesignData> list = GsonProvider.getGson().fromJson(jsonStr, new MainDesignListType().getType());
                if (list != null) {
                    recommendList.addAll(list);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch(Exception e) {
            Log.e(MainEntranceManager.class.getSimpleName(), "getLocalDesignData: ", e);
        }

        return recommendList;
    }

    /**
     * With a valid saved banner index, the banner's own list is returned, chosen by two persisted
     * flags checked in order: the old-label flag wins over the batch flag. Otherwise a default
     * list of nine tools is built.
     */
    public final List<ToolsItem> getGuideTools(boolean isEdit) {
        int bannerIndex = MmkvStore.getInstance().getInt("guide_label_selected");
        if (HomeBannerGuide.isValidBannerIndex(bannerIndex)) {
            boolean isUserOldGuideTools = MmkvStore.getInstance().getBoolean("use_old_guide_label", false);
            if (isUserOldGuideTools) {
                List<ToolsItem> aiToolsList = HomeBannerGuide.getBannerAiTools(bannerIndex);
                return aiToolsList;
            }

            boolean useBatchToolsLabelList =
                    MmkvStore.getInstance().getBoolean("use_old_guide_label_106", false);
            if (useBatchToolsLabelList) {
                List<ToolsItem> batchToolsList = HomeBannerGuide.getBannerBatchTools(bannerIndex);
                return batchToolsList;
            }

            List<ToolsItem> toolsList = HomeBannerGuide.getBannerTools(bannerIndex);
            return toolsList;
        }

        // Seven base tools; the two inserts below bring the count to nine.
        List<ToolsItem> toolsList =
                CollectionsKt.mutableListOf(getToolsItem(ToolsItemType.ai_img_to_video),
                        getToolsItem(ToolsItemType.ai_avatars),
                        getToolsItem(ToolsItemType.magic_remove),
                        getToolsItem(ToolsItemType.ai_generate),
                        getToolsItem(ToolsItemType.ai_face),
                        getToolsItem(ToolsItemType.photo_enhancer_ai),
                        getToolsItem(ToolsItemType.background_remover));


        boolean isNewUser = SPUtils.getInstance().getBoolean("key_new_user_than_887", false);
        boolean abTestFlag = RemoteConfigManager.getInstance().isAbTestEnabled();
        // Retouch takes index 3 only when the user is not flagged new and isAbTestEnabled is off;
        // in every other case effects takes that slot.
        if(!isNewUser && !abTestFlag) {
            toolsList.add(3, getToolsItem(ToolsItemType.ai_retouch));
        } else {
            toolsList.add(3, getToolsItem(ToolsItemType.effects));
        }

        boolean useForMixMatchMap =
                MmkvStore.getInstance().getBoolean("use_old_guide_label_106", false);
        // This is the same flag the banner branch checks. When it is set, batch_upscaler is
        // appended last. Otherwise ai_art_effects is inserted at index 0, shifting everything
        // right, so the tool just added at index 3 ends at index 4.
        if (useForMixMatchMap) {
            toolsList.add(getToolsItem(ToolsItemType.batch_upscaler));
        } else {
            toolsList.add(0, getToolsItem(ToolsItemType.ai_art_effects));
        }

        return toolsList;
    }


    /**
     * Builds a new mutable list of four edit tools on each call, so callers may change it.
     */
    public final List<ToolsItem> getEditTools() {
        List<ToolsItem> toolsList =
                CollectionsKt.mutableListOf(getToolsItem(ToolsItemType.crop),
                getToolsItem(ToolsItemType.effects),
                getToolsItem(ToolsItemType.stitching),
                getToolsItem(ToolsItemType.split));

        return toolsList;
    }

    public final String readDataString(String key) {
        return SPUtils.getInstance("MainEntranceData").getString(key);
    }

    /**
     * Compares the decimal text of id with each mapId, e.g. id 42 matches mapId "42". Returns null
     * when nothing matches.
     */
    public final MainRecommendData findRecommendById(int id) {
        List<MainRecommendData> list = recommendData.getValue();
        if (list == null) return null;
        for (int i = 0, size = list.size(); i < size; i++) {
            MainRecommendData data = list.get(i);
            if (String.valueOf(id).equals(data.getMapId())) {
                return data;
            }
        }
        return null;
    }

    /**
     * Any stored value counts as edited, even an empty string; only a missing key gives false.
     */
    public static final boolean isToolsEdited() {
        String cacheDataStr = SPUtils.getInstance().getString("key_tools_edit_save_data", null);
        LogUtils.d("isEdited() called cacheDataStr=" + cacheDataStr);
        return cacheDataStr != null;
    }

    /**
     * Appends id followed by a comma, so the stored list reads like "3,9,". An id already present
     * is not added again.
     */
    public static final void addNotRemindMainRecommend(String id) {
        String idList = SPUtils.getInstance().getString("key_not_remind_main_recommend");

        // 空串拆分后不含任何 id
        String[] array = idList.isEmpty() ? new String[0] : idList.split(",");
        if (array != null && array.length > 0) {
            for (String d : array) {
                if (TextUtils.equals(d, id.toString())) {
                    return;
                }
            }
        }

        StringBuilder builder = new StringBuilder(idList).append(id).append(",");
        SPUtils.getInstance().put("key_not_remind_main_recommend", builder.toString());
    }

    /**
     * Clears the new flag of each entry of the list whose tid has been read (NewMaterialsManager),
     * so the list's new tags follow the read marks. The floor type names the list's floor.
     */
    public static final void updateNewFlags(List<MainRecommendData> list, String floorType) {
        // A null list is ignored. Flags change in place on the items, and no new LiveData value is
        // published.
        if (list == null) {
            return;
        }
        for (MainRecommendData item : list) {
            if (item.isNewItem() && NewMaterialsManager.isKeyRead(item.getTid())) {
                item.setHasNew(0);
            }
        }
    }
}
