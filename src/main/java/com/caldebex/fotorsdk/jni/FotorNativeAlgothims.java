package com.caldebex.fotorsdk.jni;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plain Java form of the SDK's native image helpers (the native library is not part of the
 * build): loading a picture within a megapixel budget, copying pixels and the enhance pass.
 */
public final class FotorNativeAlgothims {

    private FotorNativeAlgothims() {
    }

    /**
     * Decodes the picture at uri (width x height pixels) scaled down so that it holds at most
     * megaPixel million pixels; returns a mutable ARGB_8888 bitmap, or null if it can't be read.
     */
    public static Bitmap nativeLoadImage(String tag, Context context, Uri uri, int width, int height, int megaPixel) {
        long budget = Math.max(1, megaPixel) * 1000000L;
        double scale = 1.0;
        if (width > 0 && height > 0 && (long) width * height > budget) {
            scale = Math.sqrt((double) budget / ((long) width * height));
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = 1;
        while (scale * options.inSampleSize * 2 <= 1.0) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
        if (decoded == null) {
            return null;
        }
        int dstW = width > 0 ? Math.max(1, (int) Math.round(width * scale)) : decoded.getWidth();
        int dstH = height > 0 ? Math.max(1, (int) Math.round(height * scale)) : decoded.getHeight();
        Bitmap result = Bitmap.createBitmap(dstW, dstH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(decoded, null, new android.graphics.Rect(0, 0, dstW, dstH), new Paint(Paint.FILTER_BITMAP_FLAG));
        if (decoded != result) {
            decoded.recycle();
        }
        return result;
    }

    /** Copies src's pixels into dst; both have the same size and config. */
    public static void nativeCopyPixels(Bitmap src, Bitmap dst) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        dst.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * Enhances src into dst (which may be src itself): a contrast and saturation lift whose
     * strength grows with level (0 leaves the picture as it is).
     */
    public static void nativeDoEnhance(Bitmap src, Bitmap dst, float level) {
        float strength = Math.max(0f, Math.min(1f, level));
        float contrast = 1f + 0.25f * strength;
        float offset = 128f * (1f - contrast);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(1f + 0.3f * strength);
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0}));
        Bitmap input = src == dst ? src.copy(src.getConfig(), false) : src;
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        Canvas canvas = new Canvas(dst);
        canvas.drawBitmap(input, null, new android.graphics.Rect(0, 0, dst.getWidth(), dst.getHeight()), paint);
        if (input != src) {
            input.recycle();
        }
    }
}
