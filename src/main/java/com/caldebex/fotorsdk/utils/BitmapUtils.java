/*
 * Decodes images from file paths, content or file URIs and resources, and creates, copies, crops,
 * scales, rotates, straightens, blends, tints and greys bitmaps, and also labels aspect ratios and
 * builds base64 data URIs. Most transforms end in the createBitmap(source, x, y, width, height,
 * matrix, filter) overload, which retries once after a GC on OutOfMemoryError. resizeBitmap,
 * straightenBitmap and getStraiCropResult chain a matrix transform with a clamped crop. Several
 * methods recycle intermediate bitmaps, and some recycle the input when a flag asks, so a caller
 * must not touch an input it handed over with such a flag. The only shared state is the logger and
 * the default config.
 */
package com.caldebex.fotorsdk.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Size;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.drawerlayout.widget.DrawerLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.caldebex.fotorsdk.jni.FotorNativeAlgothims;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    private static final String TAG = BitmapUtils.class.getSimpleName();
    /**
     * Console logger; it is written to only when the native pixel copy throws.
     */
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);
    /**
     * Config used by createBitmap(width, height); it is static and not final, so a change affects
     * every later call of that overload.
     */
    private static Bitmap.Config defaultConfig = Bitmap.Config.ARGB_8888;

    /**
     * ratio is width over height. A target narrower than the source keeps the full height, and any
     * other target keeps the full width. Example: 400x300 (1.333) with ratio 1 gives a 300x300
     * region at left 50, top 0. The size passed on is capped at size minus offset minus one, so
     * the height here comes out as 299.
     */
    public static Bitmap centerCropBitmap(Bitmap bitmap, float ratio) {
        float src_ratio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        float crop_w = bitmap.getWidth();
        float crop_h = crop_w / ratio;
        if (ratio < src_ratio) {
            crop_h = bitmap.getHeight();
            crop_w = crop_h * ratio;
        }
        int l = (int) ((bitmap.getWidth() - crop_w) / 2);
        int t = (int) ((bitmap.getHeight() - crop_h) / 2);
        return createBitmap(bitmap,
                l,
                t,
                (int) Math.min(crop_w, bitmap.getWidth() - l - 1),
                (int) Math.min(crop_h, bitmap.getHeight() - t - 1),
                new Matrix(),
                false);
    }

    /**
     * 根据WH压缩图片
     */
    public static Bitmap compressBitmapByWH(Uri readUri, int reqHeight, int reqWidth) {
        // Decodes the whole image through the top activity's content resolver. It re-encodes the
        // image at quality 100, as PNG when the MIME type mentions png and as JPEG otherwise, then
        // decodes it again with a sample size. Note the parameter order: height comes before
        // width. Any exception is printed and null is returned, because the bounds-only decode
        // leaves bitmap null.
        Bitmap bitmap = null;
        try {
            Context context = ActivityUtils.getTopActivity();
            Bitmap srcBitmap;
            try (InputStream srcIs = context.getContentResolver().openInputStream(readUri)) {
                srcBitmap = BitmapFactory.decodeStream(srcIs);
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            String fomart = context.getContentResolver().getType(readUri);
            Bitmap.CompressFormat compressFomart = Bitmap.CompressFormat.JPEG;
            if (fomart != null && fomart.toLowerCase().contains("png")) {
                compressFomart = Bitmap.CompressFormat.PNG;
            }
            srcBitmap.compress(compressFomart, 100, baos);

            // 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            if (baos.toByteArray().length / 1024 > 1024) {
                baos.reset();
                srcBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            //开始读入图片，此时把options.inJustDecodeBounds 设回true了
            newOpts.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, the decoder returns null and only fills outWidth and
            // outHeight.
            bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
            newOpts.inJustDecodeBounds = false;
            int w = newOpts.outWidth;
            int h = newOpts.outHeight;

            // The sample size is the integer ratio of the longer side to its requested limit.
            // Example: 4000x3000 with reqWidth 1080 gives (int) 3.70 = 3. Square images match
            // neither branch and keep 1.
            int be = 1;
            if (w > h && w > reqWidth) {
                be = (int) (w / (float) reqWidth);
            } else if (w < h && h > reqHeight) {
                be = (int) (h / (float) reqHeight);
            }
            if (be <= 0) {
                be = 1;
            }
            newOpts.inSampleSize = be;
            // A fresh stream is needed because the bounds decode has already consumed the previous
            // one.
            isBm = new ByteArrayInputStream(baos.toByteArray());
            bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The first encode is at quality 100. Its size then picks a lower starting quality: above 5000
     * KB it is 10, above 4000 it is 20, above 3000 it is 50, and above 2000 it is 70. Example:
     * 4500 KB re-encodes at 20.
     */
    private static Bitmap compressImage(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int sizeKB = baos.toByteArray().length / 1024;
        if (sizeKB > 5000) {
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
        } else if (sizeKB > 4000) {
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
        } else if (sizeKB > 3000) {
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);//这里压缩50%，把压缩后的数据存放到baos中
        } else if (sizeKB > 2000) {
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        }

        // While the data is still above 1024 KB, the loop re-encodes at 90, 80, 70 and so on,
        // independent of the tier picked above. The bytes that pass are decoded back into a new
        // bitmap.
        int options = 90;
        while (true) {
            int currentSizeKB = baos.toByteArray().length / 1024;
            if (currentSizeKB <= 1024) {
                break;
            }
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);
        return newBitmap;
    }

    public static Bitmap copy(Bitmap bitmap, Bitmap.Config config) {
        // Null and zero-size inputs come back as the same reference, so callers compare identity
        // before they recycle either bitmap.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return bitmap;
        }
        // The target starts fully transparent, so any source pixel with alpha stays the same after
        // the draw. Drawing at the origin converts the pixels to the requested config.
        Bitmap copy = createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
        new Canvas(copy).drawBitmap(bitmap, 0, 0, null);
        return copy;
    }

    public static boolean copyPixels(Bitmap src, Bitmap dst) {
        try {
            // Mismatched size or config returns false without touching dst, and so does a null
            // bitmap.
            if (src == null
                    || dst == null
                    || src.getWidth() != dst.getWidth()
                    || src.getHeight() != dst.getHeight()
                    || src.getConfig() != dst.getConfig()) {
                return false;
            }
            FotorNativeAlgothims.nativeCopyPixels(src, dst);
        } catch (Exception ex) {
            // Fallback: pixels go through an ARGB int array of width*height entries, 4 MB for
            // 1000x1000. setPixels needs a mutable dst. Any failure here reports false.
            logger.e("copy pixels is occur error");
            try {
                int[] pixels = new int[src.getWidth() * src.getHeight()];
                src.getPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
                dst.setPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
            } catch (Exception ex1) {
                return false;
            }
        }
        return true;
    }

    public static Bitmap createBitmap(int width, int height) {
        // Uses defaultConfig, which starts as ARGB_8888.
        return createBitmap(width, height, defaultConfig);
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        // Non-positive sizes yield null instead of the platform's IllegalArgumentException.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        if (bitmap != null) {
            // Clears to fully transparent.
            bitmap.eraseColor(0x00);
        }
        return bitmap;
    }

    public static Bitmap createBitmap(Bitmap bitmap) {
        // bitmap must be non-null, because getConfig is read before copy checks for null.
        return copy(bitmap, bitmap.getConfig());
    }

    /**
     * Central transform call. On OutOfMemoryError it prints the error, asks for a GC and tries
     * once more, and a second OutOfMemoryError propagates. The platform may return the source
     * object itself for an unchanged full-size region of an immutable bitmap, which is why callers
     * compare references before recycling.
     */
    public static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height, Matrix m, boolean filter) {
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(source, x, y, width, height, m, filter);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
            bitmap = Bitmap.createBitmap(source, x, y, width, height, m, filter);
        }
        return bitmap;
    }


    public static Bitmap createBitmap(View view) {
        // Always ARGB_8888, independent of defaultConfig.
        return createBitmap(view, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap createBitmap(View view, Bitmap.Config config) {
        // Renders the view at its current laid-out size. A view that has not been laid out yet
        // reports zero size and gives null.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = createBitmap(view.getWidth(), view.getHeight(), config);
        if (bitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap createScaleBitmap(final Bitmap source, float sx, float sy,
                                           boolean filter) {
        Bitmap result = null;
        // The whole source is transformed, so the output is about width*sx by height*sy. Example:
        // 200x100 with sx 0.5 and sy 2 gives about 100x200.
        final Matrix m = new Matrix();
        int width = source.getWidth();
        int height = source.getHeight();
        m.setScale(sx, sy);
        result = createBitmap(source, 0, 0, width,
                height, m, filter);
        return result;
    }

    /**
     * Clamps the rect into the bitmap by shifting it, not trimming it. The size is first capped to
     * the bitmap, then the origin is moved inside. Example: bitmap 100x100 with rect
     * (80,-10,130,40) keeps 50x50, and top becomes 0 while left moves back to 50.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, Rect rectF) throws OutOfMemoryError {
        Bitmap result = null;
        int cropX = rectF.left;
        int cropY = rectF.top;

        int cropWidth = rectF.width();
        int cropHeight = rectF.height();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // An empty or inverted rect returns the input itself, not a copy.
        if (cropWidth <= 0 || cropHeight <= 0) {
            return bitmap;
        }
        if (cropWidth > bitmapWidth) {
            cropWidth = bitmapWidth;
        }
        if (cropHeight > bitmapHeight) {
            cropHeight = bitmapHeight;
        }
        if (cropX < 0) {
            cropX = 0;
        }
        if (cropY < 0) {
            cropY = 0;
        }
        if ((cropX + cropWidth) > bitmapWidth) {
            cropX = bitmapWidth - cropWidth;
        }
        if ((cropY + cropHeight) > bitmapHeight) {
            cropY = bitmapHeight - cropHeight;
        }
        result = createBitmap(bitmap, cropX, cropY, cropWidth,
                cropHeight, new Matrix(), false);
        return result;
    }

    public static Bitmap decodeBitmap(Context context, String pathOrUri) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(pathOrUri)) {
            return null;
        }
        try {
            // Only the content: and file: prefixes take the resolver path. Any other string is
            // treated as a filesystem path. Both decode at full size, and failures are printed and
            // give null.
            if (isUri(pathOrUri)) {
                ParcelFileDescriptor parcelFileDescriptor = null;
                try {
                    parcelFileDescriptor = context.getContentResolver().openFileDescriptor(Uri.parse(pathOrUri), "r");
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closed in finally, so the descriptor is released even when decoding throws.
                    if (parcelFileDescriptor != null) {
                        try {
                            parcelFileDescriptor.close();
                        } catch (IOException e) {
                        }
                    }
                }
            } else {
                bitmap = BitmapFactory.decodeFile(pathOrUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * A plain prefix test: no parsing or scheme validation is done.
     */
    private static boolean isUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        return uri.startsWith("content:") || uri.startsWith("file:");
    }

    public static Size decodeResourceBounds(Context context, int resId) {
        // Bounds-only decode: no pixels are allocated, and only the reported width and height are
        // returned.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        return new Size(options.outWidth, options.outHeight);
    }

    public static Bitmap doBlend(Bitmap blend, Bitmap original, Bitmap outBmp, float mAlpha) {
        // Without an output bitmap, an ARGB_8888 copy of original is made. A supplied outBmp must
        // be mutable so that a Canvas can draw into it.
        if (outBmp == null) {
            outBmp = copy(original, Bitmap.Config.ARGB_8888);
        }
        // Below full opacity, the output is cleared, blend is stretched over original's bounds,
        // then original is drawn on top with alpha mAlpha*255. Example: mAlpha 0.4 gives alpha
        // 102, about 40% original over 60% blend.
        if (mAlpha < 1.0) {
            RectF rectOut = new RectF(0, 0, original.getWidth(), original.getHeight());
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
            paint.setAlpha((int) (mAlpha * 255.0f));
            Canvas canvas = new Canvas(outBmp);
            canvas.drawColor(0xFFFFFFFF, PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(blend, new Rect(0, 0, blend.getWidth(), blend.getHeight()), rectOut, null);
            canvas.drawBitmap(original, new Rect(0, 0, original.getWidth(), original.getHeight()), rectOut, paint);
        } else {
            // At 1 or above only original shows. This needs outBmp to match its size and config,
            // and the boolean result of copyPixels is not checked.
            copyPixels(original, outBmp);
        }
        return outBmp;
    }


    /**
     * 根据颜色过滤蒙版图片,　等同于约束图片成功样式
     *
     * @param color    过滤颜色
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int color, PorterDuff.Mode mode) {
        // Draws the drawable at its intrinsic size, then floods the whole canvas with color under
        // the given PorterDuff mode. With SRC_IN, for example, the drawable's alpha shape is kept
        // and filled with color. The drawable must report a positive intrinsic size, or
        // createBitmap returns null. Opaque drawables use RGB_565 and all others use ARGB_8888.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        paint.setXfermode(new PorterDuffXfermode(mode));
        canvas.drawPaint(paint);
        return bitmap;
    }

    public static String getBitmapRotio(int bitmapWidth,int bitmapHeight){
        String bitmapRotio = "1:1";

        // A zero dimension falls back to "1:1".
        if(bitmapWidth == 0 || bitmapHeight == 0){
            return bitmapRotio;
        }
        double rotio = (double)bitmapWidth/(double)bitmapHeight;

        // Within 0.1 of square counts as "1:1". Example: 1000x1050 has ratio 0.952. Every other
        // landscape image is labelled "4:3".
        if(Math.abs(rotio - 1) <= 0.1d){
            bitmapRotio = "1:1";
        }else if(bitmapWidth > bitmapHeight){
            bitmapRotio = "4:3";
        }else {
            // Portrait images take the nearest of 1, 0.75 and 0.5625. Ties fall through to "9:16".
            // Example: 900x1200 gives exactly 0.75, so "3:4". A ratio of 0.88 is 0.12 from 1 and
            // 0.13 from 0.75, so it still gets "1:1".
            double _1_1_plus = Math.abs(rotio - 1);
            double _3_4_plus = Math.abs(rotio - 3.0d/4);
            double _9_16_plus = Math.abs(rotio - 9.0d/16);
            if(_1_1_plus < _3_4_plus && _1_1_plus < _9_16_plus){
                bitmapRotio = "1:1";
            }else if(_3_4_plus < _1_1_plus && _3_4_plus < _9_16_plus){
                bitmapRotio = "3:4";
            }else{
                bitmapRotio = "9:16";
            }
        }

        return bitmapRotio;
    }

    /**
     * 获取图片比例
     */
    public static String getBtimapRotio(Uri uri){
        // Reads only the bounds using the application context. A null or short result falls back
        // to "1:1".
        int[] widthHeight = BitmapDecodeUtils.decodeImageBounds(Utils.getApp(), uri);
        if(widthHeight != null && widthHeight.length >= 2){
            return getBitmapRotio(widthHeight[0], widthHeight[1]);
        }
        return "1:1";
    }

    public static String getImageMimeType(Uri mUri, Context context) {
        String mimeType = null;
        // The URI must have a scheme, because getScheme() is dereferenced directly. Content URIs
        // ask the resolver; every other URI guesses from the file extension in its string.
        if (mUri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(mUri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(mUri
                    .toString());
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
            if (!TextUtils.isEmpty(type)) {
                mimeType = type;
            }
        }

        // An unknown type defaults to "image/png", and imageToBase64 then encodes as PNG.
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "image/png";
        }

        return mimeType;
    }

    public static int[] getImageWidthHeight(Context ctx, Uri ImageUri) {
        // Null arguments, a missing scheme and file-scheme URIs all give null. Only URIs that
        // ExifUtils can turn into a path are bounds-decoded.
        if (ImageUri == null || ctx == null) {
            return null;
        }
        String scheme = ImageUri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return null;
        }
        String path = ExifUtils.getFilePathFromUri(ImageUri, ctx);
        int[] res = new int[2];

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        res[0] = options.outWidth;
        res[1] = options.outHeight;
        return res;
    }

    /**
     * 先转正再按cropRect裁剪，结果统一为ARGB_8888
     */
    public static Bitmap getStraiCropResult(Bitmap bitmap, int[] cropSize, float degrees, RectF cropRect, boolean hintRecycle) {
        // Straightens first, then crops with cropRect, which must be in the straightened bitmap's
        // coordinates. cropSize must hold at least two entries: width then height. Rect edges are
        // rounded, so a left of 10.5 becomes 11. hintRecycle lets straightenBitmap recycle the
        // input.
        if (bitmap == null) {
            return null;
        }
        Bitmap rotatedBitmap = straightenBitmap(bitmap, degrees, cropSize[0], cropSize[1], hintRecycle);
        int left = Math.round(cropRect.left);
        int top = Math.round(cropRect.top);
        int right = Math.round(cropRect.right);
        int bottom = Math.round(cropRect.bottom);
        Bitmap cropResultBitmap = cropBitmap(rotatedBitmap, new Rect(left, top, right, bottom));
        // The intermediate is recycled only when it is neither the caller's bitmap nor the crop
        // result, since cropBitmap can hand back its input for an empty rect.
        if (rotatedBitmap != bitmap && rotatedBitmap != cropResultBitmap) {
            rotatedBitmap.recycle();
        }
        if (cropResultBitmap != null) {
            // Any non-ARGB_8888 result is converted by copy, and the old one is recycled unless
            // copy returned the same object.
            if (cropResultBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                Bitmap copyBitmap = copy(cropResultBitmap, Bitmap.Config.ARGB_8888);
                if (copyBitmap != cropResultBitmap) {
                    cropResultBitmap.recycle();
                }
                cropResultBitmap = copyBitmap;
            }
        }
        return cropResultBitmap;
    }

    public static boolean isSameSizeBitmap(Bitmap bitmap1, Bitmap bitmap2) {
        // && binds tighter than ||, so equal references, including two nulls, pass at once.
        // Otherwise both must be non-null and match in width, height and config.
        return bitmap1 == bitmap2
                || bitmap1.getWidth() == bitmap2.getWidth()
                && bitmap1.getHeight() == bitmap2.getHeight()
                && bitmap1.getConfig() == bitmap2.getConfig();
    }

    public static boolean recycleBitmap(Bitmap bitmap) {
        // Returns true only when this call did the recycling.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            return true;
        }
        return false;
    }

    public static Bitmap resizeBitmap(Bitmap srcBitmap, int width, int height) throws OutOfMemoryError {
        // No aspect handling and no rotation: each oversized axis is stretched to its target
        // independently.
        return resizeBitmap(srcBitmap, width, height, ResizeMode.NONE, 0);
    }

    public static Bitmap resizeBitmap(Bitmap srcBitmap, int width, int height, ResizeMode resizeMode) throws OutOfMemoryError {
        return resizeBitmap(srcBitmap, width, height, resizeMode, 0);
    }

    public static Bitmap resizeBitmap(Bitmap srcBitmap, int width, int height, ResizeMode resizeMode, int rotate)
        throws OutOfMemoryError {
        if (srcBitmap == null) {
            return srcBitmap;
        }

        // The size is compared as it will look after rotation, so 90 and 270 swap width and
        // height. Java's % keeps the sign, so -90 does not swap.
        boolean isReverseRotate = rotate % 360 == 90 || rotate % 360 == 270;
        int sourceW = isReverseRotate ? srcBitmap.getHeight() : srcBitmap.getWidth();
        int sourceH = isReverseRotate ? srcBitmap.getWidth() : srcBitmap.getHeight();

        Matrix resizeMatrix = null;
        // Only shrinks: the scale matrix is built only when a side exceeds its target. Example:
        // 4000x3000 to 1000x1000 has scales 0.25 and 0.333. ASPECT_FIT uses 0.25 and gives
        // 1000x750. ASPECT_FILL and CENTER_CROP use 0.333 and give about 1333x1000.
        if (sourceW > width || sourceH > height) {
            float scaleX = (float) width / sourceW;
            float scaleY = (float) height / sourceH;
            resizeMatrix = new Matrix();
            if (resizeMode == ResizeMode.ASPECT_FIT) {
                float minScale = Math.min(scaleX, scaleY);
                resizeMatrix.postScale(minScale, minScale);
            } else if (resizeMode == ResizeMode.ASPECT_FILL || resizeMode == ResizeMode.CENTER_CROP) {
                float maxScale = Math.max(scaleX, scaleY);
                resizeMatrix.postScale(maxScale, maxScale);
            } else {
                resizeMatrix.postScale(scaleX, scaleY);
            }
        }

        // Rotation is applied after scaling, so the scale factors refer to the unrotated axes.
        if (rotate != 0) {
            if (resizeMatrix == null) {
                resizeMatrix = new Matrix();
            }
            resizeMatrix.postRotate(rotate);
        }

        // With no scale and no rotation, the input itself is returned.
        Bitmap resultBitmap = srcBitmap;
        if (resizeMatrix != null) {
            resultBitmap = createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), resizeMatrix, true);
            // CENTER_CROP cuts the centred target rect. In the 1333x1000 example that is x offset
            // 166 with a 1000x1000 region. The scaled intermediate is not recycled here. Negative
            // offsets, which appear when only rotation ran, are clamped by cropBitmap.
            if (resizeMode == ResizeMode.CENTER_CROP) {
                int deltaOffsetX = (resultBitmap.getWidth() - width) / 2;
                int deltaOffsetY = (resultBitmap.getHeight() - height) / 2;
                resultBitmap = cropBitmap(resultBitmap, new Rect(deltaOffsetX, deltaOffsetY, deltaOffsetX + width, deltaOffsetY + height));
            }
        }

        return resultBitmap;
    }

    public static Bitmap resizeBitmap(Bitmap srcBitmap, int width, int height, ResizeMode resizeMode, int rotate, boolean isForce)
            throws OutOfMemoryError {
        if (srcBitmap == null) {
            return srcBitmap;
        }

        boolean isReverseRotate = rotate % 360 == 90 || rotate % 360 == 270;
        int sourceW = isReverseRotate ? srcBitmap.getHeight() : srcBitmap.getWidth();
        int sourceH = isReverseRotate ? srcBitmap.getWidth() : srcBitmap.getHeight();

        Matrix resizeMatrix = null;
        // isForce builds the matrix even when the source already fits, so this overload can also
        // enlarge. Example: 500x500 to 1000x1000 with ASPECT_FIT scales by 2. Everything else
        // matches the overload above.
        if (isForce || sourceW > width || sourceH > height) {
            float scaleX = (float) width / sourceW;
            float scaleY = (float) height / sourceH;
            resizeMatrix = new Matrix();
            if (resizeMode == ResizeMode.ASPECT_FIT) {
                float minScale = Math.min(scaleX, scaleY);
                resizeMatrix.postScale(minScale, minScale);
            } else if (resizeMode == ResizeMode.ASPECT_FILL || resizeMode == ResizeMode.CENTER_CROP) {
                float maxScale = Math.max(scaleX, scaleY);
                resizeMatrix.postScale(maxScale, maxScale);
            } else {
                resizeMatrix.postScale(scaleX, scaleY);
            }
        }

        if (rotate != 0) {
            if (resizeMatrix == null) {
                resizeMatrix = new Matrix();
            }
            resizeMatrix.postRotate(rotate);
        }

        Bitmap resultBitmap = srcBitmap;
        if (resizeMatrix != null) {
            resultBitmap = createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), resizeMatrix, true);
            if (resizeMode == ResizeMode.CENTER_CROP) {
                int deltaOffsetX = (resultBitmap.getWidth() - width) / 2;
                int deltaOffsetY = (resultBitmap.getHeight() - height) / 2;
                resultBitmap = cropBitmap(resultBitmap, new Rect(deltaOffsetX, deltaOffsetY, deltaOffsetX + width, deltaOffsetY + height));
            }
        }

        return resultBitmap;
    }

    /**
     * 旋转镜像
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate, boolean flipVertically,
                                      boolean flipHorizontally) throws OutOfMemoryError {
        // A no-op request returns the same object.
        if (rotate % 360 == 0 && !flipVertically && !flipHorizontally) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // Mirroring comes before rotation, so flips act on the source's own axes. The output takes
        // the transformed bounds, so 90 degrees turns 400x300 into 300x400.
        matrix.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1);
        matrix.postRotate(rotate);

        return createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // Null-safe. The scale applies uniformly to both axes with filtering.
        if (bitmap == null) {
            return null;
        }
        Matrix resizeMatrix = new Matrix();
        resizeMatrix.postScale(scale, scale);

        return createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), resizeMatrix, true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float sx, float sy) {
        // Unlike the uniform overload, bitmap must be non-null here.
        Matrix resizeMatrix = new Matrix();
        resizeMatrix.postScale(sx, sy);

        return createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), resizeMatrix, true);
    }

    public static Bitmap scaleBitmapToMax(Bitmap bitmap, int maxSize) {
        // Recycles the input whenever a smaller copy is made.
        return scaleBitmapToMax(bitmap, maxSize, true);
    }

    public static Bitmap scaleBitmapToMax(Bitmap bitmap, int maxSize, boolean recycle) {
        // Fits the longer side within maxSize and keeps the aspect ratio. An input that already
        // fits is returned as is and is never recycled.
        if (bitmap.getWidth() <= maxSize && bitmap.getHeight() <= maxSize) {
            return bitmap;
        }

        // Example: 3000x2000 with maxSize 1000 gives scale min(0.333, 0.5). Truncation then yields
        // 1000x666.
        float scale = Math.min((float) maxSize / bitmap.getWidth(), (float) maxSize / bitmap.getHeight());
        int width = (int) (bitmap.getWidth() * scale);
        int height = (int) (bitmap.getHeight() * scale);
        Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
            new Rect(0, 0, width, height), new Paint());
        if (recycle) {
            bitmap.recycle();
        }

        return outputBitmap;
    }

    /**
     * 图片转正
     * @param cropWidth 裁剪后的宽度
     * @param cropHeight 裁剪后的高度
     */
    public static Bitmap straightenBitmap(Bitmap bitmap, float degrees, int cropWidth, int cropHeight, boolean hintRecycle) throws OutOfMemoryError {
        // A zero angle or a non-positive crop size returns the input unchanged. degrees may be any
        // float, so the rotated bitmap is the enlarged bounding box. Example: 1000x1000 at 10
        // degrees is about 1158x1158.
        if (degrees % 360 == 0 || cropWidth <= 0 || cropHeight <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Matrix resizeMatrix = new Matrix();
        resizeMatrix.postRotate(degrees);
        Bitmap rotateResultBitmap = createBitmap(bitmap, 0, 0, w, h, resizeMatrix, true);
        // With hintRecycle, the input is recycled once a separate rotated copy exists, so the
        // caller must not use it afterwards.
        if (rotateResultBitmap != bitmap && hintRecycle) {
            bitmap.recycle();
        }

        int rotateWidth = rotateResultBitmap.getWidth();
        int rotateHeight = rotateResultBitmap.getHeight();
        int cropX, cropY;
        // The crop is centred and capped at the rotated size. In the 1158 example, a 900x900 crop
        // starts at offset (129,129).
        cropX = cropWidth > rotateWidth ? rotateWidth : cropWidth;
        cropY = cropHeight > rotateHeight ? rotateHeight : cropHeight;
        int deltaOffsetX = (rotateResultBitmap.getWidth() - cropX) / 2;
        int deltaOffsetY = (rotateResultBitmap.getHeight() - cropY) / 2;
        if (deltaOffsetX < 0) {
            deltaOffsetX = 0;
        }
        if (deltaOffsetY < 0) {
            deltaOffsetY = 0;
        }
        if (deltaOffsetX + cropX > rotateWidth) {
            deltaOffsetX = rotateWidth - cropX;
        }
        if (deltaOffsetY + cropY > rotateHeight) {
            deltaOffsetY = rotateHeight - cropY;
        }
        Bitmap cropResultBitmap = createBitmap(rotateResultBitmap, deltaOffsetX, deltaOffsetY, cropX, cropY, new Matrix(), false);
        // The rotated intermediate is always dropped unless the crop returned that same object.
        if (rotateResultBitmap != cropResultBitmap) {
            rotateResultBitmap.recycle();
        }
        return cropResultBitmap;
    }

    public static Bitmap toGreyScale(Bitmap src) {
        int width,height;
        height	= src.getHeight();
        width	= src.getWidth();
        // Produces a new ARGB_8888 bitmap. The source is neither changed nor recycled.
        Bitmap bitmapGrey	= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c= new Canvas(bitmapGrey);
        Paint	paint	= new Paint();
        ColorMatrix cm	= new ColorMatrix();
        // Saturation 0 turns each pixel into its luminance grey and leaves alpha unchanged.
        cm.setSaturation(0);
        ColorMatrixColorFilter f= new ColorMatrixColorFilter(cm);

        paint.setColorFilter(f);
        c.drawBitmap(src, 0, 0, paint);
        return bitmapGrey;
    }

    /**
     * 获取view的截图
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        }
        // The view's caching flags are saved so they can be restored once the capture is done.
        boolean preEnableFlag = view.isDrawingCacheEnabled();
        boolean preCacheFlag = view.willNotCacheDrawing();
        view.setDrawingCacheEnabled(true);
        view.setWillNotCacheDrawing(false);

        Bitmap drawingCache = view.getDrawingCache();
        Bitmap output = null;
        try {
            if (drawingCache != null && !drawingCache.isRecycled()) {
                // Copies the cache so the result outlives the view's drawing cache being rebuilt
                // or destroyed.
                output = Bitmap.createBitmap(drawingCache);
            } else {
                // No cache usually means the view has no size yet, so it is measured with a zero
                // spec. UNSPECIFIED lets the view choose its own size. DrawerLayout requires
                // EXACTLY specs, so it is measured at exactly zero. Layout then places it at the
                // origin with its measured size.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, (view instanceof DrawerLayout) ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, (view instanceof DrawerLayout) ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED));
                view.layout(0, 0, view.getMeasuredWidth(),
                        view.getMeasuredHeight());
                view.buildDrawingCache();
                drawingCache = view.getDrawingCache();
                if (drawingCache != null && !drawingCache.isRecycled()) {
                    output = Bitmap.createBitmap(drawingCache);
                } else {
                    // Last resort: the view is drawn into a fresh bitmap of its measured size. A
                    // zero size throws here, which is caught and gives null.
                    output = Bitmap.createBitmap(view.getMeasuredWidth(),
                            view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas cavas = new Canvas(output);
                    view.draw(cavas);
                }
            }

            view.setWillNotCacheDrawing(preCacheFlag);
            view.setDrawingCacheEnabled(preEnableFlag);// 可以置false
        } catch (Exception e) {
            e.printStackTrace();
        }

        return output;
    }

    /**
     * 图片本地转Base64格式
     */
    public static String imageToBase64(Uri uri, Context context) {
        String imageBase64 = null;
        try {
            // Decodes at full size. A null decode returns null, and file and IO errors are printed
            // and also give null.
            InputStream is = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            if (bitmap == null) {
                return null;
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            String mimeType = getImageMimeType(uri, context);
            // Only an exact "image/png" stays PNG. Every other type, webp included, becomes JPEG
            // at quality 100 and is labelled "image/jpeg", so its alpha is lost.
            if(mimeType.equals("image/png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }else{
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                mimeType = "image/jpeg";
            }
            byte[] imageBytes = outputStream.toByteArray();

            // Builds a data URI. Base64.DEFAULT inserts line breaks into long output.
            imageBase64 = "data:"+mimeType+";base64," + Base64.encodeToString(imageBytes, Base64.DEFAULT);
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return imageBase64;
    }

    /**
     * Chooses how resizeBitmap scales: NONE stretches each axis separately, ASPECT_FIT takes the
     * smaller scale, ASPECT_FILL the larger, and CENTER_CROP the larger followed by a centred crop
     * to the exact target.
     */
    public enum ResizeMode {
        NONE, ASPECT_FIT, ASPECT_FILL, CENTER_CROP
    }
}
