/*
 * Composes a duotone picture: the input is run through a GPU filter script, cut out by the alpha
 * of a reference image, and layered between a base map and back and front item images decoded from
 * a plugin pack. applyEffect drives the flow. setupRenderer supplies a new engine on each call.
 * scaleToReference and fitToReference bring the pack images to the reference size, and then one
 * shared factor scales them to the input. The renderer field is the only state that changes across
 * calls.
 */
package com.caldebex.fotorsdk.editor.art.duotone;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.caldebex.fotorsdk.editor.art.ArtBaseFilter;
import com.caldebex.fotorsdk.entity.DuoTonePackInfo;
import com.caldebex.fotorsdk.entity.MosaicPath;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.filter.textureloader.TextureLoaderFactory;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.libcge.CGEImageProcessor;
import com.caldebex.libcge.gpu.info.GpuInfo;
import com.caldebex.libcge.engine.LoggedGLEngine;
import com.caldebex.libcge.engine.CachedGLEngine;

import java.util.List;

public class DuoToneRenderer extends ArtBaseFilter {

    /**
     * Replaced at the start of each applyEffect and set to null after a successful composition; an
     * exception in the pack stage leaves the last engine here.
     */
    private CGEImageProcessor renderer;
    private final EffectsParams effectsParams;
    private final Context context;
    private final Matrix matrix;
    private final Bitmap referenceBitmap;
    private final List<MosaicPath> mosaicPaths;
    private final DuoTonePackInfo.DuoToneInfo duoToneInfo;
    /**
     * applyEffect casts this to PackDataSource.AssetSource for its texture loader, so it must be
     * one.
     */
    private final PackDataSource.FeaturePluginHandle plugin;

    public DuoToneRenderer(Context context, Bitmap referenceBitmap, List<MosaicPath> mosaicPaths,
                           EffectsParams effectsParams, DuoTonePackInfo.DuoToneInfo duoToneInfo, Matrix matrix) {
        this.context = context;
        this.referenceBitmap = referenceBitmap;
        this.mosaicPaths = mosaicPaths;
        this.effectsParams = effectsParams;
        this.matrix = matrix;
        this.duoToneInfo = duoToneInfo;
        this.plugin = duoToneInfo.pluginRef;
    }

    /**
     * The LoggedGLEngine branch is taken only when GpuInfo.isGpuAvailable(context) is true and the longer side is strictly
     * below GpuInfo.getMaxTextureSize(). Equal or larger sizes use CachedGLEngine.
     */
    private void setupRenderer(Bitmap bitmap) {
        final int maxSize = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (renderer != null) {
            renderer.prepare();
        }
        if (GpuInfo.isGpuAvailable(context) && maxSize < GpuInfo.getMaxTextureSize()) {
            //采用高精度
            renderer = new LoggedGLEngine(context, false, false, true);
        } else {
            renderer = new CachedGLEngine(context, false, false, true);
        }
    }

    /**
     * Uses separate x and y factors toward the reference size, so the aspect ratio can change;
     * e.g. a 500x250 base map against a 1000x1000 reference gives 2.0 and 4.0.
     */
    private Bitmap scaleToReference(Bitmap scaleBitmap) {
        float widthScale = referenceBitmap.getWidth() * 1.0f / scaleBitmap.getWidth();
        float heightScale = referenceBitmap.getHeight() * 1.0f / scaleBitmap.getHeight();
        return BitmapUtils.scaleBitmap(scaleBitmap, widthScale, heightScale);
    }

    /**
     * Applies the field matrix, scales the result so its width equals the reference width, and
     * crops from the top-left when the height then overshoots. E.g. against a 1000x1500 reference,
     * a transformed 500x1000 item scales by 2.0 to 1000x2000 and is cut to 1000x1500, while a
     * 500x500 item becomes 1000x1000 and is kept whole.
     */
    private Bitmap fitToReference(Bitmap bitmap) {
        float[] values = new float[9];
        matrix.getValues(values);
        Matrix correctMatrix = new Matrix();
        correctMatrix.postScale(values[0], values[4], bitmap.getWidth() * 1.0f / 2, bitmap.getHeight() * 1.0f / 2);
        Bitmap matrixBitmap = BitmapUtils.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        float scale = referenceBitmap.getWidth() * 1.0f / matrixBitmap.getWidth();
        Bitmap zoomBitmap = BitmapUtils.scaleBitmap(matrixBitmap, Math.max(scale, scale));
        if (zoomBitmap.getHeight() > referenceBitmap.getHeight()) {
            zoomBitmap = BitmapUtils.scaleBitmap(matrixBitmap, scale);
            Rect rect = new Rect();
            rect.left = 0;
            rect.top = 0;
            rect.right = referenceBitmap.getWidth();
            rect.bottom = referenceBitmap.getHeight();
            zoomBitmap = BitmapUtils.cropBitmap(zoomBitmap, rect);
        }
        return zoomBitmap;
    }


