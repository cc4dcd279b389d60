/*
 * Static getters and setters for app and SDK settings, spread over several stores: a private file
 * named FotorSDK_Pref, the default shared preferences, two per-id files for effect and font
 * new-install marks, and the SPUtils instance. Each setter opens an editor and applies it
 * asynchronously. Each getter supplies its own default when a key is absent, so a value's default
 * lives in its getter. getOrCreateDeviceId chains several id sources and saves whichever one it
 * settles on. Rate-us state is split between FotorSDK_Pref and the default preferences, and entry
 * points such as resetOnUpgrade and recordInstall only delegate to those setters.
 */
package com.caldebex.fotorsdk.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.google.gson.Gson;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.openudid.OpenUDID_manager;

public class PreferenceUtils {

    public static String getDeviceId(Context context) {
        // The empty string means no id is stored yet; getOrCreateDeviceId treats it that way.
        return getFotorPrefs(context).getString("pref_key_device_id", "");
    }

    public static void setDeviceId(Context context, String deviceId) {
        // Null or empty ids are ignored, so a blank value never overwrites a stored id.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        editor.putString("pref_key_device_id", deviceId);
        editor.apply();
    }

    /**
     * GAID 无效（全零）时依次使用 gfid、OpenUDID、随机值作为设备ID
     */
    public static String getOrCreateDeviceId(Context context) {
        // A stored id always wins. Once any branch below saves an id, later calls return it
        // without reading the GAID again.
        String id = getDeviceId(context);
        if (!StringUtils.isEmpty(id)) {
            return id;
        }
        String gaid = getFotorPrefs(context).getString("pref_key_gaid", "");
        final String regex = "0000000000000000000000000000";
        // Dashes are stripped first so that the hyphenated GAID form is matched against the zero
        // run. A GAID without that run skips every fallback.
        if (gaid.replaceAll("-", "").contains(regex)) {
            id = PreferenceUtils.getGfid(context);
            if (!StringUtils.isEmpty(id)) {
                PreferenceUtils.setDeviceId(context, id);
                return id;
            }

            id = OpenUDID_manager.getOpenUDID();
            if (!StringUtils.isEmpty(id)) {
                PreferenceUtils.setDeviceId(context, id);
                return id;
            }

            // The last resort is 64 random bits printed as hex. The result has at most 16 digits
            // and can be shorter, because BigInteger drops leading zeros.
            SecureRandom sr = new SecureRandom();
            id = new BigInteger(64, sr).toString(16);
            PreferenceUtils.setDeviceId(context, id);
            return id;
        } else if (!StringUtils.isEmpty(gaid)) {
            PreferenceUtils.setDeviceId(context, gaid);
        }
        return gaid;
    }


    public static String getGfid(Context context) {
        return getFotorPrefs(context).getString("pref_key_gfid", "");
    }

    public static void setGfid(Context context, String gfid) {
        if (TextUtils.isEmpty(gfid)) {
            return;
        }
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        editor.putString("pref_key_gfid", gfid);
        editor.apply();
    }

    public static void setGaid(Context context, String gaid) {
        // Unlike setDeviceId and setGfid, this writes blank values too, so an empty GAID can
        // replace a stored one.
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        editor.putString("pref_key_gaid", gaid);
        editor.apply();
    }

    protected static SharedPreferences getFotorPrefs(Context context) {
        // The private FotorSDK_Pref file. Many keys in this class live here, while others go to
        // the default preferences or to SPUtils.
        return context.getSharedPreferences("FotorSDK_Pref", Context.MODE_PRIVATE);
    }

    public static String getSdkVersion(Context context) {
        return getFotorPrefs(context).getString("FotorSDK_Version", "");
    }

    public static void setSdkVersion(Context context, String version) {
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        editor.putString("FotorSDK_Version", version);
        editor.apply();
    }

    public static boolean isFirstLaunchFrame(Context context) {
        // First-launch flags default to true, so a screen counts as first launched until its
        // setter stores false.
        return getFotorPrefs(context).getBoolean("FotorSDK_First_Launch_Frame", true);
    }

