/*
 * Stores app flags, counters, version info, cached list strings and timestamps in the app's
 * default SharedPreferences, through static get/set pairs that all share one key space named by
 * the string constants below. Each getter supplies its own default, and that default is the answer
 * until something has been written. Most setters use apply(), which writes to disk in the
 * background while the in-memory value is visible to the next get at once. A few use commit(),
 * which blocks until the write is done. The nested RateUsAction is saved as one JSON string
 * through Gson and rebuilt when read.
 */
package com.caldebex.fotor.aigc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.emoji2.viewsintegration.ngD.mdfvc;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Every member is static and the class keeps no state of its own. The only shared state is the
 * preferences file behind getSP, so two constants with the same string value would read and write
 * the same entry.
 */
public class AppPref {

    /**
     * Public so other code can refer to the same key; the join valentine accessors read it with
     * default false.
     */
    public static final String JOIN_VALENTINE_AD = "join_valentine_ad";

    private static final String NATIVE_CRASH = "native_crash";
    /**
     * The stored key text is "first_launch"; isFirstLaunch returns true until setFirstLaunch
     * writes false.
     */
    private static final String LAST_LAUNCH = "first_launch";
    private static final String KEY_OPEN_DRAWER = "need_auto_open_drawer";

    /**
     * Each of these three keys holds a boolean that defaults to false, so a fresh install reads
     * false for all of them until the matching setter runs.
     */
    private static final String EFFECT_LIST_FROM_82 = "effect_list_from_82";
    private static final String EFFECT_BASE_ABOVE_87 = "effect_list_from_87";
    private static final String EFFECT_BASE_ABOVE_164 = "effect_list_from_164";

    /**
     * 判断是否需要显示编辑页引导
     */
    private static final String NEED_SHOW_EDITOR_GUIDE = "need_show_editor_guide";
    /**
     * Each guide key is read with its own default: true for the save and favorite guides, false
     * for the cut guide.
     */
    public static final String SHOW_EDITOR_SAVE_GUIDE = "show_editor_save_guide";
    public static final String SHOW_EDITOR_FAVORITE_EFFECT_GUIDE = "show_editor_favorite_effect_guide";
    public static final String SHOW_EDITOR_CUT_GUIDE = "show_editor_cut_guide";
    /**
     * Counter keys read with default 0. The setters store whatever count they receive, so a caller
     * increments by reading, adding one and writing back.
     */
    public static final String EDIT_SAVE_COUNT = "edit_save_count";
    public static final String AI_CREATE_SAVE_COUNT = "ai_create_save_count";

    public static final String SHOW_HOME_PICK_GUIDE = "show_home_pick_guide";
    public static final String SHOW_HOME_PERMISSION_GUIDE = "show_home_permission_guide";
    public static final String SHOW_HOME_NFT_MINT_NEW = "show_home_nft_mint_new"; // 首页NFT MINT入口是否显示new图标

    private static final String KEY_HOME_EDIT_GUIDE = "key_home_edit_guide";

    public static final String NEED_HOME_SD_PERMISSION = "need_home_sd_permission";

    /**
     * Version name and version code are kept under separate keys; the name defaults to "" and the
     * code to 0.
     */
    private static final String KEY_APP_VERSOIN_NAME = "app_version_name";
    private static final String KEY_APP_VERSOIN_CODE = "app_version_code";
    /**
     * Not final, so its key string can be reassigned at run time.
     */
    public static String KEY_LAST_UPDATE_VERSION = "last_update_version";

    private static final String KEY_NEW_FEED_VERSION_GUIDE = "key_new_feed_version_guide";

    private static final String DEFAULT_FX_LIST_TYPE = "default_fx_list_type";

    private static final String NEED_SHOW_EDITOR_RE_OPEN_ALBUM_GUIDE = "need_show_editor_re_open_album_guide";

    /**
     * The install reference is stored under the key text "utm_source" and read back with a ""
     * default.
     */
    private static final String SP_KEY_UTM_SOURCE = "utm_source";

