/*
 * Builds a duotone picture from pack images: the processed source, cut out by the person matte, is
 * layered between a back image and a front image over a base image. process runs the params script
 * into the source, clips it with DST_IN, then decodes the three images named in DuoToneInfo. The
 * base is stretched to the source size, back and front are flipped and fitted by
 * createFlippedBitmap, and all three are scaled by a factor taken from the preview and matte
 * sizes. It returns the composite, or null when the source or DuoToneInfo is missing or decoding
 * and drawing throw.
 */
package com.caldebex.fotorsdk.editor.filter;

import com.bumptech.glide.Glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;

import com.caldebex.fotorsdk.editor.filter.params.DoutoneParams;
import com.caldebex.fotorsdk.entity.DuoTonePackInfo;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.textureloader.TextureLoaderFactory;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;

public class DuoToneFilter extends MattingFilter {

    /**
     * Supplied by the params and passed to createBitmap for the back and front images.
     */
    private final Matrix flipMatrix;
    private final DuoTonePackInfo.DuoToneInfo duoToneInfo;

    /**
     * Stays null without DuoToneInfo; process returns null first in that case.
     */
    private PackDataSource.FeaturePluginHandle pluginRef;

    public DuoToneFilter(BaseFilter.FilterCallback _callback, Bitmap _sourceBitmap, Bitmap _alphaBitmap, DoutoneParams _params) {
        super(_callback, _sourceBitmap, _alphaBitmap, _params);
        this.flipMatrix = _params.getFlipMatrix();
        this.duoToneInfo = _params.getDuoToneInfo();

        if (duoToneInfo != null) {
            pluginRef = duoToneInfo.pluginRef;
        }
    }

