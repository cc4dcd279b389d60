/*
 * Keeps the app's preferences in the default SharedPreferences, under key names read from string
 * resources once when the single shared instance is built. Each getter reads the store on every
 * call and supplies its own fallback, and each setter writes through an editor and finishes with
 * apply(). Supported camera picture sizes and the chosen resolution are stored as Gson JSON, and
 * reading a size list with any invalid entry clears both. setSavePath tells registered listeners
 * about the new path after writing it. The constructor reads App.instance, so getInstance must not
 * run before that is set.
 */
package com.caldebex.fotor.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.preference.PreferenceManager;

import com.caldebex.fotor.App;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.push.PushConstants;
import com.caldebex.fotor.utils.ImageSize;
import com.caldebex.photoeffectstudio.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppSettings {

    static {
        LoggerFactory.getLogger(AppSettings.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);
    }

    /**
     * Key names come from string resources and are resolved once in the constructor, so the stored
     * key is whatever the resource holds.
     */
    private final String supportPictureSizeKey;
    private final String resolutionKey;
    private final String startupScreenKey;
    private final String launchTypeKey;
    private final String pullNotificationPeriodKey;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AppSettings instance;

    /**
     * Taken from App.instance when the singleton is built.
     */
    private Context context;
    /**
     * Called in registration order by setSavePath; filled and emptied only through the static add
     * and remove methods.
     */
    private List<SavePathListener> listeners = new ArrayList<>();

    //Push Token
    private final String devicePushTokenKey;

    //保存路径
    private final String savePathKey;

    //是否显示过比赛榜单的提示
    private final String showContestListGuideKey;
    private final String showLongContestListGuideKey;

    private final String showQuickUploadContestGuideKey;

    private final String userClickNumKey;//用户是否点击过

    /**
     * Private, so objects are only built through getInstance.
     */
    private AppSettings() {
        this.context = App.instance;
        supportPictureSizeKey = context.getString(R.string.setting_key_support_picture_size);
        resolutionKey = context.getString(R.string.setting_key_resolution);
        startupScreenKey = context.getString(R.string.setting_key_startup_screen);
        launchTypeKey = context.getString(R.string.setting_key_launch_type);
        pullNotificationPeriodKey = context.getString(R.string.setting_key_pull_notification_period);

        devicePushTokenKey = context.getString(R.string.setting_key_device_push_token);
        context.getString(R.string.setting_key_device_mipush_token);
        context.getString(R.string.setting_key_device_hwpush_token);

        savePathKey = context.getString(R.string.setting_key_save_path);

        showContestListGuideKey = context.getString(R.string.setting_key_show_contest_list_guide_item);
        showLongContestListGuideKey = context.getString(R.string.setting_key_show_long_contest_list_guide_item);

        showQuickUploadContestGuideKey = context.getString(R.string.key_show_quick_upload_contest_list_guide_item);

        userClickNumKey = context.getString(R.string.setting_key_user_click_num);
    }

    /**
     * The first call builds the instance; every later call returns that same object.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    public final boolean isStartupScreenEnabled() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // The flag is stored as a string, so it is parsed with Boolean.valueOf: a missing key
        // gives "true" and so true, while any text other than "true" in any letter case gives
        // false.
        return Boolean.valueOf(pref.getString(startupScreenKey, String.valueOf(true)));
    }

    public final long getPullNotificationPeriod() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to PushConstants.INTERVAL_MS when no period has been stored.
        return pref.getLong(pullNotificationPeriodKey, PushConstants.INTERVAL_MS);
    }

    public final int getLaunchType() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 means no launch type has been stored yet.
        int type = pref.getInt(launchTypeKey, -1);
        // With no stored type, the value is derived from the startup screen flag: enabled gives 0
        // and disabled gives 1. The derived value is not written back.
        if (type == -1) {
            if (isStartupScreenEnabled()) {
                type = 0;
            } else {
                type = 1;
            }
        }
        return type;
    }

    public String getDevicePushToken(){
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Null until setDevicePushToken stores a token.
        return pref.getString(devicePushTokenKey, null);
    }

    public final String getSavePath() {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Null until setSavePath stores a path.
        return pref.getString(savePathKey, null);
    }

    /**
     * 比赛榜单的提示是否显示过
     */
    public boolean isShowContestListGuide() {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(context);
        // False until setShowContestListGuide(true) has been called.
        return pref.getBoolean(showContestListGuideKey, false);
    }

    /**
     * 是否显示过长比赛榜单的提示
     */
    public boolean isShowLongContestListGuide() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean(showLongContestListGuideKey, false);
    }

    public boolean isShowQuickUploadContestGuide(){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean(showQuickUploadContestGuideKey, false);
    }

    //设置是否显示过比赛榜单的提示
    public void setShowContestListGuide(boolean show){
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(showContestListGuideKey, show);
        // apply() writes to disk in the background, but getters see the new value at once.
        edit.apply();
    }

    public void setShowLongContestListGuide(boolean show) {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(context);

        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(showLongContestListGuideKey, show);
        edit.apply();
    }

    public void setShowQuickUploadContestGuide(boolean show){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(showQuickUploadContestGuideKey, show);
        edit.apply();
    }

    public void setDevicePushToken(String pushToken) {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(devicePushTokenKey, pushToken);
        edit.apply();
    }

    public final void setLaunchType(int type) {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(launchTypeKey, type);
        edit.apply();
    }

    public final List<ImageSize> getSupportPictureSizes() {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(context);
        final List<ImageSize> sizes;
        // A missing key leaves the list null rather than empty.
        String jSizes = pref.getString(supportPictureSizeKey, null);
        if (jSizes != null) {
            Type listType = new TypeToken<List<ImageSize>>() {
            }.getType();
            Gson gson = new GsonBuilder().create();
            sizes = gson.fromJson(jSizes, listType);
        } else {
            sizes = null;
        }

        // Null and empty lists are returned as they are, so callers must handle both.
        if (sizes == null || sizes.isEmpty()) return sizes;

        for (ImageSize size : sizes) {
            // A single invalid entry drops the whole stored list and the stored resolution too,
            // and the method returns null, so the caller sees the same result as when nothing was
            // stored.
            if (!size.isValid()) {
                // The cast picks the Camera.Size overload; passing null removes the key.
                setSupportPictureSizes((List<Camera.Size>) null);
                setResolution(null);
                return null;
            }
        }

        return sizes;
    }

    public final ImageSize getResolution() {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(context);
        // "{}" stands for no stored resolution and is returned as null without parsing.
        String jRes = pref.getString(resolutionKey, "{}");
        if ("{}".equals(jRes)) return null;
        Gson gson = new Gson();
        ImageSize size = gson.fromJson(jRes, ImageSize.class);
        return size;
    }

    public final void setSupportPictureSizes(List<Camera.Size> sizes) {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        // Entries with a zero width or height are dropped. For example, 1920x1080, 0x0 and 640x480
        // store two sizes. A null or empty list removes the key instead.
        if (sizes != null && !sizes.isEmpty()) {
            List<ImageSize> supportSize = new ArrayList<ImageSize>();
            for (int i = 0; i < sizes.size(); i++) {
                Camera.Size size = sizes.get(i);
                if (size.width != 0 && size.height != 0) {
                    supportSize.add(new ImageSize(size.width, size.height));
                }
            }
            Gson gson = new Gson();
            // If every size had a zero side, an empty JSON array is stored, and
            // getSupportPictureSizes then returns an empty list.
            String jSizes = gson.toJson(supportSize);
            edit.putString(supportPictureSizeKey, jSizes);
        } else {
            edit.remove(supportPictureSizeKey);
        }
        edit.apply();
    }

    public final void setResolution(ImageSize hz) {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        // Removing the key makes getResolution fall back to "{}" and return null.
        if (hz == null) {
            edit.remove(resolutionKey);
        } else {
            Gson gson = new Gson();
            String jHz = gson.toJson(hz);
            edit.putString(resolutionKey, jHz);
        }
        edit.apply();
    }

    public final void setSavePath(String path) {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(savePathKey, path);
        edit.apply();

        // Listeners get the same path that was just stored, null included, after the write has
        // been queued.
        for (SavePathListener listener : listeners) {
            listener.onSavePathChanged(path);
        }
    }

    /**
     * Receives the new save path from setSavePath; register it with addSavePathListener.
     */
    public interface SavePathListener {
        void onSavePathChanged(String path);
    }

    /**
     * Goes through getInstance, so it builds the singleton if it does not exist yet.
     */
    public static void addSavePathListener(SavePathListener listener) {
        getInstance().listeners.add(listener);
    }

    public static void removeSavePathListener(SavePathListener listener) {
        // Removing a listener that was never added leaves the list unchanged.
        getInstance().listeners.remove(listener);
    }

    public void setUserClicked(boolean isClicked) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(userClickNumKey, isClicked);
        edit.apply();
    }

    public boolean isUserClicked() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // False until setUserClicked stores a value.
        return preferences.getBoolean(userClickNumKey, false);
    }

    /**
     * Both picture keys are removed in one editor and one apply(), so sizes and resolution are
     * cleared together.
     */
    public synchronized void resetPictureSettings() {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefer = pref.edit();
        prefer.remove(supportPictureSizeKey);
        prefer.remove(resolutionKey);
        prefer.apply();
    }
}
