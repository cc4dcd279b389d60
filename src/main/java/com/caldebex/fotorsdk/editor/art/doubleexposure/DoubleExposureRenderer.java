/*
 * Renders the double exposure result at full resolution from edits made on a smaller preview.
 * applyEffect calls blendPersonLayer, which makes a grayscale, tone-mapped copy of the source and
 * draws it through the person mask and the mosaic paths, scaled up to full size. applyEffect
 * paints that over white, loads a texture through Glide, maps its preview matrix into full-size
 * pixels and draws it on top with SCREEN blending. All sizes come from the shared
 * DoubleExposureSaveParams, and output bitmaps come from Glide's bitmap pool.
 */
package com.caldebex.fotorsdk.editor.art.doubleexposure;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.caldebex.fotorsdk.editor.art.ArtBaseFilter;
import com.caldebex.fotorsdk.editor.art.PersonPainter;
import com.caldebex.fotorsdk.entity.MosaicPath;
import com.caldebex.fotorsdk.filter.EffectFilter;
import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.paid.ToastUtils2;

import java.util.Iterator;
import java.util.List;

public class DoubleExposureRenderer extends ArtBaseFilter {

    private final Paint bitmapPaint;

    private final Paint screenPaint;

    private final DoubleExposureSaveParams saveParams;

    public DoubleExposureRenderer(DoubleExposureSaveParams doubleExposureSaveParams) {
        this.saveParams = doubleExposureSaveParams;
        // Flag 4 is DITHER_FLAG, giving a dithered, filtered, anti-aliased opaque white paint for
        // plain bitmap draws. screenPaint copies it and adds SCREEN blending, which only lightens,
        // so the texture brightens the image below it.
        Paint paint = new Paint(4);
        this.bitmapPaint = paint;
        paint.setFilterBitmap(true);
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setColor(-1);
        Paint paint2 = new Paint(this.bitmapPaint);
        this.screenPaint = paint2;
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
    }

    // Desaturates and tone-maps the source, then paints it through the person mask and the scaled mosaic paths
    private Bitmap blendPersonLayer(Bitmap bitmap) {
        Bitmap result = Glide.get(ToastUtils2.context).getBitmapPool().get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        List<MosaicPath> pathList = this.saveParams.getPathList();
        // Both passes share one EffectsParams. The first forces blend 100 and zero saturation to
        // make a grayscale copy; the second swaps in the user blend and a tone curve script and
        // runs on that grayscale output.
        EffectsParams effectsParams = new EffectsParams();
        effectsParams.setId(999);
        effectsParams.setBlend(100.0f);
        effectsParams.setEffectScript("basicAdjust saturation 0.00;");
        Bitmap processEffect = new EffectFilter(new DefaultContextProvider(), bitmap, null, effectsParams).processEffect(true);
        effectsParams.setBlend(this.saveParams.getBlend());
        effectsParams.setEffectScript("toneCurve exposurePS 0.00;toneCurve contrastPS 60.50;toneMapStart key 0;newStructureSharpen radius 0.006 esp 1 contrastDarkLight 0 0 details 2.60;toneMapEnd;curve graph rgb point 6 0 point 75 21 point 111 60 point 150 84 point 186 118 point 211 144 point 229 168 point 255 173;curve graph red point 0 0 point 64 31 point 95 70 point 200 212 point 255 241;curve graph green point 0 0 point 63 37 point 101 81 point 206 220 point 255 246;curve graph blue point 0 0 point 61 27 point 99 70 point 211 223 point 255 246;");
        Bitmap processEffect2 = new EffectFilter(new EditorContextProvider(), processEffect, null, effectsParams).processEffect(true);
        // Per-axis ratio of full-size to preview pixels. A 2000x1500 bitmap edited on a 1000x750
        // preview gives 2 and 2, and the smaller ratio, min, scales the stroke widths.
        float width = (bitmap.getWidth() * 1.0f) / this.saveParams.getPreviewBitmapWidth();
        float height = (bitmap.getHeight() * 1.0f) / this.saveParams.getPreviewBitmapHeight();
        float min = Math.min(width, height);
        Matrix matrix = new Matrix();
        matrix.postScale(width, height);
        Canvas canvas = new Canvas(result);
        // Red stroke paint for the mosaic paths. paint2 is the same stroke with CLEAR, which
        // erases along a path; paint3 uses DST_IN, which keeps the destination only where the
        // drawn source is opaque.
        Paint paint = new Paint();
        paint.setAntiAlias(false);
        paint.setDither(false);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(-65536);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFilterBitmap(true);
        Paint paint2 = new Paint(paint);
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Paint paint3 = new Paint();
        paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        paint3.setAntiAlias(true);
        paint3.setFilterBitmap(true);
        paint3.setDither(true);
        Iterator<MosaicPath> it = pathList.iterator();
        // Each MosaicPath is changed in place, moving its size and geometry from preview to
        // full-size coordinates before drawPerson reads them.
        while (it.hasNext()) {
            MosaicPath next = it.next();
            next.size *= min;
            next.path.transform(matrix);
        }
        PersonPainter.drawPerson(true, true, processEffect2, bitmap, paint, paint2, paint3, this.bitmapPaint, canvas, this.saveParams.getPersonMaskBitmap(), this.saveParams.getPersonMaskScale(), pathList, min);
        processEffect2.recycle();
        return result;
    }

