/*
 * Renders recorded mosaic strokes onto the source during a synchronous process call. The fill
 * image comes first: in smudge mode dstBitmap is ensured and the superclass process runs, and
 * otherwise a texture is loaded through Glide and stored in dstBitmap. Strokes are then scaled
 * from mask coordinates to source pixels and drawn into a full-size mask layer, where clean
 * strokes erase earlier ones. The mask is composited onto the source, or onto a mutable copy of
 * it. An empty path list, a missing texture or any exception returns srcBitmap.
 */
package com.caldebex.fotorsdk.filter;

import com.bumptech.glide.Glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.net.Uri;
import android.util.Log;

import com.caldebex.fotorsdk.entity.MosaicPath;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.MosaicParams;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.caldebex.libcge.CGEImageProcessor;

import java.util.List;

/**
 * Draws the recorded mosaic strokes over the source, filling them with a shader built from
 * dstBitmap: the smudge output or a loaded texture.
 */
public class MosaicFilter extends BaseFilter2 {

    public MosaicFilter(BaseFilter.FilterCallback context, Bitmap source, Bitmap dist, MosaicParams params) {
        super(context, source, dist, params, false);
    }

    public MosaicFilter(BaseFilter.FilterCallback context, Bitmap source, Bitmap dist, BaseParams params, CGEImageProcessor.ResultListener listener, boolean original) {
        super(context, source, dist, params, listener, original);
    }

    @Override
    public Bitmap process() {
        MosaicParams mosaicParams = getMosaicParams();
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();
        Log.i("MosaicFilter", "doFilter src size = " + width + "," + height);

        try {
            List<MosaicPath> pathData = mosaicParams.getMosaicPathList();
            if (pathData == null || pathData.isEmpty()) {
                // Without strokes there is nothing to draw, so the source itself is returned.
                return srcBitmap;
            }
            if (mosaicParams.getSelectMosaicModel() == MosaicPath.TYPE_SMUDGE) {
                // dstBitmap must exist before super.process(), because it later backs the stroke
                // shader.
                if (dstBitmap == null || dstBitmap.isRecycled()) {
                    dstBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                }
                super.process();
            } else {
                Uri url = mosaicParams.getTextureUri();
                if (url == null) {
                    return srcBitmap;
                }
                // submit(...).get() blocks the calling thread until Glide has loaded and
                // center-cropped the texture to the source size; a load failure throws and is
                // handled by the catch below.
                Bitmap textureBitmap = Glide.with(context)
                        .asBitmap().load(url)
                        .transform(new CenterCrop())
                        .submit(width, height)
                        .get();
                if (textureBitmap == null) {
                    return srcBitmap;
                }
                // The loaded texture replaces dstBitmap as the stroke fill.
                dstBitmap = textureBitmap;
            }

            // This local shadows the field: strokes are drawn onto the source itself when it is
            // mutable, and so modify it, otherwise onto a mutable ARGB_8888 copy.
            Bitmap dstBitmap;
            if (srcBitmap.isMutable()) {
                dstBitmap = srcBitmap;
            } else {
                dstBitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }

            // mosaic的遮罩层
            Bitmap bitmap = Glide.get(context).getBitmapPool().get(width, height, Bitmap.Config.ARGB_8888);
            // mosaic 遮罩层的canvas
            Canvas cacheCanvas = new Canvas(bitmap);
            Canvas srCanvas = new Canvas(dstBitmap);
            // 将遮罩层Bitmap添加到dst时使用的paint
            Paint paint = new Paint();
            /* mosaic画笔 */
            Paint mPaint = new Paint();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            // The opaque color gives strokes full alpha, and the shader set below supplies their
            // pixels.
            mPaint.setColor(0xffff0000);
            mPaint.setAntiAlias(true);
            mPaint.setFilterBitmap(true);

            Paint cleanPaint = new Paint(mPaint);
            // DST_OUT makes a clean stroke erase mask pixels already drawn, so only strokes that
            // come later can repaint that area.
            cleanPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            // The shader is set after cleanPaint is copied from mPaint, so clean strokes carry no
            // texture. It fills with the smudge output or texture (the field), not the copy drawn on.
            mPaint.setShader(new BitmapShader(this.dstBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            srCanvas.save();

            // 笔触和实际尺寸的比例
            int maskWidth = mosaicParams.getMaskWidth();
            int maskHeight = mosaicParams.getMaskHeight();
            // Example: a 2000x1000 source with a 1000x500 mask gives ratioX = ratioY = 2, so a
            // stroke of size 20 becomes 40 px; with a 1000x1000 mask, ratioY is 1 and the min
            // keeps strokes at 20 px while paths stretch only horizontally.
            float ratioX = (width * 1.0f) / maskWidth;
            float ratioY = (height * 1.0f) / maskHeight;
            float ratio = Math.min(ratioY, ratioX);
            Matrix matrix = new Matrix();
            matrix.postScale(ratioX, ratioY);

            // Strokes are drawn in list order, so whether a clean stroke erases a mosaic stroke
            // depends on which comes first.
            for (MosaicPath data : pathData) {
                if (data.type == MosaicPath.TYPE_CLEAN) {
                    cleanPaint.setStrokeWidth(data.size * ratio);
                    Path path = new Path(data.path);
                    path.transform(matrix);
                    cacheCanvas.drawPath(path, cleanPaint);
                } else {
                    mPaint.setStrokeWidth(data.size * ratio);
                    Path path = new Path(data.path);
                    path.transform(matrix);
                    cacheCanvas.drawPath(path, mPaint);
                }
            }
            // The default paint composites the mask over the target, so pixels outside the strokes
            // keep the source image.
            srCanvas.drawBitmap(bitmap, 0, 0, paint);
            srCanvas.restore();
            return dstBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return srcBitmap;
        }
    }

    public MosaicParams getMosaicParams() {
        return (MosaicParams) params;
    }
}
