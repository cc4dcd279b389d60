package com.caldebex.fotorsdk.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads typefaces from the app's assets, a plugin's assets or a font file on disk, keeping each
 * loaded face by its path so that a font is read only once.
 */
public final class TypefaceUtils {
    private static final String TAG = "TypefaceUtils";
    private static final Map<String, Typeface> FONT_CACHE = new ConcurrentHashMap<>();

    private TypefaceUtils() {
    }

    /** The face already loaded for the asset path, or null when it was not loaded yet. */
    public static Typeface getFontCache(String assetPath) {
        return assetPath == null ? null : FONT_CACHE.get(assetPath);
    }

    /** Loads a font from the app's assets; a missing asset throws, as Typeface.createFromAsset does. */
    public static Typeface createFromAssetPath(Context context, String assetPath) {
        Typeface typeface = FONT_CACHE.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            FONT_CACHE.put(assetPath, typeface);
        }
        return typeface;
    }

    /** Loads the font file {@code fileName} under the asset folder {@code folder} of the context. */
    public static Typeface createFromAsset(Context context, String folder, String fileName) {
        return createFromAsset(context == null ? null : context.getAssets(), folder, fileName);
    }

    /**
     * Loads the font file {@code fileName} under the asset folder {@code folder}. A font that can't
     * be loaded gives Typeface.DEFAULT, which the callers report through {@link #logError}.
     */
    public static Typeface createFromAsset(AssetManager assets, String folder, String fileName) {
        String path = join(folder, fileName);
        Typeface typeface = FONT_CACHE.get(path);
        if (typeface != null) {
            return typeface;
        }
        try {
            typeface = Typeface.createFromAsset(assets, path);
        } catch (RuntimeException e) {
            Log.w(TAG, "createFromAsset failed: " + path, e);
            return Typeface.DEFAULT;
        }
        FONT_CACHE.put(path, typeface);
        return typeface;
    }

    /**
     * Loads the font file {@code fileName} in the folder {@code folder} on disk (a downloaded pack).
     * A font that can't be loaded gives Typeface.DEFAULT.
     */
    public static Typeface createFromLocalPath(String folder, String fileName) {
        String path = folder == null ? fileName : new File(folder, fileName).getPath();
        Typeface typeface = FONT_CACHE.get(path);
        if (typeface != null) {
            return typeface;
        }
        File file = new File(path);
        if (!file.isFile()) {
            Log.w(TAG, "createFromLocalPath: no font file " + path);
            return Typeface.DEFAULT;
        }
        try {
            typeface = Typeface.createFromFile(file);
        } catch (RuntimeException e) {
            Log.w(TAG, "createFromLocalPath failed: " + path, e);
            return Typeface.DEFAULT;
        }
        FONT_CACHE.put(path, typeface);
        return typeface;
    }

    /** Reports a font that could not be loaded, with what is known of the pack that holds it. */
    public static void logError(String fontPath, String detail) {
        Log.e(TAG, "typeface not loaded: " + fontPath + " (" + detail + ")");
    }

    private static String join(String folder, String fileName) {
        if (folder == null || folder.isEmpty()) {
            return fileName;
        }
        return folder.endsWith(File.separator) ? folder + fileName : folder + File.separator + fileName;
    }
}