    /**
     * Both getters return the same static context, so the two context providers behave the same.
     */
    public static Context getAppContext() {
        return ToastUtils2.context;
    }

    public static Context getEditorContext() {
        return ToastUtils2.context;
    }

    @Override // com.caldebex.fotorsdk.editor.art.ArtBaseFilter
    protected Bitmap applyEffect(Bitmap bitmap) {
        // FutureTarget.get blocks until Glide finishes, so this method must run off the main
        // thread. Any exception, including a failed texture load, is printed and null is returned.
        try {
            Bitmap result = Glide.get(ToastUtils2.context).getBitmapPool().get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Bitmap blended = blendPersonLayer(bitmap);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(-1);
            canvas.drawBitmap(blended, 0.0f, 0.0f, this.bitmapPaint);
            // min is the scale that fits the preview bitmap into the preview canvas, and
            // previewCanvasWidth and Height give the canvas size in full-size pixels. A 1080x1440
            // canvas, a 1000x750 preview and a 2000-wide bitmap give min 1.08, width 2 and a
            // canvas of 2000 by about 2666.67.
            float min = Math.min((this.saveParams.getPreviewCanvasWidth() * 1.0f) / this.saveParams.getPreviewBitmapWidth(), (this.saveParams.getPreviewCanvasHeight() * 1.0f) / this.saveParams.getPreviewBitmapHeight());
            float width = (bitmap.getWidth() * 1.0f) / this.saveParams.getPreviewBitmapWidth();
            float previewCanvasWidth = (this.saveParams.getPreviewCanvasWidth() / min) * width;
            float previewCanvasHeight = (this.saveParams.getPreviewCanvasHeight() / min) * width;
            // Map the texture matrix from preview canvas space to full-size bitmap space
            Matrix textureMatrix = this.saveParams.getTextureMatrix();
            float[] fArr = new float[9];
            textureMatrix.getValues(fArr);
            float f = fArr[2];
            float f2 = fArr[5];
            // postTranslate adds to the existing offset, so subtracting f and f2 makes the final
            // offset equal the preview offset scaled to full size, minus half the overflow. With
            // the numbers above, f 108 becomes 200, and f2 144 becomes about 266.67 minus 583.33,
            // or -316.67.
            textureMatrix.postTranslate(((f / this.saveParams.getPreviewCanvasWidth() * previewCanvasWidth) - ((previewCanvasWidth - bitmap.getWidth()) / 2.0f)) - f, ((f2 / this.saveParams.getPreviewCanvasHeight() * previewCanvasHeight) - ((previewCanvasHeight - bitmap.getHeight()) / 2.0f)) - f2);
            float f3 = fArr[0];
            float f4 = fArr[4];
            // This changes the matrix held in saveParams in place. preScale works in texture space
            // and leaves the offset alone. Each factor reduces to width over min, 2 over 1.08 in
            // the example, and the next call halves the texture size.
            textureMatrix.preScale(f3 / min * width / f3, f4 / min * width / f4);
            textureMatrix.preScale(0.5f, 0.5f);
            canvas.save();
            FutureTarget<Bitmap> textureTarget = Glide.with(ToastUtils2.context).asBitmap().load(this.saveParams.getTextureOriginalUri()).submit();
            Bitmap bitmap2 = (Bitmap) textureTarget.get();
            canvas.drawBitmap(bitmap2, textureMatrix, this.screenPaint);
            // Clearing the target after the draw hands the texture bitmap back to Glide.
            Glide.with(ToastUtils2.context).clear(textureTarget);
            canvas.restore();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
