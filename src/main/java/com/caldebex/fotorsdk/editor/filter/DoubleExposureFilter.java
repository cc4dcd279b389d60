/*
 * Turns a photo into a double exposure: a grey, tone-curved copy of the person, cut out by the
 * person mask and the brush paths, is drawn over white, and a texture image is screen-blended on
 * top. process calls applyPersonMask for the person layer, then maps the texture matrix recorded
 * in preview space onto the full-size bitmap and draws the texture through screenPaint. The white
 * fill matters: screen blending onto white stays white, so the texture shows only where the person
 * layer is darker. Both methods read sizes and the matrix from saveParams, and bitmaps come from
 * Glide's bitmap pool.
 */
package com.caldebex.fotorsdk.editor.filter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.caldebex.fotorsdk.editor.art.PersonPainter;
import com.caldebex.fotorsdk.editor.art.doubleexposure.DoubleExposureSaveParams;
import com.caldebex.fotorsdk.entity.MosaicPath;
import com.caldebex.fotorsdk.filter.EffectFilter;
import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.paid.ToastUtils2;

import java.util.List;

public class DoubleExposureFilter extends MattingFilter {
    /**
     * Dithered, filtered, anti-aliased white paint for plain draws; screenPaint starts as a copy
     * of it.
     */
    private final Paint basePaint;
    /**
     * Screen mode only lightens: black texture pixels leave the layer below as it is, and white
     * ones turn it white.
     */
    private final Paint screenPaint;
    private final DoubleExposureSaveParams saveParams;

    public DoubleExposureFilter(FilterCallback _callback,
                                Bitmap originBitmap,
                                Bitmap matteBitmap,
                                DoubleExposureSaveParams saveParams) {
        super(_callback, originBitmap, matteBitmap, saveParams);
        this.saveParams = saveParams;
        basePaint = new Paint(Paint.DITHER_FLAG);
        basePaint.setFilterBitmap(true);
        basePaint.setAntiAlias(true);
        basePaint.setColor(Color.WHITE);


        screenPaint = new Paint(basePaint);
        screenPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
    }

    /**
     * Both public accessors return ToastUtils2.context through the private readers below.
     */
    public static Context sharedContext() {
        return readSharedContext();
    }

    public static Context appContext() {
        return readAppContext();
    }

    private static Context readSharedContext() {
        return ToastUtils2.context;
    }

    private static Context readAppContext() {
        return ToastUtils2.context;
    }

