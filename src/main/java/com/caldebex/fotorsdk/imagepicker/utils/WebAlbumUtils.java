/*
 * Caches the Instagram session token in a static field, loading it from ImagePickerPreferences on
 * first use and writing every change back, and maps web album types to their icon and title
 * resources. getToken and setToken share that field, so after setToken the stored JSON is not
 * parsed again.
 */
package com.caldebex.fotorsdk.imagepicker.utils;

import android.content.Context;
import android.text.TextUtils;

import com.caldebex.fotorsdk.imagepicker.R;
import com.caldebex.fotorsdk.imagepicker.pref.ImagePickerPreferences;
import com.caldebex.fotorsdk.imagepicker.webalbum.instagram.InstagramDataObjects;

public class WebAlbumUtils {
    private static InstagramDataObjects.InstagramToken token;

    public static InstagramDataObjects.InstagramToken getToken(Context context) {
        // While no valid session is stored, token stays null and the preferences are read again on
        // each call.
        if (token == null) {
            String sessionJson = ImagePickerPreferences.getInstagramSession(context);
            if (!TextUtils.isEmpty(sessionJson)) {
                InstagramDataObjects.InstagramToken itoken = new InstagramDataObjects.InstagramToken();
                if (itoken.parseFromJsonStr(sessionJson)) {
                    token = itoken;
                } else {
                    // Unparseable JSON is removed from storage so later calls skip it.
                    ImagePickerPreferences.setInstagramSession(context, null);
                }
            }
        }
        return token;
    }

    public static void setToken(Context context, InstagramDataObjects.InstagramToken itoken) {
        token = itoken;
        if (itoken != null) {
            ImagePickerPreferences.setInstagramSession(context, itoken.toJsonStr());
        } else {
            ImagePickerPreferences.setInstagramSession(context, null);
        }
    }

    /** The album list row's icon of a web album. */
    public static int getIconResource(WebAlbumType type) {
        // Only Instagram maps to its own icon; every other type, including Dropbox, gets the
        // Facebook icon.
        return type == WebAlbumType.Instagram ? R.drawable.fotor_imagepicker_web_album_instagram
                : R.drawable.fotor_imagepicker_web_album_facebook;
    }

    /** The album list row's title of a web album. */
    public static int getTitleResource(WebAlbumType type) {
        // Same rule as the icon: every type other than Instagram gets the Facebook title.
        return type == WebAlbumType.Instagram ? R.string.fotor_image_picker_web_album_instagram
                : R.string.fotor_image_picker_web_album_facebook;
    }

    public enum WebAlbumType {
        Facebook_Album,
        Facebook_Grid,
        Instagram,
        Dropbox
    }
}
