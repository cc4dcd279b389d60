package com.caldebex.fotorsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Cache files the saved pictures are first written to (QFileUtils.saveTempBitmap): a new,
 * time-stamped file under the app cache, in the given folder ("Fotor" when none), with the given
 * extension (".jpg" when none); HD saves go to the folder's "_HD" sibling.
 */
public final class Utils {

    private static final String DEFAULT_FOLDER = "Fotor";
    private static final String DEFAULT_EXTENSION = ".jpg";

    private Utils() {
    }

    public static File createSavedCacheFile(Context context, String cacheFolder, String extensionType) {
        return createCacheFile(context, folderOf(cacheFolder), extensionType);
    }

    public static File createSavedCacheHDFile(Context context, String cacheFolder, String extensionType) {
        return createCacheFile(context, folderOf(cacheFolder) + "_HD", extensionType);
    }

    private static String folderOf(String cacheFolder) {
        return TextUtils.isEmpty(cacheFolder) ? DEFAULT_FOLDER : cacheFolder;
    }

    private static File createCacheFile(Context context, String folder, String extensionType) {
        File dir = new File(context.getCacheDir(), folder);
        if (dir.isFile()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String extension = TextUtils.isEmpty(extensionType) ? DEFAULT_EXTENSION
                : (extensionType.startsWith(".") ? extensionType : "." + extensionType);
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        try {
            return File.createTempFile(folder + "_" + timeStamp + "_", extension, dir);
        } catch (IOException e) {
            return new File(dir, folder + "_" + timeStamp + extension);
        }
    }
}