    /**
     * Builds the desaturated, tone-curved person layer and paints it through the person mask and the mosaic paths.
     *
     * @param originBitmap source image
     * @return the masked person layer
     */
    private Bitmap applyPersonMask(Bitmap originBitmap) {

        // Glide's pool get() gives a bitmap cleared to transparent at source size, so only what
        // drawPerson paints ends up in the returned layer.
        Bitmap personMask = Glide.get(ToastUtils2.context).getBitmapPool().get(originBitmap.getWidth(), originBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        List<MosaicPath> mosaicPathList = saveParams.getPathList();
        final EffectsParams effectsParams = new EffectsParams();
        // First pass: saturation 0 at blend 100 gives a grey copy of the source.
        effectsParams.setId(999);
        effectsParams.setBlend(100);
        effectsParams.setEffectScript("basicAdjust saturation 0.00;");
        EffectFilter effectFilter = new EffectFilter(new PrimaryContextProvider(), originBitmap, null, effectsParams);
        Bitmap gray = effectFilter.processEffect(true);
        // The same params object is reused for the second pass, now with the user's blend and the
        // tone-curve script, applied to the grey result.
        effectsParams.setBlend(saveParams.getBlend());
        effectsParams.setEffectScript("toneCurve exposurePS 0.00;toneCurve contrastPS 60.50;toneMapStart key 0;newStructureSharpen radius 0.006 esp 1 contrastDarkLight 0 0 details 2.60;toneMapEnd;curve graph rgb point 6 0 point 75 21 point 111 60 point 150 84 point 186 118 point 211 144 point 229 168 point 255 173;curve graph red point 0 0 point 64 31 point 95 70 point 200 212 point 255 241;curve graph green point 0 0 point 63 37 point 101 81 point 206 220 point 255 246;curve graph blue point 0 0 point 61 27 point 99 70 point 211 223 point 255 246;");
        effectFilter = new EffectFilter(new SecondaryContextProvider(), gray, null, effectsParams);
        gray = effectFilter.processEffect(true);
        // Brush paths were recorded on the preview bitmap. Source 3000x2000 with preview 1000x500
        // gives dx 3, dy 4, so the matrix stretches paths per axis, while stroke sizes take the
        // smaller factor, 3.
        float dx = 1.0f * originBitmap.getWidth() / saveParams.getPreviewBitmapWidth();
        float dy = 1.0f * originBitmap.getHeight() / saveParams.getPreviewBitmapHeight();
        float scale = Math.min(dx, dy);
        Matrix matrix = new Matrix();
        matrix.postScale(dx, dy);

        Canvas canvas = new Canvas(personMask);
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(false);
        strokePaint.setDither(false);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setFilterBitmap(true);

        // Same stroke settings as strokePaint, but CLEAR erases wherever it strokes.
        final Paint clearPaint = new Paint(strokePaint);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // DST_IN keeps what is already drawn only where the drawn mask has alpha.
        final Paint maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        maskPaint.setAntiAlias(true);
        maskPaint.setFilterBitmap(true);
        maskPaint.setDither(true);

        // scale path
        for (MosaicPath mosaicPath : mosaicPathList) {
            mosaicPath.size *= scale;
            mosaicPath.path.transform(matrix);
        }

        // drawPerson gets the grey layer, the source, the four paints, the mask bitmap with its
        // scale, the scaled paths and the stroke scale, and paints into personMask through canvas.
        PersonPainter.drawPerson(true, true, gray, originBitmap, strokePaint, clearPaint, maskPaint, basePaint, canvas, saveParams.getPersonMaskBitmap(), saveParams.getPersonMaskScale(), mosaicPathList, scale);
        // The grey layer is needed only by drawPerson, so it is recycled at once; personMask goes
        // back to the caller.
        gray.recycle();
        return personMask;
    }

    @Override
    public Bitmap createMask() {
        return null;
    }

    @Override
    protected Bitmap process(Bitmap sourceBitmap, Bitmap mask) {
        try {
            Bitmap result = Glide.get(ToastUtils2.context).getBitmapPool().get(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

            final Bitmap maskedBitmap = applyPersonMask(sourceBitmap);

            Canvas resultCanvas = new Canvas(result);
            resultCanvas.drawColor(Color.WHITE);
            resultCanvas.drawBitmap(maskedBitmap, 0, 0, basePaint);

            // Fit scale of the preview bitmap inside the preview canvas: canvas 1080x1440 with
            // bitmap 1000x500 gives min(1.08, 2.88) = 1.08. imageViewScale maps preview pixels to
            // source pixels, e.g. 3000/1000 = 3.
            float reverseScale = Math.min(
                    1.0f * saveParams.getPreviewCanvasWidth() / saveParams.getPreviewBitmapWidth(),
                    1.0f * saveParams.getPreviewCanvasHeight() / saveParams.getPreviewBitmapHeight());
            float imageViewScale = 1.0f * sourceBitmap.getWidth() / saveParams.getPreviewBitmapWidth();

            // 背景
            float gw = saveParams.getPreviewCanvasWidth() / reverseScale * imageViewScale;
            float gh = saveParams.getPreviewCanvasHeight() / reverseScale * imageViewScale;

            Matrix drawMatrix = new Matrix(saveParams.getTextureMatrix());
            float[] v = new float[9];
            drawMatrix.getValues(v);
            float tx = v[Matrix.MTRANS_X];
            float ty = v[Matrix.MTRANS_Y];
            // The translation is rescaled from canvas to gw x gh and shifted by half the margin
            // around the source; subtracting the old value makes postTranslate leave only the new
            // one. With MTRANS_Y 144: 144/1440*4000 = 400, minus (4000-2000)/2 = 1000, gives -600.
            tx = tx / saveParams.getPreviewCanvasWidth() * gw;
            tx -= (gw - sourceBitmap.getWidth()) / 2;
            tx -= v[Matrix.MTRANS_X];
            ty = ty / saveParams.getPreviewCanvasHeight() * gh;
            ty -= (gh - sourceBitmap.getHeight()) / 2;
            ty -= v[Matrix.MTRANS_Y];
            drawMatrix.postTranslate(tx, ty);

            // When the stored scale is non-zero each ratio reduces to imageViewScale /
            // reverseScale, e.g. 3 / 1.08 ≈ 2.78, and preScale multiplies the texture's own scale
            // by it.
            float sx = v[Matrix.MSCALE_X];
            float sy = v[Matrix.MSCALE_Y];
            sx = (sx / reverseScale) * imageViewScale;
            sx /= v[Matrix.MSCALE_X];
            sy = (sy / reverseScale) * imageViewScale;
            sy /= v[Matrix.MSCALE_Y];
            drawMatrix.preScale(sx, sy);
            drawMatrix.preScale(0.5f, 0.5f);
            resultCanvas.save();
            // If loading the texture throws, the catch below returns null.
            final FutureTarget<Bitmap> target = Glide.with(ToastUtils2.context).asBitmap().load(saveParams.getTextureOriginalUri()).submit();
            final Bitmap background = target.get();
            resultCanvas.drawBitmap(background, drawMatrix, screenPaint);
            resultCanvas.restore();
            // clear() hands the texture back to Glide, so background must not be used after this
            // line.
            Glide.with(ToastUtils2.context).clear(target);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // Any Exception yields null, so the caller reports the step as failed rather than
            // taking the unfiltered source for the result.
            return null;
        }
    }
}
