/*
 * Reads and writes the image picker's saved values as static helpers over SharedPreferences. The
 * selected album and the first-launch flag go through getFotorPrefs inherited from
 * PreferenceUtils, while the Facebook username and Instagram session use the default
 * SharedPreferences for the context, so each key must be read from the same store it is written
 * to. Every write goes through apply(), which updates the in-memory values at once and persists
 * them asynchronously.
 */
package com.caldebex.fotorsdk.imagepicker.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.preference.PreferenceUtils;

/**
 * 图片选取页SharedPreferences管理类
 */
public class ImagePickerPreferences extends PreferenceUtils {
    /**
     * Holds the whole selected album serialized by Picture.toJsonStr, not just an id; an empty
     * string means none is selected.
     */
    private static final String KEY_SELECTED_ALBUM_ID = "FotorSDK_key_image_picker_selected_album_id";

    private static final String KEY_IS_FIRST_LAUNCH = "FotorSDK_key_image_picker_first_launch";

    /**
     * 记录Facebook的username信息
     */
    private static final String KEY_FACEBOOK_USERNAME = "fotor_key_auth_facebook_username";

    private static final String KEY_INSTAGRAM_SESSION = "fotor_key_auth_instagram_session";

    public static String getFacebookUsername(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(KEY_FACEBOOK_USERNAME, null);
    }

    /**
     * album must be non-null, since its JSON form is written; use clearSelectedAlbumId to unset
     * it.
     */
    public static void setSelectedAlbum(Context context, Picture album) {
        SharedPreferences prefs = getFotorPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_SELECTED_ALBUM_ID, album.toJsonStr());
        editor.apply();
    }

    /**
     * Returns null both when nothing was ever saved and after clearSelectedAlbumId, since both
     * leave an empty string as the read value.
     */
    public static Picture getSelectedAlbum(Context context) {
        SharedPreferences prefs = getFotorPrefs(context);
        String jsonStr = prefs.getString(KEY_SELECTED_ALBUM_ID, "");
        return !TextUtils.isEmpty(jsonStr) ? Picture.parseFromJsonStr(jsonStr) : null;
    }

    /**
     * Stores an empty string instead of removing the key, which getSelectedAlbum treats the same
     * as absent.
     */
    public static void clearSelectedAlbumId(Context context) {
        SharedPreferences prefs = getFotorPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_SELECTED_ALBUM_ID, "");
        editor.apply();
    }

    public static String getInstagramSession(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(KEY_INSTAGRAM_SESSION, null);
    }


    public static void setFirstLaunch(Context context, boolean value) {
        SharedPreferences prefs = getFotorPrefs(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(KEY_IS_FIRST_LAUNCH, value);
        edit.apply();
    }

    public static void setFacebookUsername(Context context, String username) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(KEY_FACEBOOK_USERNAME, username);
        edit.apply();
    }

    /**
     * A null session removes the stored value, so getInstagramSession returns null again
     * afterwards.
     */
    public static void setInstagramSession(Context context, String session) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(KEY_INSTAGRAM_SESSION, session);
        edit.apply();
    }
}
