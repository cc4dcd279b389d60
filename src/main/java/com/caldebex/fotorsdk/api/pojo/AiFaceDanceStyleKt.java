package com.caldebex.fotorsdk.api.pojo;

import kotlin.text.StringsKt;

public final class AiFaceDanceStyleKt {

    /**
     * Joins the style id with the extension of its video URL; returns null if there is no extension.
     */
    public static final String genVideoFileName(AiFaceDanceStyle style) {
        final String extension = getUrlExtension(style.getVideo());
        if (extension == null || extension.length() == 0) {
            return null;
        }

        return style.getId() + '.' + extension;
    }

    /**
     * Returns null for a null or empty url, or when the found position is negative or not before
     * the end of the string.
     */
    public static final String getUrlExtension(String url) {
        if (url != null && url.length() != 0) {
            int pointPosition = StringsKt.lastIndexOf(url, ".", StringsKt.getLastIndex(url), false);
            int length = url.length();
            // This always equals url.length(), so the substring runs from just after the found
            // position to the end.
            int strLen = length - pointPosition + pointPosition;
            if (strLen <= pointPosition || pointPosition < 0) {
                return null;
            } else {
                String extension = url.substring(pointPosition + 1, strLen);

                return extension;
            }
        } else {
            return null;
        }
    }

    /**
     * Either a non-empty video or a non-empty video URI is enough; video is checked first.
     */
    public static final boolean isLegal(AiFaceDanceStyle style) {
        final CharSequence video = style.getVideo();
        if (video != null && video.length() > 0) {
            return true;
        } else {
            final CharSequence videoUri = style.getVideoUri();
            return (videoUri != null && videoUri.length() > 0) ? true : false;
        }
    }

}
