/*
 * Static helpers that store image-picker state: the chosen album as a Picture serialized to JSON,
 * a first-launch flag, and two auth strings. Each setter ends with apply, which updates the
 * in-memory preferences at once and writes to disk in the background, so a getter called right
 * after already sees the new value.
 */
package com.caldebex.fotorsdk.imagepicker.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.preference.PreferenceUtils;

/**
 * Preference helpers for the image picker. Album and first-launch values go through
 * PreferenceUtils.getFotorPrefs (the keys ImagePickerPreferences uses), while the auth values use the default shared preferences, so
 * read each key through the same pair of methods that wrote it.
 */
public class PickerPreferences extends PreferenceUtils {

    /**
     * Writes an empty string rather than removing the key; getSelectedAlbum treats empty as no
     * album and returns null.
     */
    public static void clearSelectedAlbum(Context context) {
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        editor.putString("FotorSDK_key_image_picker_selected_album_id", "");
        editor.apply();
    }

    /**
     * Returns null when the value was never set.
     */
    public static String getFacebookUsername(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("fotor_key_auth_facebook_username", null);
    }

    public static String getInstagramSession(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("fotor_key_auth_instagram_session", null);
    }

    public static Picture getSelectedAlbum(Context context) {
        String json = getFotorPrefs(context).getString("FotorSDK_key_image_picker_selected_album_id", "");
        // Empty or missing text returns null without parsing; otherwise parseFromJsonStr rebuilds
        // the stored JSON into a Picture.
        return !TextUtils.isEmpty(json) ? Picture.parseFromJsonStr(json) : null;
    }

    public static void saveSelectedAlbum(Context context, Picture album) {
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        // The album must be non-null; its toJsonStr output is the text that getSelectedAlbum later
        // parses.
        editor.putString("FotorSDK_key_image_picker_selected_album_id", album.toJsonStr());
        editor.apply();
    }

    public static void setInstagramSession(Context context, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("fotor_key_auth_instagram_session", value);
        editor.apply();
    }

    public static void setFacebookUsername(Context context, String username) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("fotor_key_auth_facebook_username", username);
        editor.apply();
    }

    public static void setFirstLaunch(Context context, boolean firstLaunch) {
        SharedPreferences.Editor editor = getFotorPrefs(context).edit();
        // Kept in the same preferences file as the selected album.
        editor.putBoolean("FotorSDK_key_image_picker_first_launch", firstLaunch);
        editor.apply();
    }

}
