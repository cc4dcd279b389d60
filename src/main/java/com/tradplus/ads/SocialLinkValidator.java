package com.tradplus.ads;

import android.util.Patterns;

/** Link checks for the profile's social link. */
public class SocialLinkValidator {
    /** True for a non-blank web address. */
    public static boolean isValidLink(String url) {
        if (url == null || url.trim().isEmpty()) {
            return false;
        }
        return Patterns.WEB_URL.matcher(url.trim()).matches();
    }
}
