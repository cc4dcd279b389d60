/*
 * Static helpers that decode, copy, scale, crop, rotate, straighten and composite Android bitmaps.
 * loadRotateBitmap decodes a Uri in two passes: calculateInSampleSize picks the subsample, then
 * readDegrees reads the EXIF orientation and rotateBitmap applies it. getStraiCropResult chains
 * straightenBitmap, cropBitmap and copy. Several methods recycle their inputs or intermediates.
 * Callers must not reuse a bitmap after passing it to a method that recycles it, and should
 * compare instances before recycling a result. The only shared state is defaultConfig, which
 * createBitmap(int, int) uses.
 */
package com.caldebex.fotor.aigc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.jni.FotorNativeAlgothims;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    private static final String TAG = BitmapUtils.class.getSimpleName();
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);
    /**
     * Config used by the two-argument createBitmap. It is not final, so assigning it changes the
     * config of every later default allocation.
     */
    private static Bitmap.Config defaultConfig = Bitmap.Config.ARGB_8888;

    /**
     * Read only by resizeBitmap. There, CENTER_CROP scales like ASPECT_FILL and then crops the
     * centre w by h region. Any mode other than the three aspect modes scales each axis on its
     * own.
     */
    public enum ResizeMode {
        NONE, // scale width and height independently to the target size
        ASPECT_FIT, // use min(w_scale, h_scale) to resize, keep aspect ratio
        ASPECT_FILL, // use max(w_scale, h_scale) to resize, keep aspect ratio
        CENTER_CROP // use max(w_scale, h_scale) to resize, and crop the center to rect
    }

    /**
     * Expects options filled by a decode with inJustDecodeBounds set. maxSize bounds the longer
     * side, and the result is the power of two to put in inSampleSize. A maxSize of zero or less
     * means no subsampling.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int maxSize) {
        if (maxSize <= 0) {
            return 1;
        }
        //源图片的宽度
        int width = options.outWidth;
        int height = options.outHeight;

        // The aspect ratio turns maxSize into target sizes for both axes. size becomes the target
        // width and maxSize becomes the target height.
        float ratio = width * 1.0f / height;
        int inSampleSize = 1;
        int size;
        // For a portrait image the height is the long side, so maxSize stays the target height and
        // the width is scaled by the ratio. For landscape or square images the width gets maxSize
        // and the height is derived from it.
        if (width < height) {
            size = (int) (maxSize * ratio);
        } else {
            size = maxSize;
            maxSize = (int) (maxSize / ratio);
        }

        // Worked example: for 4000x3000 with maxSize 1000, the targets are 1000x750. The halves
        // are 2000 and 1500, which exceed both targets at sample 1, so it becomes 2. At sample 2,
        // 1500/2 = 750 is not greater than 750, so the loop stops and returns 2 (a 2000x1500
        // decode).
        if (height > maxSize || width > size) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize > maxSize && halfWidth / inSampleSize > size) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Copies by drawing onto a fresh bitmap that createBitmap has cleared to transparent. This
     * also converts to the given config, for example turning RGB_565 into ARGB_8888.
     */
    public static Bitmap copy(Bitmap bitmap, Bitmap.Config config) {
        Bitmap newBitmap = createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return newBitmap;
    }

    /**
     * Returns true only when dst ends up holding src's pixels. Null bitmaps, or bitmaps that
     * differ in width, height or config, return false at once without trying the fallback.
     */
    public static boolean copyPixels(Bitmap src, Bitmap dst) {
        // assert bitmaps are valid.
        try {
            if (src == null || dst == null || src.getWidth() != dst.getWidth()
                    || src.getHeight() != dst.getHeight() || src.getConfig() != dst.getConfig()) {
                return false;
            }
            // The native copy is tried first. If it throws, the error is logged and control drops
            // into the Java fallback below.
            FotorNativeAlgothims.nativeCopyPixels(src, dst);
            return true;
        } catch (Exception e) {
            logger.error("copy pixels is occur error");
        }
        try {
            int w = src.getWidth();
            int h = src.getHeight();
            // The fallback buffers the whole image as one int per pixel, so a 1000x1000 bitmap
            // needs a 1,000,000-element array (about 4 MB).
            int[] buf = new int[w * h];
            src.getPixels(buf, 0, w, 0, 0, w, h);
            dst.setPixels(buf, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static Bitmap createBitmap(int width, int height) {
        return createBitmap(width, height, defaultConfig);
    }

    /**
     * Returns null when Bitmap.createBitmap throws an Exception, such as IllegalArgumentException
     * for a zero or negative size. OutOfMemoryError is an Error, not an Exception, so it passes
     * through.
     */
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            // Every new bitmap is erased to fully transparent, so callers that draw onto it
            // composite over empty pixels.
            bitmap.eraseColor(0);
        }
        return bitmap;
    }

    /**
     * Makes a same-size, same-config duplicate through copy. The source is left untouched.
     */
    public static Bitmap createBitmap(Bitmap bitmap) {
        return copy(bitmap, bitmap.getConfig());
    }

    public static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height, Matrix m, boolean filter) {
        return Bitmap.createBitmap(source, x, y, width, height, m, filter);
    }

    /**
     * Renders the view at its current size. A view that has not been laid out has zero width or
     * height, so createBitmap yields null and this returns null.
     */
    public static Bitmap createBitmap(View view) {
        Bitmap bitmap = createBitmap(view.getWidth(), view.getHeight());
        if (bitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Pads the source to the target aspect ratio (width / height) with black bars, keeping the
     * source at its original scale and centred. Example: 400x300 with ratio 1.0 becomes 400x400,
     * with the source drawn from y = 50 to y = 350.
     */
    public static Bitmap createBitmapWith(Bitmap source, float ratio) {
        int newWidth = source.getWidth();
        int newHeight = source.getHeight();
        if (source.getWidth() * 1.0f / source.getHeight() > ratio) {
            newHeight = (int) (newWidth / ratio);
        } else if (source.getWidth() * 1.0f / source.getHeight() < ratio) {
            newWidth = (int) (newHeight * ratio);
        }
        Bitmap targetBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);
        canvas.drawColor(Color.BLACK);
        int top = (newHeight - source.getHeight()) / 2;
        int left = (newWidth - source.getWidth()) / 2;
        canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()), new Rect(left, top, source.getWidth() + left, source.getHeight() + top), new Paint());

        return targetBitmap;
    }

    /**
     * setScale replaces any prior transform, and Bitmap.createBitmap applies the matrix to the
     * full source. The result is about width*sx by height*sy.
     */
    public static Bitmap createScaleBitmap(Bitmap src, float sx, float sy, boolean filter) {
        Matrix matrix = new Matrix();
        int width = src.getWidth();
        int height = src.getHeight();
        matrix.setScale(sx, sy);
        return createBitmap(src, 0, 0, width, height, matrix, filter);
    }

    /**
     * Clamps the rectangle into the bitmap instead of failing. The size is capped at the bitmap's
     * size, and the origin is moved so the rectangle fits. Example: on 100x100, the rect
     * (80,80,130,130) keeps size 50 but shifts to x = y = 50.
     */
    public static Bitmap cropBitmap(Bitmap src, Rect rect) throws OutOfMemoryError {
        int ultraX = rect.left;
        int ultraY = rect.top;
        int newWidth = rect.width();
        int newHeight = rect.height();
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap dst = src;
        // An empty or inverted rect skips cropping and returns src itself. Callers compare
        // instances before recycling for this reason.
        if (newWidth > 0 && newHeight > 0) {
            if (newWidth > width) {
                newWidth = width;
            }
            if (newHeight > height) {
                newHeight = height;
            }
            if (ultraX < 0) {
                ultraX = 0;
            }
            if (ultraY < 0) {
                ultraY = 0;
            }
            if (ultraX + newWidth > width) {
                ultraX = width - newWidth;
            }
            if (ultraY + newHeight > height) {
                ultraY = height - newHeight;
            }
            // With an identity matrix, Bitmap.createBitmap may return the source instance itself
            // when the region covers the whole bitmap.
            dst = createBitmap(src, ultraX, ultraY, newWidth, newHeight, new Matrix(), false);
        }
        return dst;
    }

    public static Bitmap doBlend(Bitmap bottom, Bitmap top, Bitmap buffer, float opacity) {
        return doBlend(bottom, top, buffer, opacity, null, null);
    }

    /**
     * Composites into buffer from back to front: the cleared buffer, an optional stretched
     * background, an optional solid extColor fill, bottom stretched to top's size, and finally top
     * at the given opacity. buffer is assumed to be at least top's size, since every layer is
     * drawn into top's bounds.
     */
    public static Bitmap doBlend(Bitmap bottom, Bitmap top, Bitmap buffer, float opacity, Bitmap background, String extColor) {
        int width = top.getWidth();
        int height = top.getHeight();

        if (null == buffer) {
            // A missing buffer is replaced by a copy of top. Its content is cleared right away, so
            // only the size and config matter.
            buffer = copy(top, Bitmap.Config.ARGB_8888);
        }

        RectF dstRect = new RectF(0, 0, top.getWidth(), top.getHeight());

        Paint alphaPaint = new Paint();
        alphaPaint.setAntiAlias(true);
        alphaPaint.setFilterBitmap(true);
        alphaPaint.setDither(true);
        // opacity is expected to lie in 0 to 1; for example 0.5 gives alpha (int) 127.5 = 127.
        alphaPaint.setAlpha((int) (opacity * 255));

        Canvas canvas = new Canvas(buffer);
        // CLEAR mode ignores the colour, so this resets every pixel to transparent before
        // layering.
        canvas.drawColor(Color.RED, PorterDuff.Mode.CLEAR);
        if (background != null) {
            canvas.drawBitmap(background, new Rect(0, 0, background.getWidth(), background.getHeight()), dstRect, null);
        }
        if (!TextUtils.isEmpty(extColor)) {
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such
            // as a name it does not know.
            canvas.drawColor(Color.parseColor(extColor));
        }
        canvas.drawBitmap(bottom, new Rect(0, 0, bottom.getWidth(), bottom.getHeight()), dstRect, null);
        canvas.drawBitmap(top, new Rect(0, 0, width, height), dstRect, alphaPaint);

        return buffer;
    }

    /**
     * Returns the input instance unchanged when there is nothing to put behind it. Otherwise it
     * returns a new ARGB_8888 bitmap with background, colour fill and then bitmap drawn in that
     * order. The input is never recycled.
     */
    public static Bitmap drawBackground(Bitmap bitmap, Bitmap background, String extColor) {
        if (background == null && TextUtils.isEmpty(extColor)) {
            return bitmap;
        }

        Bitmap buffer = copy(bitmap, Bitmap.Config.ARGB_8888);
        RectF dstRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

        Paint alphaPaint = new Paint();
        alphaPaint.setAntiAlias(true);
        alphaPaint.setFilterBitmap(true);
        alphaPaint.setDither(true);

        Canvas canvas = new Canvas(buffer);
        canvas.drawColor(Color.RED, PorterDuff.Mode.CLEAR);
        if (background != null) {
            canvas.drawBitmap(background, new Rect(0, 0, background.getWidth(), background.getHeight()), dstRect, null);
        }
        if (!TextUtils.isEmpty(extColor)) {
            canvas.drawColor(Color.parseColor(extColor));
        }
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), dstRect, null);
        return buffer;
    }

    /**
     * Renders the drawable at its intrinsic size, then floods the whole canvas with colorDst
     * through modeDst. For example, SRC_IN tints the drawn pixels while keeping their shape.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int colorDst, PorterDuff.Mode modeDst) {
        Bitmap.Config config;
        // -1 is PixelFormat.OPAQUE, so only opaque drawables get the cheaper RGB_565 config, and
        // everything else keeps an alpha channel.
        if (drawable.getOpacity() != -1) {
            config = Bitmap.Config.ARGB_8888;
        }
        else {
            config = Bitmap.Config.RGB_565;
        }
        Bitmap bitmap = createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(colorDst);
        drawable.setBounds( 0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        paint.setXfermode(new PorterDuffXfermode(modeDst));
        canvas.drawPaint(paint);
        return bitmap;
    }

    /**
     * Maps an EXIF orientation to a clockwise rotation angle. Transposed and flipped values map to
     * the rotation part only, and mirroring is not returned. Values not listed, such as undefined
     * or FLIP_HORIZONTAL, give 0.
     */
    private static int getDegreesByOrientation(int orientation) {
        int degree = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL: {
                degree = 0;
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL: {
                degree = 180;
                break;
            }
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_ROTATE_90: {
                degree = 90;
                break;
            }
            case ExifInterface.ORIENTATION_TRANSVERSE:
            case ExifInterface.ORIENTATION_ROTATE_270: {
                degree = 270;
                break;
            }
        }
        return degree;
    }

    /**
     * 拉直裁剪图片
     *
     * @param sourceBitmap     原图
     * @param displayRectF     拉直中图片显示的范围
     * @param straightenDegree 图片拉直角度
     * @param cropRectF        裁剪区域
     * @param aspectRatio      裁剪比例
     * @param needDecode       拉直后是否回收原图
     * @return 返回拉直裁剪图片
     */
    public static Bitmap getStraiCropResult(Bitmap sourceBitmap, RectF displayRectF, float straightenDegree, RectF cropRectF, float aspectRatio, boolean needDecode) {
        // Straightens first (displayRectF gives the visible size to centre-crop to), then crops. A
        // positive aspectRatio overrides one side of cropRectF: below 1 the width follows from the
        // height, otherwise the height follows from the width. Example: a 300x400 crop with ratio
        // 0.5 becomes 200x400, and with ratio 2 it becomes 300x150. needDecode is passed as
        // straightenBitmap's recycle flag, so a true value may recycle sourceBitmap.
        if (sourceBitmap == null) return null;
        Bitmap c = sourceBitmap;
        Bitmap orgBmp = null;
        Bitmap cropBmp = null;

        c = straightenBitmap(sourceBitmap, straightenDegree, Math.round(displayRectF.width()), Math.round(displayRectF.height()), needDecode);
        // crop
        int width = (int) cropRectF.width();
        int height = (int) cropRectF.height();
        if (aspectRatio > 0.0f) {
            if (aspectRatio < 1.0f) {
                width = (int) (height * aspectRatio);
            } else {
                height = (int) (width / aspectRatio);
            }
        }
        Rect cropRect = new Rect();
        cropRect.left = Math.round(cropRectF.left);
        cropRect.top = Math.round(cropRectF.top);
        cropRect.right = cropRect.left + width;
        cropRect.bottom = cropRect.top + height;
        // cropBitmap clamps the rect into the straightened image, so a crop that runs past the
        // edge is shifted back inside, not rejected.
        orgBmp = cropBitmap(c, cropRect);

        // The straightened intermediate is freed only when it is neither the caller's bitmap nor
        // the returned crop.
        if ((c != sourceBitmap) && (c != orgBmp)) {
            c.recycle();
        }

        // The result is always ARGB_8888. A different config is converted through copy, and the
        // old crop is recycled unless copy returned the same instance.
        if (orgBmp != null && orgBmp.getConfig() != Bitmap.Config.ARGB_8888) {
            Bitmap argbBmp = copy(orgBmp, Bitmap.Config.ARGB_8888);
            if (argbBmp != orgBmp) {
                orgBmp.recycle();
            }
            orgBmp = argbBmp;
        }
        cropBmp = orgBmp;
        return cropBmp;
    }

    /**
     * @param displayRect     对应的原始图的width和height，包含rotate后的宽高
     */
    public static Bitmap getStraiCropResult(Bitmap source_bmp, int[] displayRect, float straightenDegree, RectF cropRectF, boolean needDecode) {
        // Same pipeline as the other overload, but the crop uses cropRectF's rounded edges
        // directly, with no aspect adjustment. displayRect must hold at least two entries: width
        // at index 0 and height at index 1.
        if (source_bmp == null) return null;
        Bitmap c = null;
        Bitmap orgBmp = null;
        Bitmap cropBmp = null;

        c = straightenBitmap(source_bmp, straightenDegree, displayRect[0], displayRect[1], needDecode);
        // crop

        int left = Math.round(cropRectF.left);
        int top = Math.round(cropRectF.top);
        int right = Math.round(cropRectF.right);
        int bottom = Math.round(cropRectF.bottom);
        Rect cropRect = new Rect(left, top, right, bottom);
        orgBmp = cropBitmap(c, cropRect);

        if ((c != source_bmp) && (c != orgBmp)) {
            c.recycle();
        }

        if (orgBmp != null && orgBmp.getConfig() != Bitmap.Config.ARGB_8888) {
            Bitmap argbBmp = copy(orgBmp, Bitmap.Config.ARGB_8888);
            if (argbBmp != orgBmp) {
                orgBmp.recycle();
            }
            orgBmp = argbBmp;
        }
        cropBmp = orgBmp;
        return cropBmp;
    }

    /**
     * Identical instances match immediately. Otherwise width, height and config must all be equal,
     * and neither argument may be null.
     */
    public static boolean isSameSizeBitmap(Bitmap src, Bitmap dst) {
        if (src == dst)
            return true;
        return (src.getWidth() == dst.getWidth() && src.getHeight() == dst.getHeight()
                && src.getConfig() == dst.getConfig());
    }

    /**
     * Decodes the Uri subsampled so its long side fits maxSize, then applies the EXIF rotation.
     * Any Exception yields null. A failed decode also ends in null, either returned directly or
     * after rotateBitmap fails on it and the catch returns null.
     */
    public static Bitmap loadRotateBitmap(Context context, Uri uri, int maxSize) {
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions that calculateInSampleSize needs, and
            // allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            options.inSampleSize = calculateInSampleSize(options, maxSize);
            options.inJustDecodeBounds = false;
            if (inputStream != null) {
                inputStream.close();
            }
            // The first decode consumed the stream, so the Uri is opened again for the real
            // decode. The finally block closes this second stream.
            inputStream = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            // readDegrees opens its own stream, so this is a third read of the same Uri.
            int degree = readDegrees(context, uri);
            if (degree % 360 != 0) {
                Bitmap targetBitmap = rotateBitmap(bitmap, degree, false, false);
                if (bitmap != null && !bitmap.isRecycled()) {
                    // rotateBitmap returns a new bitmap for any non-zero rotation, so the
                    // unrotated decode can be freed here.
                    bitmap.recycle();
                }
                return targetBitmap;
            }
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, "readDegrees: ", e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "readDegrees: ", e);
                }
            }
        }
        return null;
    }

    /**
     * 获取图片的旋转角度, 需要参考 {android.provider.MediaStore.Images.ImageColumns.ORIENTATION}
     *
     * @return ORIENTATION_NORMAL = 0;<br>
     * ORIENTATION_ROTATE_90 = 90;<br>
     * ORIENTATION_ROTATE_180 = 180;<br>
     * ORIENTATION_ROTATE_270 = 270;<br>
     */
    public static int readDegrees(Context context, Uri uri) {
        // Returns 0 when the stream cannot be opened or the EXIF data cannot be read, so callers
        // treat unreadable images as upright.
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            return readDegrees(inputStream, uri);
        } catch (Exception e) {
            Log.e(TAG, "readDegrees: ", e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "readDegrees: ", e);
                }
            }
        }
        return 0;
    }

    /**
     * 获取图片的旋转角度
     */
    private static int readDegrees(InputStream data, Uri uri) throws IOException {
        // A missing orientation tag defaults to ORIENTATION_NORMAL, which maps to 0 degrees.
        ExifInterface exif = new ExifInterface(data);
        int orientationDegree = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        return BitmapUtils.getDegreesByOrientation(orientationDegree);
    }

    /**
     * Returns true only if this call did the recycling. Null or already recycled bitmaps return
     * false, so repeated calls are harmless.
     */
    public static boolean recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            return true;
        }
        return false;
    }

    public static Bitmap resizeBitmap(Bitmap src, int w, int h, ResizeMode resizeMode) throws OutOfMemoryError {
        return resizeBitmap(src, w, h, resizeMode, 0);
    }

    /**
     * Only downscales. A source already within w by h is returned as is unless a rotation is
     * requested. A rotation of 90 or 270 swaps the source sides first, so the fit is measured
     * against the rotated shape.
     */
    public static Bitmap resizeBitmap(Bitmap src, int w, int h, ResizeMode resizeMode, int rotateDegree) throws OutOfMemoryError {
        float offsetX = 0;
        float offsetY = 0;
        Matrix matrix = null;

        // calc width and height after rotate 90 or 270
        boolean isRotate90or270 = (rotateDegree % 360 == 90 || rotateDegree % 360 == 270);
        int src_w = 0;
        int src_h = 0;
        if (isRotate90or270) {
            src_w = src.getHeight();
            src_h = src.getWidth();
        } else {
            src_w = src.getWidth();
            src_h = src.getHeight();
        }

        // scale only if the source is larger than the target
        if (src_w > w || src_h > h) {
            // scale parameter
            float ratioWidth = w / (float) src_w;
            float ratioHeight = h / (float) src_h;
            float ratio = 1; // ratio

            matrix = new Matrix();
            if (resizeMode == ResizeMode.ASPECT_FIT) {
                ratio = Math.min(ratioWidth, ratioHeight);
                if (ratioWidth > ratioHeight) {
                    offsetX = (w - src_w * ratio) / 2.0f;
                } else {
                    offsetY = (h - src_h * ratio) / 2.0f;
                }
                matrix.postScale(ratio, ratio);
            } else if (resizeMode == ResizeMode.ASPECT_FILL || resizeMode == ResizeMode.CENTER_CROP) {
                ratio = Math.max(ratioWidth, ratioHeight);
                matrix.postScale(ratio, ratio);
            } else {
                matrix.postScale(ratioWidth, ratioHeight);
            }
        }

        if (rotateDegree != 0) {
            if (matrix == null) {
                matrix = new Matrix();
            }
            // The rotation is posted after the scale, so the scale is applied to the unrotated
            // source. Bitmap.createBitmap then positions the rotated result at the origin.
            matrix.postRotate(rotateDegree);
        }

        if (matrix != null) {
            // rotate bitmap and scale
            Bitmap resizedBitmap = createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

            // crop the center bitmap
            if (resizeMode == ResizeMode.CENTER_CROP) {
                // In the 1000x500 CENTER_CROP example above, ultraX = (1000 - 500) / 2 = 250 and
                // ultraY = 0, leaving the middle 500x500. Cropping happens only when a matrix was
                // built, so an unscaled, unrotated source is returned uncropped.
                int ultraX = (resizedBitmap.getWidth() - w) / 2;
                int ultraY = (resizedBitmap.getHeight() - h) / 2;
                resizedBitmap = cropBitmap(resizedBitmap, new Rect(ultraX, ultraY, ultraX + w, ultraY + h));
            }

            return resizedBitmap;
        }

        return src;
    }

    /**
     * Letterboxes src into a transparent w by h canvas, scaling up or down so it fits while
     * keeping its aspect ratio. Example: 400x200 into 300x300 gives ratio 0.75, a 300x150 image
     * and offsetY 75, so it is drawn at (0,75)-(300,225). The scaled intermediate is recycled
     * after drawing.
     */
    public static Bitmap resizeBitmapWithEmpty(Bitmap src, int w, int h) {
        if (src.getWidth() == w && src.getHeight() == h) {
            return src;
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int src_w = src.getWidth();
        int src_h = src.getHeight();

        float offsetX = 0;
        float offsetY = 0;
        float ratioWidth = w / (float) src_w;
        float ratioHeight = h / (float) src_h;
        float ratio = Math.min(ratioWidth, ratioHeight); // ratio
        if (ratioWidth > ratioHeight) {
            offsetX = (w - src_w * ratio) / 2.0f;
        } else {
            offsetY = (h - src_h * ratio) / 2.0f;
        }
        src = scaleBitmap(src, ratio, ratio);
        canvas.drawBitmap(src, null, new Rect((int) offsetX, (int) offsetY, (int) (bitmap.getWidth() - offsetX),
                (int) (bitmap.getHeight() - offsetY)), null);
        src.recycle();
        return bitmap;
    }

    /**
     * Returns src itself when there is neither rotation nor flip. Otherwise the flips are applied
     * first and the rotation after, because postRotate follows postScale.
     */
    public static Bitmap rotateBitmap(Bitmap src, int rotateDegrees, boolean flipV, boolean flipH) throws OutOfMemoryError {
        if (rotateDegrees % 360 == 0 && !flipV && !flipH) {
            return src; // skip if rotation is not needed
        }

        int width = src.getWidth();
        int height = src.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(flipH ? -1 : 1, flipV ? -1 : 1);
        matrix.postRotate(rotateDegrees);

        return createBitmap(src, 0, 0, width, height, matrix, true);
    }

    /**
     * Scales both axes by the same factor with filtering. The source is kept.
     */
    public static Bitmap scaleBitmap(Bitmap src, float scaleRatio) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleRatio, scaleRatio);
        return createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Scales each axis by its own factor with filtering. The source is kept.
     */
    public static Bitmap scaleBitmap(Bitmap src, float ratioWidth, float ratioHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale(ratioWidth, ratioHeight);
        return createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * This overload always recycles src.
     */
    public static Bitmap scaleBitmapToMax(Bitmap src, int newSize) {
        return scaleBitmapToMax(src, newSize, true);
    }

    /**
     * Fits src inside a newSize square, keeping its aspect ratio, and may upscale. Example:
     * 1000x500 with newSize 720 gives scales 0.72 and 1.44, and the smaller one yields 720x360.
     * Sizes are truncated to whole pixels.
     */
    public static Bitmap scaleBitmapToMax(Bitmap src, int newSize, boolean hasRecycle) {
        int maxWidth = newSize;
        int maxHeight = newSize;
        float widthScale = maxWidth * 1.0f / src.getWidth();
        float heightScale = maxHeight * 1.0f / src.getHeight();
        float scale = Math.min(widthScale, heightScale);
        int newWidth = (int) (src.getWidth() * scale);
        int newHeight = (int) (src.getHeight() * scale);
        Bitmap bmp = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Rect srcRect = new Rect(0, 0, src.getWidth(), src.getHeight());
        Rect dstRect = new Rect(0, 0, newWidth, newHeight);
        canvas.drawBitmap(src, srcRect, dstRect, new Paint());
        if (hasRecycle) {
            src.recycle();
        }
        return bmp;
    }

    /**
     * The output size comes from the width and height arguments, not from src. src is stretched to
     * fill it, so passing src's true size keeps the aspect ratio. Example: 1920x1080 gives scale
     * 0.375 and a 720x405 result. src is always recycled.
     */
    public static Bitmap scaleBitmapToMax720(Bitmap src, int width, int height) {
        int maxWidth = 720;
        int maxHeight = 720;
        float widthScale = maxWidth * 1.0f / width;
        float heightScale = maxHeight * 1.0f / height;
        float scale = Math.min(widthScale, heightScale);
        int newWidth = (int) (width * scale);
        int newHeight = (int) (height * scale);
        Bitmap bmp = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Rect srcRect = new Rect(0, 0, src.getWidth(), src.getHeight());
        Rect dstRect = new Rect(0, 0, newWidth, newHeight);
        canvas.drawBitmap(src, srcRect, dstRect, new Paint());
        src.recycle();
        return bmp;
    }

    /**
     * Orients the target to match the source before stretching into it. A portrait source swaps
     * width and height, and a square source uses the smaller side for both. Example: a 1080x1920
     * frame with 1280 and 720 gives a 720x1280 result.
     */
    public static Bitmap scaleVideoBitmapToMax(Bitmap src, int width, int height, boolean hasRecycle) {
        if (src.getWidth() < src.getHeight()) {
            int temp = width;
            width = height;
            height = temp;
        } else if (src.getWidth() == src.getHeight()) {
            height = Math.min(width, height);
            width = height;
        }
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Rect srcRect = new Rect(0, 0, src.getWidth(), src.getHeight());
        Rect dstRect = new Rect(0, 0, width, height);
        canvas.drawBitmap(src, srcRect, dstRect, new Paint());
        if (hasRecycle) {
            src.recycle();
        }
        return bmp;
    }

    /**
     * Draws bottom, then draws top with SRC_IN, so the result keeps top's colours only where
     * bottom is opaque. Its alpha is top's alpha times bottom's, and bottom's colours are
     * discarded. buffer is reused when given and is cleared first.
     */
    public static Bitmap srcIn(Bitmap bottom, Bitmap top, Bitmap buffer) {
        if (null == buffer) {
            buffer = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
        }

        RectF dstRect = new RectF(0, 0, top.getWidth(), top.getHeight());

        Paint alphaPaint = new Paint();
        alphaPaint.setAntiAlias(true);
        alphaPaint.setFilterBitmap(true);
        alphaPaint.setDither(true);

        Canvas canvas = new Canvas(buffer);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(bottom, new Rect(0, 0, bottom.getWidth(), bottom.getHeight()), dstRect, null);
        alphaPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(top, new Rect(0, 0, top.getWidth(), top.getHeight()), dstRect, alphaPaint);

        return buffer;
    }

    /**
     * Rotates by the straighten angle, which enlarges the image to its bounding box, then
     * centre-crops back to at most dw by dh. Example: 1000x1000 at 45 degrees gives about
     * 1414x1414, and a 1000x1000 crop starts near x = y = 207. A zero angle or a non-positive
     * display size returns orgBmp untouched.
     */
    public static Bitmap straightenBitmap(Bitmap orgBmp, float stdGreenLineRotation, int dw, int dh, boolean needRecycle) throws OutOfMemoryError {
        if ((stdGreenLineRotation % 360 != 0) && (dw > 0) && (dh > 0)) {
            int width = orgBmp.getWidth();
            int height = orgBmp.getHeight();
            Matrix m = new Matrix();
            m.postRotate(stdGreenLineRotation);
            Bitmap rotBmp = createBitmap(orgBmp, 0, 0, width, height, m, true);
            // The original is recycled only on request, and only when rotation produced a new
            // instance.
            if (rotBmp != orgBmp) {
                if (needRecycle) {
                    orgBmp.recycle();
                }
            }
            int newWidth = rotBmp.getWidth();
            int newHeight = rotBmp.getHeight();
            int newW = (dw > newWidth) ? newWidth : dw;
            int newH = dh;
            if (newH > newHeight) {
                newH = newHeight;
            }
            // The crop is centred, and the following clamps keep its origin inside the rotated
            // bitmap.
            int ultraX = (rotBmp.getWidth() - newW) / 2;
            int ultraY = (rotBmp.getHeight() - newH) / 2;
            ultraX = (ultraX < 0) ? 0 : ultraX;
            ultraY = (ultraY < 0) ? 0 : ultraY;
            ultraX = (ultraX + newW > newWidth) ? (newWidth - newW) : ultraX;
            ultraY = (ultraY + newH > newHeight) ? (newHeight - newH) : ultraY;
            // 这里 newW, newH  为显示图像的高宽
            orgBmp = createBitmap(rotBmp, ultraX, ultraY, newW, newH, new Matrix(), false);
            // The rotated intermediate is freed unless the crop returned that same instance.
            if (rotBmp != orgBmp) {
                rotBmp.recycle();
            }
            return orgBmp;
        } else {
            return orgBmp;
        }
    }

    /**
     * Draws through a ColorMatrix with zero saturation, which turns each pixel grey while keeping
     * its alpha. The result is a new ARGB_8888 bitmap, and orgBitmap is not recycled.
     */
    public static Bitmap toGreyScale(Bitmap orgBitmap) {
        int height = orgBitmap.getHeight();
        int width = orgBitmap.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(orgBitmap, 0, 0, paint);
        return bmpGrayscale;
    }
}
