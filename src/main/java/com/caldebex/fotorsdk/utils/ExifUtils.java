package com.caldebex.fotorsdk.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Reads and copies the EXIF block of images given by file or content URI.
 */
public class ExifUtils {

    private ExifUtils() {
    }

    /** Same as {@link #getExif(Uri, Context, String)} for reading. */
    public static ExifInterface getExif(Uri uri, Context context) {
        return getExif(uri, context, "r");
    }

    /**
     * Opens the EXIF of the image. Mode "r" reads it; "rw" opens it so that saveAttributes can
     * write it back. Returns null when the image can't be opened.
     */
    public static ExifInterface getExif(Uri uri, Context context, String mode) {
        if (uri == null || context == null) {
            return null;
        }
        try {
            String path = getFilePathFromUri(uri, context);
            if (path != null && new java.io.File(path).exists()) {
                return new ExifInterface(path);
            }
            if (mode != null && mode.contains("w")) {
                // The descriptor stays open while the ExifInterface may write through it.
                ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, mode);
                return pfd == null ? null : new ExifInterface(pfd.getFileDescriptor());
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return in == null ? null : new ExifInterface(in);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The rotation in degrees (0, 90, 180 or 270) that the EXIF orientation asks for. */
    public static int getExifOrientation(ExifInterface exif) {
        if (exif == null) {
            return 0;
        }
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_TRANSPOSE:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return 270;
            default:
                return 0;
        }
    }

    /** Same as {@link #getExifOrientation(ExifInterface)} for the image at the URI. */
    public static int getExifOrientation(Uri uri) {
        return getExifOrientation(getExif(uri, Utils.getApp(), "r"));
    }

    /**
     * Writes latitude and longitude into out[0] and out[1]; out stays as it was when the EXIF has
     * no position.
     */
    public static boolean getLatLong(ExifInterface exif, double[] out) {
        float[] latLong = new float[2];
        if (exif == null || out == null || out.length < 2 || !exif.getLatLong(latLong)) {
            return false;
        }
        out[0] = latLong[0];
        out[1] = latLong[1];
        return true;
    }

    /**
     * Copies every EXIF tag of src that dest doesn't hold yet (so values the caller set on dest
     * stay), saves dest, then runs onDone. srcUri and destUri name the two images.
     */
    public static void copyAllExifAttribute(ExifInterface src, ExifInterface dest, Uri srcUri, Uri destUri,
                                            Context context, Runnable onDone) throws IOException {
        if (src != null && dest != null) {
            for (Field field : ExifInterface.class.getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != String.class
                        || !field.getName().startsWith("TAG_")) {
                    continue;
                }
                try {
                    String tag = (String) field.get(null);
                    String value = src.getAttribute(tag);
                    if (value != null && dest.getAttribute(tag) == null) {
                        dest.setAttribute(tag, value);
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
            dest.saveAttributes();
        }
        if (onDone != null) {
            onDone.run();
        }
    }

    /** The file system path of a file URI or of a MediaStore content URI, else null. */
    public static String getFilePathFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme) && context != null) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