    /**
     * These keys cache list contents as single strings; a "" result means nothing is stored or ""
     * was stored.
     */
    private static final String NEW_TAB_FX_LIST = "new_tab_fx_list";
    private static final String NEW_TAB_HAS_NEW_FLAG = "new_tab_new_flag";
    /**
     * Read with a default of 60000L rather than 0, so a fresh install sees that value until
     * putLastNewFxTime stores one.
     */
    private static final String LAST_NEW_FX_TIME = "last_new_fx_time";
    private static final String NEW_FX_ID_LIST = "new_fx_list";
    private static final String RECOMMEND_TAB_FX_LIST = "recommend_tab_fx_list";

    // 上一次进入AI功能的时间
    private static final String LAST_LAUNCH_AI_TIME = "first_launch_ai_today";
    // 上一次进入漫画功能的时间
    private static final String LAST_LAUNCH_AI_CARTOON_TIME = "first_launch_ai_cartoon_today";
    // 上一次进入滤镜的时间
    private static final String LAST_LAUNCH_EFFECT_TIME = "first_launch_effect_today";
    // 游客上一次进入AI功能的时间
    private static final String LAST_TOURIST_LAUNCH_AI_TIME = "first_tourist_launch_ai_today";
    private static final String LAST_LAUNCH_TIME = "first_launch_today";
    // AI创作最近一次启动的时间
    private static final String LAST_LAUNCH_AI_CREATE_TIME = "last_launch_ai_create_time";
    // 是否需要显示AI文生图引导
    public static final String NEED_SHOW_AI_TEXT_2_IMAGE_GUIDE = "need_show_ai_text_2_image_guide";
    // 是否显示漫画分享原图
    public static final String SHOW_AI_CARTOON_SHARE_ORIGIN = "show_ai_cartoon_share_origin";
    public static final String SHOW_AI_GALLERY_NEW_GENERATOR = "show_ai_gallery_new_generator";

    /**
     * Public key for a counter whose getter defaults to 4, not 0.
     */
    public static final String OPEN_HOME_ACTIVITY_COUNT = "open_home_activity_count";
    // 是否需要显示NFT文档弹窗
    public static final String SHOW_NFT_DOC_DIALOG = "show_nft_doc_dialog";
    // 是否显示mine页面nft 管理界面引导
    public static final String SHOW_MINE_ENFT_MANAGER_GUIDE = "show_mine_nft_manager_guide";
    //是否显示画廊tips
    public static final String SHOW_GALLERY_TIPS = "show_gallery_tips";
    /**
     * Holds a RateUsAction serialized to JSON, or is absent.
     */
    private static final String KEY_RATE_US_ACTION = "rate_us_action";

    private static final String NEW_VIP_RESOURCE_CONFIG = "new_vip_resource_config";

    // 是否需要显示试用pro功能弹窗
    public static final String NEED_SHOW_TRY_PRO_FEATURE_DIALOG = "need_show_try_pro_feature_dialog";

    /**
     * Every accessor goes through here, so all keys share the default preferences file for the
     * context's package. The framework hands back the same cached instance on repeated calls.
     */
    private static SharedPreferences getSP(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns 4 before any count is stored, so a caller that compares against a threshold starts
     * from 4 on a fresh install.
     */
    public static int getOpenHomeActivityCount(Context context) {
        return getSP(context).getInt(OPEN_HOME_ACTIVITY_COUNT, 4);
    }

    /**
     * Overwrites the stored count; nothing is added here.
     */
    public static void setOpenHomeActivityCount(Context context, int count) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putInt(OPEN_HOME_ACTIVITY_COUNT, count);
        edit.apply();
    }

    /**
     * False until setNativeCrash(true) is written; the flag then stays set across restarts until
     * it is written false.
     */
    public static boolean isNativeCrash(Context context) {
        return getSP(context).getBoolean(NATIVE_CRASH, false);
    }

