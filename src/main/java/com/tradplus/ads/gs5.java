package com.tradplus.ads;

import android.util.Patterns;

/** Link checks for the profile's social link. */
public class gs5 {
    /** True for a non-blank web address. */
    public static boolean a(String url) {
        if (url == null || url.trim().isEmpty()) {
            return false;
        }
        return Patterns.WEB_URL.matcher(url.trim()).matches();
    }
}