    public static void setFirstLaunchFrame(Context context, boolean value) {
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        editor.putBoolean("FotorSDK_First_Launch_Frame", value);
        editor.apply();
    }

    public static void setFirstLaunchHome(Context context, boolean value) {
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        editor.putBoolean("FotorSDK_First_Launch_Home", value);
        editor.apply();
    }

    public static boolean isFirstLaunchEffect(Context context) {
        return getFotorPrefs(context).getBoolean("FotorSDK_First_Launch_Effect", true);
    }

    public static void setFirstLaunchEffect(Context context, boolean value) {
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        editor.putBoolean("FotorSDK_First_Launch_Effect", value);
        editor.apply();
    }

    public static void setFirstLaunchCrop(Context context, boolean value) {
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        editor.putBoolean("FotorSDK_First_Launch_Crop", value);
        editor.apply();
    }

    public static boolean isFirstLaunchSticker(Context context) {
        return getFotorPrefs(context).getBoolean("FotorSDK_First_Launch_Sticker", true);
    }

    public static void setFirstLaunchSticker(Context context, boolean value) {
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        editor.putBoolean("FotorSDK_First_Launch_Sticker", value);
        editor.apply();
    }

    public static void setFirstLaunchTiltShift(Context context, boolean value) {
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        editor.putBoolean("FotorSDK_First_Launch_Tilt_Shift", value);
        editor.apply();
    }

    public static void removeFotorPrefForId(Context context, long fid) {
        // Removes the key named by the bare number. setEffectNewInstall writes and
        // isFontPackEnabled reads the same kind of bare-number key in this file, so for a given
        // number all three touch one entry.
        getFotorPrefs(context).edit()
                .remove(String.valueOf(fid))
                .apply();
    }

    public static boolean isEffectNewInstall(Context context, long effectId) {
        // Reads the effect_new_install_v2 file, which setEffectNewInstallDone and
        // removeEffectNewInstall also use. An id with no entry reads false.
        return context.getSharedPreferences("effect_new_install_v2", Context.MODE_PRIVATE)
                .getBoolean(String.valueOf(effectId), false);
    }

    public static boolean hasEffectNewInstallRecords(Context context) {
        Map<String, ?> data = context.getSharedPreferences("effect_new_install_v2", Context.MODE_PRIVATE).getAll();
        // True when any id has an entry in the file, whatever its stored value.
        return data != null && !data.isEmpty();
    }

    public static void setEffectNewInstallDone(Context context, long sid) {
        context.getSharedPreferences("effect_new_install_v2", Context.MODE_PRIVATE)
                .edit().putBoolean(String.valueOf(sid), true)
                .apply();
    }

    public static void setEffectNewInstall(Context context, long sid, boolean isNewInstall) {
        // Writes to FotorSDK_Pref, not to effect_new_install_v2, so isEffectNewInstall does not
        // read this value.
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        editor.putBoolean(String.valueOf(sid), isNewInstall);
        editor.apply();
    }

    public static void removeEffectNewInstall(Context context, long sid) {
        context.getSharedPreferences("effect_new_install_v2", Context.MODE_PRIVATE)
                .edit().remove(String.valueOf(sid))
                .apply();
    }

    public static boolean isFeatureNewPkg(Context context, int type) {
        // The FX effect type always reports not new, whatever is stored for it.
        if(type == PluginType.FX_EFFECT.getTypeIntValue()) {
            return false;
        }
        return getFotorPrefs(context).getBoolean("FotorSDK_Feature_New_Pkg_" + type, false);
    }

    public static void setFeatureNewPkg(Context context, int type, boolean isNew) {
        // The key is the prefix plus the type number; for example, type 5 gives
        // FotorSDK_Feature_New_Pkg_5.
        final String key = "FotorSDK_Feature_New_Pkg_" + type;
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        editor.putBoolean(key, isNew);
        editor.apply();
    }