    public static void setNativeCrash(Context context, boolean need) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(NATIVE_CRASH, need);
        edit.apply();
    }

    /**
     * Defaults to true, so the drawer flag reads on until it is turned off.
     */
    public static boolean isAutoOpenDrawer(Context context) {
        return getSP(context).getBoolean(KEY_OPEN_DRAWER, true);
    }

    /**
     * commit() writes synchronously and returns a success boolean, which is ignored here; unlike
     * apply(), the value is on disk when this returns.
     */
    public static void setAutoOpenDrawer(Context context, boolean isOpen) {
        SharedPreferences.Editor sp = getSP(context).edit();
        sp.putBoolean(KEY_OPEN_DRAWER, isOpen);
        sp.commit();
    }

    public static boolean isEffectList82(Context context) {
        return getSP(context).getBoolean(EFFECT_LIST_FROM_82, false);
    }

    public static void setEffectList82(Context context, boolean yes) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(EFFECT_LIST_FROM_82, yes);
        edit.apply();
    }

    public static boolean isBaseAbove87(Context context) {
        return getSP(context).getBoolean(EFFECT_BASE_ABOVE_87, false);
    }

    public static void setBaseAbove87(Context context, boolean yes) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(EFFECT_BASE_ABOVE_87, yes);
        edit.apply();
    }

    public static boolean isBaseAbove164(Context context) {
        return getSP(context).getBoolean(EFFECT_BASE_ABOVE_164, false);
    }

    public static void setBaseAbove164(Context context, boolean isBase) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(EFFECT_BASE_ABOVE_164, isBase);
        edit.apply();
    }

    public static boolean isNeedHomeSdPermission(Context context) {
        return getSP(context).getBoolean(NEED_HOME_SD_PERMISSION, false);
    }

    public static void setNeedHomeSdPermission(Context context, boolean needHomeSdPermission) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(NEED_HOME_SD_PERMISSION, needHomeSdPermission);
        edit.apply();
    }

    /**
     * The true default makes a fresh install report a first launch.
     */
    public static boolean isFirstLaunch(Context context) {
        return getSP(context).getBoolean(LAST_LAUNCH, true);
    }

    /**
     * Uses commit(), so the write has finished when this returns, even if the process ends right
     * after.
     */
    public static void setFirstLaunch(Context context, boolean isFirst) {
        SharedPreferences.Editor sp = getSP(context).edit();
        sp.putBoolean(LAST_LAUNCH, isFirst);
        sp.commit();
    }

    public static boolean isJoinValentineActivity(Context context) {
        return getSP(context).getBoolean(JOIN_VALENTINE_AD, false);
    }

    public static void setJoinValentineActivity(Context context, boolean isValentine) {
        SharedPreferences.Editor sp = getSP(context).edit();
        sp.putBoolean(JOIN_VALENTINE_AD, isValentine);
        sp.apply();
    }

    /**
     * Returns 0 until putSaveEditCount stores a value.
     */
    public static int getSaveEditCount(Context context) {
        return getSP(context).getInt(EDIT_SAVE_COUNT, 0);
    }

    public static void putSaveEditCount(Context context, int count) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putInt(EDIT_SAVE_COUNT, count);
        edit.apply();
    }

    public static int getAiCreateCount(Context context) {
        return getSP(context).getInt(AI_CREATE_SAVE_COUNT, 0);
    }

    public static void putAiCreateCount(Context context, int count) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putInt(AI_CREATE_SAVE_COUNT, count);
        edit.apply();
    }

    public static boolean isShowHomeEditGuide(Context context) {
        return getSP(context).getBoolean(KEY_HOME_EDIT_GUIDE, false);
    }

    public static void setShowHomeEditGuide(Context context, boolean show) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(KEY_HOME_EDIT_GUIDE, show);
        edit.apply();
    }

    /**
     * A null versionName is stored as a removal of the key, so getAppVersionName then returns ""
     * again.
     */
    public static void setAppVersionName(Context context, String versionName) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putString(KEY_APP_VERSOIN_NAME, versionName);
        edit.apply();
    }

    public static String getAppVersionName(Context context) {
        return getSP(context).getString(KEY_APP_VERSOIN_NAME, "");
    }

    public static void setAppVersionCode(Context context, int versionCode) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putInt(mdfvc.oiXSPUk, versionCode);
        edit.apply();
    }

    /**
     * Defaults to true, so this flag reads on until setShowNewFeedVGuide(false) is written.
     */
    public static boolean isShowNewFeedVGuide(Context context) {
        return getSP(context).getBoolean(KEY_NEW_FEED_VERSION_GUIDE, true);
    }

    public static void setShowNewFeedVGuide(Context context, boolean show) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(KEY_NEW_FEED_VERSION_GUIDE, show);
        edit.apply();
    }

    /**
     * Returns 0 when no int is stored under KEY_APP_VERSOIN_CODE.
     */
    public static int getAppVersionCode(Context context) {
        return getSP(context).getInt(KEY_APP_VERSOIN_CODE, 0);
    }

    public static boolean isNeedShowEditorGuide(Context context) {
        return getSP(context).getBoolean(NEED_SHOW_EDITOR_GUIDE, false);
    }

    public static void setNeedShowEditorGuide(Context context, boolean needShow) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(NEED_SHOW_EDITOR_GUIDE, needShow);
        edit.apply();
    }

    public static boolean isShowEditorCutGuide(Context context) {
        return getSP(context).getBoolean(SHOW_EDITOR_CUT_GUIDE, false);
    }

    public static void setShowEditorCutGuide(Context context, boolean needShow) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(SHOW_EDITOR_CUT_GUIDE, needShow);
        edit.apply();
    }

    /**
     * The default is true here but false for the cut guide above, so a fresh install reads this
     * guide as on with no setter called.
     */
    public static boolean isShowEditorSaveGuide(Context context) {
        return getSP(context).getBoolean(SHOW_EDITOR_SAVE_GUIDE, true);
    }

    public static void setShowEditorSaveGuide(Context context, boolean needShow) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(SHOW_EDITOR_SAVE_GUIDE, needShow);
        edit.apply();
    }

    public static boolean isShowEditorFavoriteEffectGuide(Context context) {
        return getSP(context).getBoolean(SHOW_EDITOR_FAVORITE_EFFECT_GUIDE, true);
    }

    public static void setShowEditorFavoriteEffectGuide(Context context, boolean needShow) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(SHOW_EDITOR_FAVORITE_EFFECT_GUIDE, needShow);
        edit.apply();
    }

    public static boolean isNeedShowEditorReOpenAlbumGuide(Context context) {
        return getSP(context).getBoolean(NEED_SHOW_EDITOR_RE_OPEN_ALBUM_GUIDE, true);
    }

    public static void setNeedShowEditorReOpenAlbumGuide(Context context, boolean need) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(NEED_SHOW_EDITOR_RE_OPEN_ALBUM_GUIDE, need);
        edit.apply();
    }

    /**
     * Returns the stored install source, or "" if there is none. A null passed to the setter
     * removes the entry and brings that default back.
     */
    public static String getInstallReference(Context context) {
        return getSP(context).getString(SP_KEY_UTM_SOURCE, "");
    }

    public static void setInstallReference(Context context, String reference) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putString(SP_KEY_UTM_SOURCE, reference);
        edit.apply();
    }

    /**
     * The list is kept as one opaque string; any splitting or parsing is left to the caller.
     */
    public static String getNewFxList(Context context) {
        return getSP(context).getString(NEW_TAB_FX_LIST, "");
    }

    public static void setNewFxList(Context context, String newFxList) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putString(NEW_TAB_FX_LIST, newFxList);
        edit.apply();
    }

    /**
     * Defaults to true, so the flag reads as set until something writes false.
     */
    public static boolean isNewTabHasNewFlag(Context context) {
        return getSP(context).getBoolean(NEW_TAB_HAS_NEW_FLAG, true);
    }

    public static void setNewTabHasNewFlag(Context context, boolean hasNewFlag) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(NEW_TAB_HAS_NEW_FLAG, hasNewFlag);
        edit.apply();
    }

    /**
     * On a fresh install this returns 60000, not 0.
     */
    public static long getLastNewFxTime(Context context) {
        return getSP(context).getLong(LAST_NEW_FX_TIME, 60000L);
    }

    /**
     * Overwrites the stored time with no comparison to the earlier value.
     */
    public static void putLastNewFxTime(Context context, long fxTime) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putLong(LAST_NEW_FX_TIME, fxTime);
        edit.apply();
    }

    /**
     * Returns "" when no id list is stored.
     */
    public static String getNewFxIdList(Context context) {
        return getSP(context).getString(NEW_FX_ID_LIST, "");
    }

    public static void setNewFxIdList(Context context, String newFxIdList) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putString(NEW_FX_ID_LIST, newFxIdList);
        edit.apply();
    }

    /**
     * Same pattern as the new-tab list: the string stored is the string returned, with "" as the
     * default.
     */
    public static String getRecommendTabFxList(Context context) {
        return getSP(context).getString(RECOMMEND_TAB_FX_LIST, "");
    }

    public static void setRecommendTabFxList(Context context, String recommendTabFxList) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putString(RECOMMEND_TAB_FX_LIST, recommendTabFxList);
        edit.apply();
    }

    /**
     * Defaults to false, unlike most show flags in this class, which default to true.
     */
    public static boolean isShowAiGalleryNewGenerator(Context context) {
        return getSP(context).getBoolean(SHOW_AI_GALLERY_NEW_GENERATOR, false);
    }

    public static void setShowAiGalleryNewGenerator(Context context, boolean isShowNewGenerator) {
        SharedPreferences.Editor editor = getSP(context).edit();
        editor.putBoolean(SHOW_AI_GALLERY_NEW_GENERATOR, isShowNewGenerator);
        editor.apply();
    }

    public static boolean isShowAiCartoonShareOrigin(Context context) {
        return getSP(context).getBoolean(SHOW_AI_CARTOON_SHARE_ORIGIN, false);
    }

    public static void setShowAiCartoonShareOrigin(Context context, boolean showAiCartoonShareOrigin) {
        SharedPreferences.Editor editor = getSP(context).edit();
        editor.putBoolean(SHOW_AI_CARTOON_SHARE_ORIGIN, showAiCartoonShareOrigin);
        editor.apply();
    }

    public static boolean isNeedShowAiText2ImageGuide(Context context) {
        return getSP(context).getBoolean(NEED_SHOW_AI_TEXT_2_IMAGE_GUIDE, true);
    }

    /**
     * 设置是否需要显示AI文生图引导
     *
     * @param isNeedShow 是否需要显示
     */
    public static void setNeedShowAiText2ImageGuide(Context context, boolean isNeedShow) {
        SharedPreferences.Editor editor = getSP(context).edit();
        editor.putBoolean(NEED_SHOW_AI_TEXT_2_IMAGE_GUIDE, isNeedShow);
        editor.apply();
    }

    /**
     * False by default; it reads true only after the setter has stored true.
     */
    public static boolean isNeedShowTryProFeatureDialog(Context context) {
        return getSP(context).getBoolean(NEED_SHOW_TRY_PRO_FEATURE_DIALOG, false);
    }

    public static void setNeedShowTryProFeatureDialog(Context context, boolean need) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(NEED_SHOW_TRY_PRO_FEATURE_DIALOG, need);
        edit.apply();
    }

    /**
     * False until set.
     */
    public static boolean isNewVipResourceConfig(Context context) {
        return getSP(context).getBoolean(NEW_VIP_RESOURCE_CONFIG, false);
    }

    public static void setNewVipResourceConfig(Context context, boolean newVipResourceConfig) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(NEW_VIP_RESOURCE_CONFIG, newVipResourceConfig);
        edit.apply();
    }

    /**
     * Defaults to true.
     */
    public static boolean isShowHomePickGuide(Context context) {
        return getSP(context).getBoolean(SHOW_HOME_PICK_GUIDE, true);
    }

    /**
     * Uses commit(), like setAutoOpenDrawer and setFirstLaunch, so the write completes before this
     * returns.
     */
    public static void setShowHomePickGuide(Context context, boolean showPickGuide) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(SHOW_HOME_PICK_GUIDE, showPickGuide);
        edit.commit();
    }

    /**
     * Defaults to true; its setter uses apply(), unlike the pick guide's.
     */
    public static boolean isShowHomePermissionGuide(Context context) {
        return getSP(context).getBoolean(SHOW_HOME_PERMISSION_GUIDE, true);
    }

    public static void setShowHomePermissionGuide(Context context, boolean showPermissionGuide) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(SHOW_HOME_PERMISSION_GUIDE, showPermissionGuide);
        edit.apply();
    }

    public static boolean isShowHomeNftMintNew(Context context) {
        return getSP(context).getBoolean(SHOW_HOME_NFT_MINT_NEW, true);
    }

    public static void setShowHomeNftMintNew(Context context, boolean showNew) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(SHOW_HOME_NFT_MINT_NEW, showNew);
        edit.apply();
    }

    /**
     * True by default; setShowNftDocDialog(false) turns it off for later launches.
     */
    public static boolean isShowNftDocDialog(Context context) {
        return getSP(context).getBoolean(SHOW_NFT_DOC_DIALOG, true);
    }

    public static void setShowNftDocDialog(Context context, boolean show) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(SHOW_NFT_DOC_DIALOG, show);
        edit.apply();
    }

    public static boolean isShowMineNftManagerGuide(Context context) {
        return getSP(context).getBoolean(SHOW_MINE_ENFT_MANAGER_GUIDE, true);
    }

    public static void setShowMineNftManagerGuide(Context context, boolean show) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(SHOW_MINE_ENFT_MANAGER_GUIDE, show);
        edit.apply();
    }

    public static boolean isShowGalleryTips(Context context) {
        return getSP(context).getBoolean(SHOW_GALLERY_TIPS, true);
    }

    public static void setShowGalleryTips(Context context, boolean show) {
        SharedPreferences.Editor edit = getSP(context).edit();
        edit.putBoolean(SHOW_GALLERY_TIPS, show);
        edit.apply();
    }


    /**
     * Reads the JSON string and rebuilds a RateUsAction with a new Gson instance; returns null
     * when nothing is stored.
     */
    public static RateUsAction getRateUsAction(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // The null default tells an absent entry apart from a stored one, so no parse is tried on
        // a missing entry.
        String json = pref.getString(KEY_RATE_US_ACTION, null);
        if (json != null) {
            // Gson fills actionType and dateStr from JSON fields of the same names. A malformed
            // string makes fromJson throw, and nothing here catches it.
            return new Gson().fromJson(json, RateUsAction.class);
        }
        return null;
    }

    /**
     * Saves the action as JSON. Passing null stores null, which the editor treats as removing the
     * key, so getRateUsAction returns null again.
     */
    public static void setRateUsAction(Context context, RateUsAction action) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Serializes only when action is non-null, so Gson is never asked to write a null action.
        editor.putString(KEY_RATE_US_ACTION, action == null ? null : new Gson().toJson(action));
        editor.apply();
    }

    /**
     * Value object saved as JSON. It keeps the date as formatted text in dateStr rather than as a
     * Date, so the stored JSON holds a plain string for it.
     */
    public static class RateUsAction {
        /**
         * Gson writes an enum constant by its name, so JSON saved under a renamed constant reads
         * back with actionType null.
         */
        public enum ActionType {
            RATE_US, LATER, NO_THANKS
        }

        /**
         * Millisecond precision. With a four-digit year a formatted value has 23 characters: 4 + 1
         * + 2 + 1 + 2 + 1 + 2 + 1 + 2 + 1 + 2 + 1 + 3.
         */
        public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

        private ActionType actionType;
        private String dateStr;

        /**
         * The constructor calls both setters, so dateStr is formatted from date straight away.
         */
        public RateUsAction(ActionType actionType, Date date) {
            setActionType(actionType);
            setDate(date);
        }

        public ActionType getActionType() {
            return actionType;
        }

        /**
         * Parses dateStr back with the same pattern. Any exception from parsing is swallowed and
         * the method returns null.
         */
        public Date getDate() {
            // A new formatter on each call means no SimpleDateFormat instance is shared between
            // threads. Locale.ENGLISH keeps the text the same whatever the device locale is.
            DateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
            Date date = null;
            try {
                date = sdf.parse(dateStr);
            } catch (Exception ignore) {
            }
            // Null when parsing threw, so callers need to check before using the result.
            return date;
        }

        /**
         * Returns the stored text without parsing, so it can return text that getDate cannot
         * parse.
         */
        public String getDateStr() {
            return dateStr;
        }

        public void setActionType(ActionType type) {
            this.actionType = type;
        }

        public void setDate(Date date) {
            // Uses the same pattern and locale as getDate, so a date saved here parses back to the
            // same millisecond.
            this.dateStr = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(date);
        }

        /**
         * Sets the text directly with no format check; getDate returns null for text that does not
         * match DATE_FORMAT.
         */
        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }
    }

    /**
     * 上一次进入AI功能的时间
     */
    public static void setLastAiLaunchTime(Context context, long aiTime) {
        // Edits and applies in one chain; getLashAILaunchTime reads back the stored long.
        getSP(context).edit().putLong(LAST_LAUNCH_AI_TIME, aiTime).apply();
    }

    /**
     * 获取上一次进入AI功能的时间
     */
    public static long getLashAILaunchTime(Context context) {
        // Returns 0 when never set.
        return getSP(context).getLong(LAST_LAUNCH_AI_TIME, 0L);
    }

    /**
     * 上一次进入漫画功能的时间
     */
    public static void setLastAiCartoonLaunchTime(Context context, long aiTime) {
        // Uses a key separate from the general AI time, so the two timestamps never overwrite each
        // other.
        getSP(context).edit().putLong(LAST_LAUNCH_AI_CARTOON_TIME, aiTime).apply();
    }

    /**
     * 获取上一次进入漫画功能的时间
     */
    public static long getLashAICartoonLaunchTime(Context context) {
        // 0 until setLastAiCartoonLaunchTime has run.
        return getSP(context).getLong(LAST_LAUNCH_AI_CARTOON_TIME, 0L);
    }

    /**
     * 上一次使用滤镜的时间
     */
    public static void setLastLaunchEffectTime(Context context, long aiTime) {
        // Despite the parameter name, the value is stored as the effect time under
        // LAST_LAUNCH_EFFECT_TIME.
        getSP(context).edit().putLong(LAST_LAUNCH_EFFECT_TIME, aiTime).apply();
    }

    /**
     * 获取上一次使用滤镜的时间
     */
    public static long getLashLaunchEffectTime(Context context) {
        // Returns 0 when never set.
        return getSP(context).getLong(LAST_LAUNCH_EFFECT_TIME, 0L);
    }
    /**
     * 上一次进入AI功能的时间(游客)
     */
    public static void setLastTouristAiLaunchTime(Context context, long aiTime) {
        // The tourist time has its own key, so writing it leaves the general AI time unchanged.
        getSP(context).edit().putLong(LAST_TOURIST_LAUNCH_AI_TIME, aiTime).apply();
    }

    /**
     * 获取上一次进入AI功能的时间(游客)
     */
    public static long getLashTouristAILaunchTime(Context context) {
        // 0 until setLastTouristAiLaunchTime has run.
        return getSP(context).getLong(LAST_TOURIST_LAUNCH_AI_TIME, 0L);
    }

}