    @Override
    protected Bitmap process(Bitmap _srcBitmap, Bitmap _alphaBitmap) {
        if (_srcBitmap == null || duoToneInfo == null) {
            return null;
        }
        initProcessor(_srcBitmap);
        // 原始图片大小
        float w = _srcBitmap.getWidth();
        float h = _srcBitmap.getHeight();

        float paramsW = _alphaBitmap.getWidth();
        float paramsH = _alphaBitmap.getHeight();

        // Preview 1000x750 with a 500x500 matte gives dx = 750/500 = 1.5 and dy = 1000/500 = 2, so
        // scale is 1.5.
        float dx = ((DoutoneParams) params).getPreBitmapHeight() / paramsH;
        float dy = ((DoutoneParams) params).getPreBitmapWidth() / paramsW;

        float scale = Math.min(dx, dy);

        // Stretched per axis to the source size so it lines up pixel for pixel with drawBitmap.
        Bitmap personMask = Bitmap.createScaledBitmap(_alphaBitmap, _srcBitmap.getWidth(), _srcBitmap.getHeight(), true);
        Paint drawPaint;
        Bitmap drawBitmap;
        Bitmap baseBitmap;

        // drawBitmap receives the clipped person; baseBitmap is the composite returned.
        drawBitmap = Glide.get(ToastUtils2.context).getBitmapPool().get(_srcBitmap.getWidth(), _srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        baseBitmap = Glide.get(ToastUtils2.context).getBitmapPool().get(_srcBitmap.getWidth(), _srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawPaint = new Paint(Paint.DITHER_FLAG);
        drawPaint.setAntiAlias(true);
        drawPaint.setDither(true);
        Canvas canvas = new Canvas(baseBitmap);

        // 绘制人像
        {
            processor.setTextureLoader(TextureLoaderFactory.createLoaderForLevel(context, (PackDataSource.AssetSource) pluginRef, AssetsLevel.ORIGINAL));
            processor.setSourceData(_srcBitmap, false, true);
            String script = params.genScript();
            // Below full blend the script runs in a temp layer blended back at getDisplayBlend()
            // opacity.
            if (((DoutoneParams) params).getBlend() < 1) {
                script = "layer tmp start;" + script + "layer tmp swap;" + "blend layer tmp opacity " + ((DoutoneParams) params).getDisplayBlend() + ";layer tmp end;";
            }
            // The output bitmap is _srcBitmap itself, so the processed pixels replace the source
            // content before it is drawn below.
            processor.applyScriptAsync(script, _srcBitmap, null);

            Canvas alphaCanvas = new Canvas(drawBitmap);
            // draw src
            alphaCanvas.drawBitmap(_srcBitmap, 0, 0, drawPaint);

            // draw dst
            alphaCanvas.save();
            // ignore dst color
            drawPaint.setColorFilter(null);
            // DST_IN keeps the processed source only where the stretched matte has alpha.
            drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            alphaCanvas.drawBitmap(personMask, 0, 0, drawPaint);
            // reset paint
            drawPaint.setXfermode(null);
            alphaCanvas.restore();

        }

        // 分别绘制背景和前景
        {
            // duoToneInfo is non-null here: process returns null at the top when it is null.
            Uri baseUri = ExpandData.createImageUri(duoToneInfo.base_map, duoToneInfo.pluginRef);
            Uri backUri = ExpandData.createImageUri(duoToneInfo.back_item, duoToneInfo.pluginRef);
            Uri frontUri = ExpandData.createImageUri(duoToneInfo.front_item, duoToneInfo.pluginRef);

            try {
                // A decode or scale failure anywhere in this block is caught below, which calls
                // prepare() and returns null.
                Bitmap base = BitmapDecodeUtils.decode(context, baseUri);
                Bitmap back = BitmapDecodeUtils.decode(context, backUri);
                Bitmap front = BitmapDecodeUtils.decode(context, frontUri);
                // The base only has to cover the source, so it is stretched per axis; back and
                // front keep their aspect.
                Bitmap baseBitmapDuo = scaleToMatch(_srcBitmap, base);
                Bitmap backBitmapDuo = createFlippedBitmap(_srcBitmap, back);
                Bitmap frontBitmapDuo = createFlippedBitmap(_srcBitmap, front);

                // All three layers are scaled by the same preview/matte factor.
                Bitmap backBitmap = BitmapUtils.scaleBitmap(backBitmapDuo, scale);
                Bitmap baseBitmap1 = BitmapUtils.scaleBitmap(baseBitmapDuo, scale);
                Bitmap frontBitmap = BitmapUtils.scaleBitmap(frontBitmapDuo, scale);

                Paint duoBitmapPaint = new Paint();
                duoBitmapPaint.setAntiAlias(true);
                duoBitmapPaint.setDither(true);
                duoBitmapPaint.setFilterBitmap(true);
                float duo = 0;
                // Centres a back image shorter than the source; the int subtraction and division
                // truncate: heights 2000 and 1501 give 249.
                if (backBitmap.getHeight() < _srcBitmap.getHeight()) {
                    duo = (_srcBitmap.getHeight() - backBitmap.getHeight()) / 2;
                }
                // Layer order: base at the origin, back shifted down by duo, person layer, then
                // front shifted by the same duo.
                canvas.drawBitmap(baseBitmap1, 0, 0, duoBitmapPaint);
                canvas.save();
                canvas.translate(0, duo);
                canvas.drawBitmap(backBitmap, 0, 0, duoBitmapPaint);
                canvas.restore();
                canvas.drawBitmap(drawBitmap, 0, 0, duoBitmapPaint);
                // This translate is not undone, which only affects the front draw that follows.
                canvas.translate(0, duo);
                canvas.drawBitmap(frontBitmap, 0, 0, duoBitmapPaint);
                // The processor is prepared once drawing is done, as on the error path.
                processor.prepare();

                back.recycle();
                base.recycle();
                backBitmap.recycle();
                frontBitmap.recycle();
                front.recycle();
                personMask.recycle();
                drawBitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
                processor.prepare();
                return null;
            }
        }


        return baseBitmap;
    }

    /**
     * Scales each axis on its own so the result matches origin exactly: 500x400 against 3000x2000
     * gives scaleX 6 and scaleY 5.
     */
    private Bitmap scaleToMatch(Bitmap origin, Bitmap bitmap) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float ow = origin.getWidth();
        float oh = origin.getHeight();
        float scaleX = ow / w;
        float scaleY = oh / h;
        return BitmapUtils.scaleBitmap(bitmap, scaleX, scaleY);
    }

    /**
     * Returns the image transformed by flipMatrix and scaled to origin's width; a result taller
     * than origin is cropped to origin's size from the top-left. A 600x900 image with a 3000x2000
     * origin scales by 5 to 3000x4500 and is cropped to 3000x2000.
     */
    private Bitmap createFlippedBitmap(Bitmap originBitmap, Bitmap sourceBitmap) {
        float[] value = new float[9];
        flipMatrix.getValues(value);
        new Matrix().postScale(value[Matrix.MSCALE_X], value[Matrix.MSCALE_Y], sourceBitmap.getWidth() * 1f / 2, sourceBitmap.getHeight() * 1f / 2);

        // createBitmap applies flipMatrix to the whole image without bitmap filtering.
        Bitmap ret = BitmapUtils.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), flipMatrix, false);
        float ow = originBitmap.getWidth();
        float oh = originBitmap.getHeight();
        float w = ret.getWidth();
        float sx = ow / w;
        Bitmap scaled = BitmapUtils.scaleBitmap(ret, Math.max(sx, sx));
        if (scaled.getHeight() > oh) {
            scaled = BitmapUtils.scaleBitmap(ret, sx);
            Rect rect = new Rect();
            rect.left = 0;
            rect.top = 0;
            rect.right = (int) (ow);
            rect.bottom = (int) (oh);
            return BitmapUtils.cropBitmap(scaled, rect);
        }
        return scaled;
    }

    @Override
    public Bitmap createMask() {
        // The matte comes from DoutoneParams, so params must be of that type.
        return ((DoutoneParams) this.params).getPersonBitmap();
    }
}
