/*
 * Builds watermarked copies of images: a gallery image is decoded from its path, copied into an
 * ARGB_8888 bitmap, and a watermark drawable is painted over that copy through a Canvas. For PNG
 * entries, the masked variant first fills the copy with a tiled pattern and then redraws the
 * source on top, so transparent areas show the pattern under the watermark. The pattern paint is a
 * static field created on first use and reused by every later call. A separate entry point stamps
 * a different watermark drawable onto a bitmap the caller already holds.
 */
package com.caldebex.fotor.aigc.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.blankj.utilcode.util.ActivityUtils;
import com.caldebex.fotor.App;
import com.caldebex.fotor.aigc.view.AiWatermarkDrawable;
import com.caldebex.fotor.aigc.view.WatermarkDrawable;
import com.caldebex.fotorsdk.api.pojo.GalleryInfo;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.photoeffectstudio.R;

import java.io.IOException;
import java.io.InputStream;

public class ArtImageUtils {
    public static Bitmap buildWaterBitmap(GalleryInfo galleryInfo) {
        Bitmap source = BitmapDecodeUtils.decodeFile(galleryInfo.getPath());
        Bitmap newBitmap = BitmapUtils.copy(source, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        WatermarkDrawable drawable = getEffectWatermarkDrawable();
        // The target is set before draw so the drawable is handed the same bitmap the canvas
        // paints into.
        drawable.setTargetBitmap(newBitmap);
        drawable.draw(canvas);
        return newBitmap;
    }

    public static Bitmap buildWaterBitmapWithMask(GalleryInfo galleryInfo) {
        Bitmap source = BitmapDecodeUtils.decodeFile(galleryInfo.getPath());
        Bitmap newBitmap = BitmapUtils.copy(source, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // Runs before the watermark, so the watermark ends up above both the pattern and the
        // image.
        drawTransparentBg(galleryInfo, source, newBitmap, canvas);
        WatermarkDrawable drawable = getEffectWatermarkDrawable();
        drawable.setTargetBitmap(newBitmap);
        drawable.draw(canvas);
        return newBitmap;
    }

    public static Bitmap drawAiWaterBitmap(Bitmap artBitmap, boolean isWhiteBitmap) {
        Bitmap newBitmap = BitmapUtils.copy(artBitmap, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Resources resources = App.instance.getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_ai_image_share_water_marker_w);
        AiWatermarkDrawable drawable = new AiWatermarkDrawable(bitmap);
        drawable.setTargetBitmap(newBitmap, isWhiteBitmap);
        drawable.draw(canvas);
        return newBitmap;
    }

    public static void drawTransparentBg(GalleryInfo galleryInfo, Bitmap source, Bitmap newBitmap, Canvas canvas) {
        if (isTransparentBackground(galleryInfo)) {
            Rect rect = new Rect(0, 0, newBitmap.getWidth(), newBitmap.getHeight());
            // The rect fill covers the pixels already copied from the source, which is why the
            // source is drawn again afterwards; drawing it after the pattern lets its transparent
            // pixels reveal the tiles.
            canvas.drawRect(rect, getTransparentBgPaint());
            canvas.drawBitmap(source, 0, 0, null);
        }
    }

    private static WatermarkDrawable getEffectWatermarkDrawable() {
        // Top activity resources are preferred; with no activity on top, the application instance
        // supplies them.
        Context context = ActivityUtils.getTopActivity();
        if (context == null) {
            context = App.instance;
        }
        Bitmap watermarkBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_watermark);
        return new WatermarkDrawable(watermarkBitmap);
    }

    static Paint mPaint;

    public static Paint getTransparentBgPaint() {
        if (mPaint != null) {
            return mPaint;
        }
        // If the asset cannot be opened, the paint is still cached without a shader, and that same
        // paint is returned on every later call.
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        Bitmap bitmap;
        try (InputStream in = App.instance.getAssets().open("artresouce/background_remover_origin_shape.png")) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return mPaint;
        }
        // REPEAT on both axes tiles the asset across a rect of any size, starting at the canvas
        // origin.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        mPaint.setShader(bitmapShader);
        return mPaint;
    }

    public static boolean isTransparentBackground(GalleryInfo galleryInfo) {
        return galleryInfo.getEntity().isPng();
    }
}