    @Override
    protected Bitmap applyEffect(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        setupRenderer(bitmap);
        //计算参考图和当前图片的缩放比例
        final int currentWidth = bitmap.getWidth();
        final int currentHeight = bitmap.getHeight();
        final int referenceWidth = referenceBitmap.getWidth();
        final int referenceHeight = referenceBitmap.getHeight();
        final float heightScale = currentHeight * 1.0f / referenceHeight;
        final float widthScale = currentWidth * 1.0f / referenceWidth;

        // The smaller input-to-reference ratio scales all pack layers; e.g. a 1000x800 input
        // against a 2000x2000 reference gives 0.5 for width and 0.4 for height, so scale is 0.4.
        final float scale = Math.min(heightScale, widthScale);

        //参考图根据新图的大小进行缩放
        Bitmap referenceBackground = Bitmap.createScaledBitmap(referenceBitmap, bitmap.getWidth(), bitmap.getHeight(), true);

        // Bitmaps returned by get from Glide's pool are transparent, so any part of the output
        // that no layer covers stays transparent.
        Bitmap maskBitmap = Glide.get(ToastUtils2.context).getBitmapPool().get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap outputBitmap = Glide.get(ToastUtils2.context).getBitmapPool().get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas outCanvas = new Canvas(outputBitmap);
        Paint paint = new Paint(Paint.DITHER_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        //获取应用了滤镜的bitmap
        Canvas maskCanvas = new Canvas(maskBitmap);
        renderer.setTextureLoader(TextureLoaderFactory.createLoaderForLevel(context, (PackDataSource.AssetSource) plugin, AssetsLevel.ORIGINAL));
        renderer.setSourceData(bitmap, false, true);

        String script = effectsParams.genScript();
        // Below full blend the filter runs in a temporary layer that is blended back at the
        // display opacity: with genScript() = S and display blend D the script becomes layer tmp
        // start;Slayer tmp swap;blend layer tmp opacity D;layer tmp end;.
        if (effectsParams.getBlend() < 1.0f) {
            String layername = "tmp";
            String layerStart = "layer " + layername + " start;";
            String layerEndSwap = "layer " + layername + " swap;";
            String layerEnd = "layer " + layername + " end;";
            String blend = "blend layer " + layername + " opacity " + effectsParams.getDisplayBlend() + ";";
            //alpha blend
            script = layerStart + script + layerEndSwap + blend + layerEnd;
        }
        renderer.applyScriptAsync(script, bitmap, null);

        // bitmap is drawn after renderer.applyScriptAsync has run on it, so the mask is built from the filtered
        // pixels.
        maskCanvas.drawBitmap(bitmap, 0, 0, paint);
        maskCanvas.save();
        // keep the filtered result only where the reference image is opaque
        paint.setColorFilter(null);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        maskCanvas.drawBitmap(referenceBackground, 0, 0, paint);
        paint.setXfermode(null);//记得刷新xfermode
        maskCanvas.restore();
        Uri baseMapUri = ExpandData.createImageUri(duoToneInfo.base_map, duoToneInfo.pluginRef);
        Uri backItemUri = ExpandData.createImageUri(duoToneInfo.back_item, duoToneInfo.pluginRef);
        Uri frontItemUri = ExpandData.createImageUri(duoToneInfo.front_item, duoToneInfo.pluginRef);
        Bitmap baseMap;
        Bitmap backItem;
        Bitmap frontItem;
        try {
            baseMap = BitmapDecodeUtils.decode(context, baseMapUri);
            backItem = BitmapDecodeUtils.decode(context, backItemUri);
            frontItem = BitmapDecodeUtils.decode(context, frontItemUri);
            Bitmap referenceBase = scaleToReference(baseMap);
            Bitmap fittedBackItem = fitToReference(backItem);
            Bitmap fittedFrontItem = fitToReference(frontItem);

            Bitmap scaleBackItem = BitmapUtils.scaleBitmap(fittedBackItem, scale);
            Bitmap scaleBase = BitmapUtils.scaleBitmap(referenceBase, scale);
            Bitmap scaleFrontItem = BitmapUtils.scaleBitmap(fittedFrontItem, scale);

            Paint cachePaint = new Paint();
            cachePaint.setAntiAlias(true);
            cachePaint.setDither(true);
            cachePaint.setFilterBitmap(true);

            // Centres the back item vertically when it is shorter than the input, e.g. input
            // height 800 and item height 600 give 100; otherwise it starts at the top. The front
            // item reuses this offset.
            int translateY = scaleBackItem.getHeight() < bitmap.getHeight() ? (bitmap.getHeight() - scaleBackItem.getHeight()) / 2 : 0;
            // Layers go bottom to top: base map, back item, the masked filtered input, then the
            // front item.
            outCanvas.drawBitmap(scaleBase, 0, 0, cachePaint);
            outCanvas.save();
            outCanvas.translate(0, translateY);
            outCanvas.drawBitmap(scaleBackItem, 0, 0, cachePaint);
            outCanvas.restore();
            outCanvas.drawBitmap(maskBitmap, 0, 0, cachePaint);
            outCanvas.translate(0, translateY);
            outCanvas.drawBitmap(scaleFrontItem, 0, 0, cachePaint);

            renderer.prepare();
            renderer = null;
            backItem.recycle();
            baseMap.recycle();
            scaleBackItem.recycle();
            scaleFrontItem.recycle();
            frontItem.recycle();
            referenceBackground.recycle();
            maskBitmap.recycle();
        } catch (Exception e) {
            // Failures are only logged and outputBitmap is still returned with whatever layers
            // were drawn, so a failure before the first draw yields a transparent bitmap.
            e.printStackTrace();
        }
        return outputBitmap;
    }
}