    public static boolean isFontNewInstall(Context context, long fontId) {
        // Font marks use their own file, keyed by the font id as a string. A missing entry reads
        // false.
        return context.getSharedPreferences("font_new_install_v2", Context.MODE_PRIVATE)
                .getBoolean(String.valueOf(fontId), false);
    }

    public static boolean hasFontInstallRecords(Context context) {
        Map<String, ?> data = context.getSharedPreferences("font_new_install_v2", Context.MODE_PRIVATE).getAll();
        return data != null && !data.isEmpty();
    }

    public static void setFontNewInstallDone(Context context, long fontId) {
        context.getSharedPreferences("font_new_install_v2", Context.MODE_PRIVATE)
                .edit().putBoolean(String.valueOf(fontId), true)
                .apply();
    }

    public static void clearFontNewInstall(Context context) {
        // Drops every font mark at once, so hasFontInstallRecords returns false afterwards.
        context.getSharedPreferences("font_new_install_v2", Context.MODE_PRIVATE)
                .edit().clear()
                .apply();
    }

    public static void removeFontNewInstall(Context context, long fontId) {
        context.getSharedPreferences("font_new_install_v2", Context.MODE_PRIVATE)
                .edit().remove(String.valueOf(fontId))
                .apply();
    }

    public static boolean isFontPackEnabled(Context context, long type) {
        // The key is the bare number and a missing key reads true, so a pack counts as enabled
        // until false is stored under its number.
        return getFotorPrefs(context).getBoolean(String.valueOf(type), true);
    }

