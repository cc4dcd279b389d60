package com.caldebex.fotorsdk.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

/**
 * Whether a picture file is in a format the uploads and the contest accept: JPEG or PNG (WebP and
 * BMP as well), judged by decoding only the file's header, not by its name.
 */
public final class ImgFormatVerifyUtils {

    private ImgFormatVerifyUtils() {
    }

    /** False for an empty path, a file that can't be read, or any other image type (GIF, HEIF ...). */
    public static boolean isSupportFormat(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String mimeType = options.outMimeType;
        if (mimeType == null) {
            return false;
        }
        switch (mimeType) {
            case "image/jpeg":
            case "image/png":
            case "image/webp":
            case "image/bmp":
            case "image/x-ms-bmp":
                return true;
            default:
                return false;
        }
    }
}
