package com.caldebex.fotorsdk.share;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * The file uri a share starts from (written from ImagePreviewActivity's call; the screens that
 * share a saved file build it the same way).
 */
public class ShareUtil {

    public static Uri getShareUri(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