    public static String getLastUserId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("KEY_LAST_USER_ID", "");
    }

    public static void setLastUserId(Context context, String userId) {
        // Blank ids are ignored, so the last non-empty user id stays stored.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("KEY_LAST_USER_ID", userId)
                .apply();
    }

    public static void setHomeBannerItem(Context context, String code) {
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        editor.putString("home_banner_item", code);
        editor.apply();
    }

    public static String getHomeBannerItem(Context context) {
        return getFotorPrefs(context).getString("home_banner_item", "");
    }


    public static void incrementAppLaunchCount(Context context) {
        int count = getAppLaunchCount(context);
        // Counting stops once the stored value passes 3. From 0, successive calls store 1, 2, 3
        // and 4; the fifth and later calls read 4 and return, so the count never exceeds 4.
        if (count > 3) {
            return;
        }
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        editor.putInt("spf_key_AppLaunchCount", count + 1);
        editor.apply();
    }

    public static int getAppLaunchCount(Context context) {
        return getFotorPrefs(context).getInt("spf_key_AppLaunchCount", 0);
    }

    /** Launches counted since the rating prompt last showed (RateUsHelper asks after enough of them). */
    public static int getLaunchCount(Context context) {
        return getFotorPrefs(context).getInt("rate_launch_count", 0);
    }

    public static void setLaunchCount(Context context, int count) {
        // The value is stored as passed; nothing here increments or resets it.
        getFotorPrefs(context).edit().putInt("rate_launch_count", count).apply();
    }

    /** Set when the rating prompt should show at the next chance whatever the launch count. */
    public static boolean isRatePending(Context context) {
        return getFotorPrefs(context).getBoolean("rate_pending", false);
    }

    public static void setRatePending(Context context, boolean pending) {
        getFotorPrefs(context).edit().putBoolean("rate_pending", pending).apply();
    }

    /** Cached ad lists of FotorAdManager (the last server response as JSON, "" when none). */
    public static void saveEditTopAdCache(Context context, String json) {
        getFotorPrefs(context).edit().putString("ad_cache_edit_top", json).apply();
    }

    public static String getEditTopAdCache(Context context) {
        return getFotorPrefs(context).getString("ad_cache_edit_top", "");
    }

    public static void saveEditAdCache(Context context, String json) {
        getFotorPrefs(context).edit().putString("ad_cache_edit", json).apply();
    }

    public static String getEditAdCache(Context context) {
        return getFotorPrefs(context).getString("ad_cache_edit", "");
    }

    public static void saveFullAdCache(Context context, String json) {
        getFotorPrefs(context).edit().putString("ad_cache_full", json).apply();
    }

    public static String getFullAdCache(Context context) {
        return getFotorPrefs(context).getString("ad_cache_full", "");
    }

    public static void savePuzzleAdCache(Context context, String json) {
        getFotorPrefs(context).edit().putString("ad_cache_puzzle", json).apply();
    }

    public static String getPuzzleAdCache(Context context) {
        return getFotorPrefs(context).getString("ad_cache_puzzle", "");
    }

    public static void saveHomeBottomAdCache(Context context, String json) {
        getFotorPrefs(context).edit().putString("ad_cache_home_bottom", json).apply();
    }

    public static String getHomeBottomAdCache(Context context) {
        return getFotorPrefs(context).getString("ad_cache_home_bottom", "");
    }

    /** The notification switch last reported to the server, as "true" / "false" ("" before the first report). */
    public static void savePushStatus(Context context, boolean enabled) {
        getFotorPrefs(context).edit().putString("push_status_reported", String.valueOf(enabled)).apply();
    }

    public static String getPushStatus(Context context) {
        return getFotorPrefs(context).getString("push_status_reported", "");
    }

    public static void setRateUsShowDate(Context context, long time) {
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        editor.putLong("rate_us_show_date", time);
        editor.apply();
    }

    public static long getRateUsShowDate(Context context) {
        // Reads 0 when no time was ever stored. Otherwise it is whatever value the caller passed
        // to setRateUsShowDate.
        return getFotorPrefs(context).getLong("rate_us_show_date", 0);
    }

    public static boolean isRateUsNewInstall(Context context) {
        return getFotorPrefs(context).getBoolean("rate_us_is_new_install", false);
    }

    public static void setRateUsNewInstall(Context context, boolean isNewInstall) {
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        editor.putBoolean("rate_us_is_new_install", isNewInstall);
        editor.apply();
    }

    /**
     * 修改action操作， 将修改的结果写入文件
     *
     * @param context - 传入的Context
     * @param action  - 指定action操作
     */
    public static void setRateUsAction(Context context, RateUsAction action) {
        // Goes to the default preferences, unlike the rate-us date and install flag in
        // FotorSDK_Pref. A null action stores null, which SharedPreferences treats as removing the
        // key.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        String json = null;
        if (action != null) {
            // Gson writes the two private fields, with the enum by its constant name, e.g.
            // {"actionType":"LATER","formattedDate":"..."}.
            json = new Gson().toJson(action);
        }
        editor.putString("rate_us_action", json);
        editor.apply();
    }

    /**
     * 点击rate us对话框上的操作按钮的操作结果
     */
    public static class RateUsAction {
        /**
         * Gson serializes these constants by name, so renaming one changes the stored text.
         */
        public static enum ActionType {
            RATE_US, LATER, NO_THANKS
        }

        /**
         * Both fields have setters only; in this class they are read only by Gson when the action
         * is serialized.
         */
        private ActionType actionType;
        private String formattedDate;

        public RateUsAction(ActionType actionType, Date date) {
            setActionType(actionType);
            setDate(date);
        }

        public void setActionType(ActionType actionType) {
            this.actionType = actionType;
        }

        public void setDate(Date date) {
            // Keeps the date as text in the year-month-day hours:minutes:seconds.milliseconds
            // pattern, in the device's default time zone. The English locale keeps the digits and
            // layout independent of the device language.
            formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(date);
        }
    }

    private static void resetRateUsShowTimes(Context context) {
        // Writes 0 into the default preferences, the same store that incrementRateUsShowTimes
        // reads.
        setRateUsShowTimes(context, 0, PreferenceManager.getDefaultSharedPreferences(context));
    }

    private static void setRateUsShowTimes(Context context, int times, SharedPreferences sp) {
        // The preferences object is supplied by the caller; every caller in this class passes the
        // default preferences.
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("rate_us_show_times", times);
        editor.apply();
    }

    public static int getRateUsShowTimes(Context context, SharedPreferences sp) {
        // A missing key reads 0, so the first increment stores 1.
        return sp.getInt("rate_us_show_times", 0);
    }

    /**
     * rate us 显示次数加一
     *
     * @param context 传入Context
     */
    public static void incrementRateUsShowTimes(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The count is read and written through the same preferences object, so it grows by one
        // from the stored value; for example, 2 becomes 3.
        int times = getRateUsShowTimes(context, sp);
        setRateUsShowTimes(context, times + 1, sp);
    }

    public static void resetRateUs(Context context) {
        // Clears the show count and removes the saved action, both in the default preferences. The
        // show date and the new-install flag in FotorSDK_Pref are left as they are.
        resetRateUsShowTimes(context);
        setRateUsAction(context, null);
    }

    public static String getLastPushSwitch(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("last_push_switch","");
    }

    public static void setMosaicGuide(Context context, boolean used){
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("mosaic_guide",used)
                .apply();
    }

    public static boolean isMosaicGuideShown(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("mosaic_guide",false);
    }

    public static void setDiscoverBannerItem(Context context, String code) {
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        editor.putString("discover_banner_item_v2", code);
        editor.apply();
    }

    public static String getDiscoverBannerItem(Context context) {
        return getFotorPrefs(context).getString("discover_banner_item_v2", "");
    }


    public static boolean isStoreResourcesNew(Context context){
        // Reads true until markStoreResourcesNotNew stores false.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("store_resources_manage_is_new",true);
    }

    public static void markStoreResourcesNotNew(Context context){
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("store_resources_manage_is_new",false)
                .apply();
    }

    // 仅在初始状态(0)时记为1
    public static void markEditFeatureEntered() {
        LogUtils.d("enterEditFeature() called");
        // Goes through SPUtils.getInstance() rather than the Context-based stores used elsewhere
        // in this class.
        int value = SPUtils.getInstance().getInt("feture_sp_key_s34", 0);
        if(value == 0) {
            SPUtils.getInstance().put("feture_sp_key_s34", 1);
        }
    }

    public static void markEditFeatureDone() {
        LogUtils.d("doneEditFeature() called");
        // Stores 2 without checking the current value, so a stored 3 goes back to 2. Only
        // markEditFeatureEntered checks the value before writing.
        SPUtils.getInstance().put("feture_sp_key_s34", 2);
    }

    public static void markEditFeatureCompleted() {
        LogUtils.d("doneEditFeature() called");
        // Stores 3 without checking the current value, completing the 0, 1, 2, 3 progression on
        // this key.
        SPUtils.getInstance().put("feture_sp_key_s34", 3);
    }

    /**
     * 设置textFeature的颜色历史记录
     * @param context 传入Context
     * @param colors 记录传入String
     */
    public static void setTextFeatureColors(Context context, String colors){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The colour history is stored as one opaque string; its format is set by the caller.
        editor.putString("text_feature_colors_string",colors);
        editor.apply();
    }

    /**
     * 获取textFeature的颜色历史记录
     * @param context 传入Context
     * @return 保存的String
     */
    public static String getTextFeatureColors(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getString("text_feature_colors_string","");
    }

    /**
     * 修改recipe的显示状态
     */
    public static void setRecipeGuideShow(Context context,boolean isShow){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("recipe_guide_show",isShow);
        editor.apply();
    }

    public static void setResInfo(String resinfo,Context context){
        SharedPreferences.Editor editor =  PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("res_info_new",resinfo);
        editor.apply();
    }

    public static String getResInfo(Context context){
        // Reads the empty string when setResInfo has never stored a value.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("res_info_new","");
    }

    /**
     * 修改switch的图片开关状态
     */
    public static void setSwitchImageChecked(Context context,boolean checked){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("switch_image_checked",checked);
        editor.apply();
    }

    /**
     * 修改switch的代码开关状态
     */
    public static void setSwitchCodeChecked(Context context,boolean checked){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("switch_code_checked",checked);
        editor.apply();
    }

    public static void setEditSaveCount(Context context, int count) {
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        // Stores the count as passed; getEditSaveCount reads 0 until a value is stored.
        editor.putInt("edit_save_count", count);
        editor.apply();
    }

    public static int getEditSaveCount(Context context){
        return getFotorPrefs(context).getInt("edit_save_count",0);
    }

    /** Counts the times the store was opened on a page. */
    public static void increaseStoreEntryCount(Context context){
        SharedPreferences prefs = getFotorPrefs(context);
        // Reads and increments in one expression on the same preferences, so a missing key counts
        // from 0 and a stored 4 becomes 5.
        prefs.edit().putInt("store_entry_count", prefs.getInt("store_entry_count", 0) + 1).apply();
    }

    public static void setShieldAdTimestamp(Context context, long timestamp){
        getFotorPrefs(context).edit().putLong("shield_ad_timestamp", timestamp).apply();
    }

    public static long getShieldAdTimestamp(Context context){
        // Reads -1 when nothing is stored, which keeps it distinct from a stored 0.
        return getFotorPrefs(context).getLong("shield_ad_timestamp",-1L);
    }

    public static boolean isSwitchImageChecked(Context context){
        // Both switches read true until their setters store false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("switch_image_checked",true);
    }

    public static boolean isSwitchCodeChecked(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("switch_code_checked",true);
    }

    public static void setRecipeCodeData(Context context,String codeData){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("recipe_code_data",codeData);
        editor.apply();
    }

    public static String getRecipeCodeData(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getString("recipe_code_data","");
    }

    public static void setFirstInitRecipeHelp(Context context,boolean firstInit){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("first_init_recipe_help",firstInit);
        editor.apply();
    }

    public static boolean isFirstInitRecipeHelp(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("first_init_recipe_help",true);
    }

    public static void setEditSaveRecipe(Context context,boolean first){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("edit_save_recipe_new",first);
        editor.apply();
    }

    public static void setSavePlaceConfig(Context context,String config){
        // A blank config is ignored, so the last non-empty config stays stored.
        if(TextUtils.isEmpty(config)){
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("key_save_place_config",config);
        editor.apply();
    }

    public static String getSavePlaceConfig(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("key_save_place_config", "");
    }

    public static void setNeedFirstGoSubscribe(Context context,boolean needFirstGoSubscribe){
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        editor.putBoolean("needFirstGoSubscribeAct",needFirstGoSubscribe);
        editor.apply();
    }

    public static void setTextFeatureFontsSortedType(Context context, String type){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("KEY_TEXT_FEATURE_FONTS_SORTED_TYPE", type);
        editor.apply();
    }

    public static String getTextFeatureFontsSortedType(Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads "en" when no sort type has been stored.
        return preferences.getString("KEY_TEXT_FEATURE_FONTS_SORTED_TYPE", "en");
    }

    public static void markTextFeatureFontsSorted(Context context){
        // Same write as setTextFeatureFontsSorted(context, true).
        setTextFeatureFontsSorted(context, true);
    }

    public static void setTextFeatureFontsSorted(Context context, boolean sorted){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("key_text_feature_fonts_sorted", sorted);
        editor.apply();
    }

    public static boolean isTextFeatureFontsSorted(Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("key_text_feature_fonts_sorted", false);
    }

    public static void setTextFeatureFontsSortedSize(Context context, int sortedSize){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("key_text_feature_fonts_sorted_size", sortedSize);
        editor.apply();
    }

    public static int getTextFeatureFontsSortedSize(Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads 0 until setTextFeatureFontsSortedSize stores a value.
        return preferences.getInt("key_text_feature_fonts_sorted_size", 0);
    }

    public static void markResizeCustomPro() {
        // Once marked true, nothing in this class clears it.
        SPUtils.getInstance().put("key_resize_custom_pro", true);
    }

    public static boolean isResizeCustomPro() {
        return SPUtils.getInstance().getBoolean("key_resize_custom_pro", false);
    }

    public static void markCollageAndCutCustomPro() {
        SPUtils.getInstance().put("key_collage_and_cut_custom_pro", true);
    }

    public static boolean isCollageAndCutCustomPro() {
        return SPUtils.getInstance().getBoolean("key_collage_and_cut_custom_pro", false);
    }

    public static void setSuperResolutionEntrance(boolean hide) {
        SPUtils.getInstance().put("key_super_resolution_entrance_new", hide);
    }

    public static boolean isSuperResolutionEntrance() {
        // Reads true until setSuperResolutionEntrance stores a value, which is stored exactly as
        // passed.
        return SPUtils.getInstance().getBoolean("key_super_resolution_entrance_new", true);
    }

    /** Free crop is pro exactly when this is true; nothing stores it, so it reads false. */
    public static boolean getIsFree() {
        return SPUtils.getInstance().getBoolean("key_is_free", false);
    }

    public static void setAppInstanceId(Context context, String appInstanceId) {
        getFotorPrefs(context).edit().putString("pref_key_app_instance_id", appInstanceId).apply();
    }

    public static String getAdvertisingId(Context context) {
        // Reads the same key that setGaid writes and getOrCreateDeviceId checks, so
        // setAdvertisingId below is the same write.
        return getFotorPrefs(context).getString("pref_key_gaid", "");
    }

    public static void setAdvertisingId(Context context, String advertisingId) {
        setGaid(context, advertisingId);
    }

    /** Called once per version upgrade: the rate-us prompt starts over. */
    public static void resetOnUpgrade(Context context) {
        resetRateUs(context);
    }

    /** Fresh install: the rate-us prompt counts this as a new install. */
    public static void recordInstall(Context context) {
        setRateUsNewInstall(context, true);
    }

    public static void recordLaunch(Context context) {
        // Each launch goes through incrementAppLaunchCount, so the stored count stops at 4.
        incrementAppLaunchCount(context);
    }

    public static void setBigUpdatePending(Context context, boolean pending) {
        // This and the setters below write flags to FotorSDK_Pref; none of them has a getter in
        // this class.
        getFotorPrefs(context).edit().putBoolean("pref_key_big_update_pending", pending).apply();
    }

    public static void setBigUpdateCounter(Context context, int counter) {
        getFotorPrefs(context).edit().putInt("pref_key_big_update_counter", counter).apply();
    }

    public static void setShowUpgradeTips(Context context, boolean show) {
        getFotorPrefs(context).edit().putBoolean("pref_key_show_upgrade_tips", show).apply();
    }

    public static void setShowWhatsNew(Context context, boolean show) {
        getFotorPrefs(context).edit().putBoolean("pref_key_show_whats_new", show).apply();
    }

    public static void setFirstInstall(Context context, boolean firstInstall) {
        getFotorPrefs(context).edit().putBoolean("pref_key_first_install", firstInstall).apply();
    }

    public static void setLegacyUpgrade(Context context, boolean legacyUpgrade) {
        getFotorPrefs(context).edit().putBoolean("pref_key_legacy_upgrade", legacyUpgrade).apply();
    }

    public static void setShowGuide(Context context, boolean show) {
        getFotorPrefs(context).edit().putBoolean("pref_key_show_guide", show).apply();
    }

    public static void setSubscribePushFlag(Context context, boolean flag) {
        getFotorPrefs(context).edit().putBoolean("pref_key_subscribe_push_flag", flag).apply();
    }

    /** The plugin's "new" mark is the feature-package mark that isFeatureNewPkg reads. */
    public static void setPluginNewBadge(Context context, int type, boolean isNew) {
        setFeatureNewPkg(context, type, isNew);
    }

    public static void setPluginNew(Context context, int type, boolean isNew) {
        // Writes the same key as setPluginNewBadge and setFeatureNewPkg.
        setFeatureNewPkg(context, type, isNew);
    }
}
