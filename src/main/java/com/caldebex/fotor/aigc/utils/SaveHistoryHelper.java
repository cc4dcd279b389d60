/*
 * Stores AI images as JPEG files in an app-owned folder, either by encoding a Bitmap or by copying
 * a file, and returns the new path, or an empty string on failure. File names come from the
 * current millisecond.
 */
package com.caldebex.fotor.aigc.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.caldebex.fotor.App;
import com.caldebex.fotorsdk.utils.QFileUtils;

import java.io.File;
import java.io.IOException;

public class SaveHistoryHelper {
    private static final String AI_IMAGE_DIR = "GoArt_aiImage/";
    private static final String GALLERY_DIR = "GoArt_gallery/";
    private static final String SAVE_DIR = "SaveHistory/";

    /**
     * A substring test, so the folder name may sit anywhere in the path to count.
     */
    public static boolean isGallery(String path) {
        return path.contains(GALLERY_DIR);
    }

    public static String saveAiImageGallerySync(Context context, Bitmap bitmap) {
        final String path = Utils.generateJPGFullPath(getDir(context, AI_IMAGE_DIR).getAbsolutePath());
        if (Utils.saveBitmap2Path(path, bitmap, 90)) {
            return path;
        }
        return "";
    }

    /**
     * Prefers app-specific external storage and falls back to internal files when it is
     * unavailable; the result of mkdirs is not checked.
     */
    private static File getDir(Context context, String dir) {
        File f = context.getExternalFilesDir(null);
        if (f == null) {
            f = context.getFilesDir();
        }
        File dirFile = new File(f, dir);
        dirFile.mkdirs();
        return dirFile;
    }

    public static String copy(File file) {
        final String path = Utils.generateJPGFullPath(getDir(App.instance, AI_IMAGE_DIR).getAbsolutePath());
        try {
            QFileUtils.copyFileUsingFileChannels(file, new File(path));
            return path;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

}
