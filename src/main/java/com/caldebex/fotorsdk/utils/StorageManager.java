package com.caldebex.fotorsdk.utils;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * Storage look-ups for the SDK: the app's cache directory (external when it can be written, else
 * internal), as the image loader finds it.
 */
public class StorageManager {

    public static File getCacheDirectory(Context context) {
        return StorageUtils.getCacheDirectory(context);
    }
}
