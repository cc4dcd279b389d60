package com.caldebex.fotorsdk.imagepicker.utils;

import android.net.Uri;
import android.text.TextUtils;

/** Addresses of pictures in web albums. */
public class WebUrlUtils {

    /** The picture's web address as a Uri; null when there is none. */
    public static Uri toUri(String webUrl) {
        if (TextUtils.isEmpty(webUrl)) {
            return null;
        }
        return Uri.parse(webUrl);
    }
}
