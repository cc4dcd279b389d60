package com.caldebex.fotorsdk.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes pictures from content, file and asset URIs, paths and streams, scaled down to a
 * requested size and turned upright. None of these throw: a picture that cannot be read gives
 * null.
 */
public final class BitmapDecodeUtils {
    private static final String TAG = "BitmapDecodeUtils";
    private static final String ASSET_PREFIX = "/android_asset/";

    private BitmapDecodeUtils() {
    }

    /**
     * Opens file:, content: and android.resource: URIs, and file:///android_asset/ paths. Null
     * when the URI cannot be opened.
     */
    public static InputStream openInputStream(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        try {
            String scheme = uri.getScheme();
            if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
                String path = uri.getPath();
                if (path == null) {
                    return null;
                }
                if (path.startsWith(ASSET_PREFIX)) {
                    return context.getAssets().open(path.substring(ASSET_PREFIX.length()));
                }
                return new FileInputStream(path);
            }
            return context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            Log.e(TAG, "openInputStream: " + uri, e);
            return null;
        }
    }

    private static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads only the header of the stream and puts the width and height into size[0] and size[1]
     * (-1 when the stream is no picture). The stream is consumed but not closed.
     */
    public static void decodeImageBounds(InputStream in, int[] size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
    }

    /**
     * The stored width and height of the picture, or null when it cannot be read.
     */
    public static int[] decodeImageBounds(Context context, Uri uri) {
        InputStream in = openInputStream(context, uri);
        if (in == null) {
            return null;
        }
        try {
            int[] size = new int[2];
            decodeImageBounds(in, size);
            return size[0] > 0 && size[1] > 0 ? size : null;
        } finally {
            close(in);
        }
    }

    public static Bitmap decode(Context context, Uri uri) {
        return decode(context, uri, 0, 0);
    }

    public static Bitmap decode(Context context, Uri uri, int maxWidth, int maxHeight) {
        return decode(context, uri, maxWidth, maxHeight, null);
    }

    /**
     * Turned upright by the picture's own orientation tag. The stored size goes into imageSize.
     */
    public static Bitmap decode(Context context, Uri uri, int maxWidth, int maxHeight, ImageSize imageSize) {
        return decode(context, uri, maxWidth, maxHeight, imageSize, readOrientation(context, uri));
    }

    /**
     * Decodes at the largest power-of-two reduction whose result still covers maxWidth by
     * maxHeight (0 for either means no limit), then scales it to fit within them and rotates it
     * by orientation degrees. The stored size, before any reduction, goes into imageSize when it
     * is given.
     */
    public static Bitmap decode(Context context, Uri uri, int maxWidth, int maxHeight, ImageSize imageSize, int orientation) {
        int[] bounds = decodeImageBounds(context, uri);
        if (bounds == null) {
            return null;
        }
        if (imageSize != null) {
            imageSize.setOriginalSize(bounds[0], bounds[1]);
        }
        // The limits are given for the upright picture, so they swap for a quarter turn.
        boolean swap = orientation % 180 != 0;
        int limitW = swap ? maxHeight : maxWidth;
        int limitH = swap ? maxWidth : maxHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds[0], bounds[1], limitW, limitH);
        InputStream in = openInputStream(context, uri);
        if (in == null) {
            return null;
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "decode: " + uri, e);
            return null;
        } finally {
            close(in);
        }
        if (bitmap == null) {
            return null;
        }
        return scaleAndRotate(bitmap, limitW, limitH, orientation);
    }

    private static int sampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sample = 1;
        if (maxWidth <= 0 && maxHeight <= 0) {
            return sample;
        }
        int limitW = maxWidth > 0 ? maxWidth : Integer.MAX_VALUE;
        int limitH = maxHeight > 0 ? maxHeight : Integer.MAX_VALUE;
        while (width / (sample * 2) >= limitW && height / (sample * 2) >= limitH) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap scaleAndRotate(Bitmap bitmap, int maxWidth, int maxHeight, int orientation) {
        float scale = 1f;
        if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            scale = (float) maxWidth / bitmap.getWidth();
        }
        if (maxHeight > 0 && bitmap.getHeight() * scale > maxHeight) {
            scale = (float) maxHeight / bitmap.getHeight();
        }
        if (scale >= 1f && orientation % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        if (orientation % 360 != 0) {
            matrix.postRotate(orientation);
        }
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * The clockwise rotation, in degrees, that the picture's orientation tag asks for; 0 when it
     * has none.
     */
    private static int readOrientation(Context context, Uri uri) {
        InputStream in = openInputStream(context, uri);
        if (in == null) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(in);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        } finally {
            close(in);
        }
    }

    public static Bitmap decodeFile(String path) {
        return decodeFile(path, null);
    }

    /**
     * BitmapFactory.decodeFile that gives null instead of throwing; with inJustDecodeBounds the
     * options only receive the size.
     */
    public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "decodeFile: " + path, e);
            return null;
        }
    }

    public static Bitmap decodeStream(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "decodeStream", e);
            return null;
        }
    }

    /**
     * Whether the picture may hold see-through pixels: a PNG, WebP or GIF that decodes with an
     * alpha channel.
     */
    public static boolean isTransportBitmap(Context context, Uri uri) {
        InputStream in = openInputStream(context, uri);
        if (in == null) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            close(in);
        }
        String mime = options.outMimeType;
        if (!"image/png".equals(mime) && !"image/webp".equals(mime) && !"image/gif".equals(mime)) {
            return false;
        }
        Bitmap sample = decode(context, uri, 64, 64, null, 0);
        if (sample == null) {
            return false;
        }
        boolean hasAlpha = sample.hasAlpha();
        sample.recycle();
        return hasAlpha;
    }

    /**
     * A copy of the bitmap drawn over white, so see-through parts show white. The source is left
     * as it is.
     */
    public static Bitmap convertToWhiteBackground(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    /**
     * Writes base64-encoded picture data to the file at path. True when it was written.
     */
    public static boolean GenerateImage(String base64, String path) {
        if (base64 == null || path == null) {
            return false;
        }
        OutputStream out = null;
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            out.write(bytes);
            out.flush();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "GenerateImage: ", e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
