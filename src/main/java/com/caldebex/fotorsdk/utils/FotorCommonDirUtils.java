package com.caldebex.fotorsdk.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * The SDK's working folders, all under the app's external files folder (its internal files folder
 * when there is no external storage): temporary pictures, downloaded effects, trial effects,
 * recipes and the editor's workspace. Each getter makes its folder when it is missing.
 */
public final class FotorCommonDirUtils {
    private static final String TEMPORARY = "temporary";
    private static final String DOWNLOAD_EFFECT = "effects";
    private static final String TRAIL_EFFECT = "trail_effects";
    private static final String TRAIL_TEMP = "trail_temp";
    private static final String RECIPE = "recipe";
    private static final String WORKSPACE = "workspace";
    private static final String FILE_PROVIDER_TMP = "share_tmp";

    private static volatile Context appContext;

    private FotorCommonDirUtils() {
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    private static File rootDir(Context context) {
        Context ctx = context != null ? context : appContext;
        if (ctx == null) {
            ctx = Utils.getApp();
        }
        File root = ctx.getExternalFilesDir(null);
        return root != null ? root : ctx.getFilesDir();
    }

    private static String dir(String name) {
        File dir = new File(rootDir(null), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getTemporaryPath() {
        return dir(TEMPORARY);
    }

    public static String getDownloadEffectPath() {
        return dir(DOWNLOAD_EFFECT);
    }

    public static String getTrailEffectPath() {
        return dir(TRAIL_EFFECT);
    }

    public static String getTrailTempPath() {
        return dir(TRAIL_TEMP);
    }

    public static String getRecipePath() {
        return dir(RECIPE);
    }

    public static String getWorkspacePath() {
        return dir(WORKSPACE);
    }

    /**
     * A file of that name in a folder that the app's FileProvider shares (the external files
     * paths of res/xml/file_paths.xml), or null when the folder can't be made.
     */
    public static File getFileProviderTmpFile(Context context, String fileName) {
        File dir = new File(rootDir(context), FILE_PROVIDER_TMP);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, fileName);
    }

    /** Deletes the folder with everything in it; a plain file is deleted too. */
    public static boolean deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        return dir.delete();
    }
}
