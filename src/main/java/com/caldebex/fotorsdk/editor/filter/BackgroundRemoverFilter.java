/*
 * Produces the export bitmap for background removal. A person bitmap is painted from the source
 * through PersonPainter using the user's paths, and a ContourCanvas contour is drawn beneath it.
 * The result is then either cropped from a transparent canvas (model 2) or composed over a
 * background texture (other models, with model 1 loading the texture by URI). Paths, matrices and
 * sizes in BackgroundRemoverParams are in preview coordinates and are rescaled here. Any exception
 * is printed and the input bitmap is returned unchanged.
 */
package com.caldebex.fotorsdk.editor.filter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.caldebex.fotorsdk.editor.art.PersonPainter;
import com.caldebex.fotorsdk.editor.art.backgroundremove.StickerCropUtils;
import com.caldebex.fotorsdk.editor.feature.weight.contour.ContourCanvas;
import com.caldebex.fotorsdk.editor.filter.params.BackgroundRemoverParams;
import com.caldebex.fotorsdk.entity.MosaicPath;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class BackgroundRemoverFilter extends BaseFilter {
    private final BackgroundRemoverParams params;

    public BackgroundRemoverFilter(FilterCallback callback, Bitmap srcBitmap, Bitmap effectBitmap, BackgroundRemoverParams params) {
        super(callback, srcBitmap, effectBitmap, params, false);
        this.params = params;
    }

    @Override
    public Bitmap process() {
        return processBitmap(srcBitmap);
    }

    /**
     * Returns a rect at the origin with the preview canvas's aspect ratio that just encloses the
     * bitmap. For example, a 1000x500 bitmap with an 800x800 canvas keeps width 1000 and gets
     * height 1000.
     */
    private Rect computeFitRect(Bitmap bitmap, BackgroundRemoverParams params) {
        float bitmapAspectRatio = bitmap.getWidth() * 1f / bitmap.getHeight();
        float previewCanvasRatio = params.getPreviewCanvasWidth() * 1f / params.getPreviewCanvasHeight();
        if (bitmapAspectRatio >= previewCanvasRatio) {
            int targetWidth = bitmap.getWidth();
            return new Rect(0, 0, targetWidth, (int) (targetWidth / previewCanvasRatio));
        } else {
            int targetHeight = bitmap.getHeight();
            return new Rect(0, 0, (int) (targetHeight * previewCanvasRatio), targetHeight);
        }
    }

    /**
     * Centers the largest rect of ratio anyRatio inside rect. For example, 1000x1000 with ratio
     * 0.5 gives h 1000, w 500 and left 250, so the result is (250, 0, 750, 1000).
     */
    private Rect computeCenterCrop(Rect rect, float anyRatio) {
        float contentRatio = rect.width() * 1f / rect.height();
        if (contentRatio > anyRatio) {
            int h = rect.height();
            int w = (int) (h * anyRatio);
            int left = (rect.width() - w) / 2;
            return new Rect(left, 0, left + w, h);
        } else {
            int w = rect.width();
            int h = (int) (w / anyRatio);
            int top = (rect.height() - h) / 2;
            return new Rect(0, top, w, top + h);
        }
    }

    /**
     * Draws the person onto a pooled bitmap the size of the input via PersonPainter, with the
     * user's paths mapped from preview-bitmap pixels to input-bitmap pixels.
     */
    private Bitmap drawMosaicMask(Bitmap personBitmap) {
        // Glide's pool get returns a bitmap of exactly this size holding only transparent pixels,
        // so no clearing is needed before drawing.
        Bitmap bitmap = Glide.get(ToastUtils2.context)
                .getBitmapPool()
                .get(personBitmap.getWidth(), personBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);

        List<MosaicPath> mosaicPathList = params.getPathList();
        // Paths are copied so that the in-place transform and size scaling below leave the params'
        // own paths untouched for later calls.
        List<MosaicPath> copyMosaicPathList = new ArrayList<>(mosaicPathList.size());
        for (MosaicPath mosaicPath : mosaicPathList) {
            MosaicPath copy = new MosaicPath();
            copy.path = new Path(mosaicPath.path);
            copy.type = mosaicPath.type;
            copy.size = mosaicPath.size;
            copyMosaicPathList.add(copy);
        }

        float scaleX = personBitmap.getWidth() * 1f / params.getPreviewBitmapWidth();
        float scaleY = personBitmap.getHeight() * 1f / params.getPreviewBitmapHeight();
        // Stroke sizes use the smaller axis ratio, while paths scale per axis. For example, a
        // 2000x1000 input over a 1000x400 preview gives scaleX 2, scaleY 2.5 and scale 2.
        float scale = Math.min(scaleX, scaleY);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        Canvas canvas = new Canvas(bitmap);

        Paint pPaint = new Paint();
        pPaint.setAntiAlias(false);
        pPaint.setDither(false);
        pPaint.setStrokeJoin(Paint.Join.ROUND);
        pPaint.setStrokeCap(Paint.Cap.ROUND);
        pPaint.setColor(Color.RED);
        pPaint.setStyle(Paint.Style.STROKE);
        pPaint.setFilterBitmap(true);

        Paint tmpPaint = new Paint(pPaint);
        // Same stroke style as pPaint but in CLEAR mode, so its strokes erase pixels.
        tmpPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        Paint maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        maskPaint.setAntiAlias(true);
        maskPaint.setFilterBitmap(true);
        maskPaint.setDither(true);

        for (MosaicPath mosaicPath : copyMosaicPathList) {
            mosaicPath.size *= scale;
            mosaicPath.path.transform(matrix);
        }

        PersonPainter.drawPerson(false, true,
                personBitmap, personBitmap,
                pPaint, tmpPaint, maskPaint, new Paint(),
                canvas, params.getPersonMaskBitmap(), params.getPersonMaskScale(),
                copyMosaicPathList, scale);
        return bitmap;
    }

    protected Bitmap processBitmap(Bitmap bitmap) {
        // Declared outside the try so that finally can clear the Glide request whether or not
        // processing succeeds.
        FutureTarget<Bitmap> textureTarget = null;
        try {
            ContourCanvas contourCanvas = new ContourCanvas(context);

            Bitmap maskBitmap = drawMosaicMask(bitmap);
            // This is 1 when called from applyFilter, since the input is srcBitmap itself.
            float bitmapToOriginalScale = bitmap.getWidth() * 1f / srcBitmap.getWidth();
            // Ratio from preview-bitmap pixels to mask pixels; because the mask has the input's
            // size, this equals input width over preview width.
            float maskBitmapToEditorPreviewScale = maskBitmap.getWidth() * 1f / params.getPreviewBitmapWidth();

            contourCanvas.setBitmapScale(maskBitmapToEditorPreviewScale);
            contourCanvas.setDefaultScale(contourCanvas.getMatrixScale(params.getTargetMatrix()));
            contourCanvas.bindParams(params.getContourParams());
            contourCanvas.setSavePath(params.getContourParams().getMPath());
            Rect dstRect = computeFitRect(maskBitmap, params);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            // Model 2 has no background: the cutout is drawn on a transparent canvas and
            // center-cropped to the crop ratio.
            if (params.getModel() == 2) {
                Rect tmpRect = dstRect;
                dstRect = computeCenterCrop(dstRect, params.getCropRatio());
                Bitmap result = Bitmap.createBitmap(tmpRect.width(), tmpRect.height(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                // Larger of the two axis ratios from the preview canvas to the fit rect; since the
                // fit rect has the canvas aspect, the two differ only by integer truncation.
                float bigScale = Math.max(tmpRect.width() * 1f / params.getPreviewCanvasWidth(),
                        tmpRect.height() * 1f / params.getPreviewCanvasHeight());
                canvas.save();
                Matrix newMatrix = new Matrix(params.getTargetMatrix());
                newMatrix.postScale(bigScale, bigScale);

                newMatrix.mapRect(new RectF(0, 0, params.getPreviewBitmapWidth(), params.getPreviewBitmapHeight()));
                float inverseScale = 1f / maskBitmapToEditorPreviewScale;
                // The inverse prescale turns mask pixels into preview-bitmap units before the
                // target matrix and bigScale map them to output pixels; for example, a mask scale
                // of 2 gives 0.5.
                newMatrix.preScale(inverseScale, inverseScale);

                // The contour is drawn first, so the person bitmap is painted over it.
                contourCanvas.drawContour(maskBitmap, canvas, newMatrix, 0xff);
                canvas.drawBitmap(maskBitmap, newMatrix, paint);
                canvas.restore();
                return BitmapUtils.cropBitmap(result, dstRect);
            }
            // Scales the mask to fit the preview bitmap size while keeping its aspect, because the
            // rest of this branch works in preview-canvas space.
            Bitmap rePersonBitmap = BitmapUtils.scaleBitmap(maskBitmap, Math.min(params.getPreviewBitmapWidth() * 1f / bitmap.getWidth(),
                    params.getPreviewBitmapHeight() * 1f / bitmap.getHeight()));
            Bitmap result = Bitmap.createBitmap(params.getPreviewCanvasWidth(), params.getPreviewCanvasHeight(), Bitmap.Config.ARGB_8888);
            Matrix newMatrix = new Matrix(params.getTargetMatrix());
            float[] values = new float[9];
            newMatrix.getValues(values);
            // Indices 2 and 5 are the matrix's x and y translation; only these are scaled, by
            // bitmapToOriginalScale.
            values[2] *= bitmapToOriginalScale;
            values[5] *= bitmapToOriginalScale;
            newMatrix.setValues(values);
            Canvas canvas = new Canvas(result);
            Bitmap backgroundBitmap = params.getTextureBitmap();
            // Model 1 loads the background from its URI with a blocking Glide get; other models
            // use the texture bitmap from params.
            if (params.getModel() == 1) {
                textureTarget = Glide.with(ToastUtils2.context).asBitmap().load(params.getTextureUri()).submit();
                backgroundBitmap = textureTarget.get();
            }

            if (params.getModel() != 2) {
                int canvasSc = canvas.save();
                Matrix bgMatrix = new Matrix(params.getBgTargetMatrix());
                // Prescales the background to the size it had in the preview before bgTargetMatrix
                // positions it. For example, a 2000x1000 texture at a 500x300 preview gives
                // min(0.25, 0.3) = 0.25.
                if (backgroundBitmap.getWidth() > 0) {
                    float scbg = Math.min(params.getPreTextureBitmapWidth() * 1f / backgroundBitmap.getWidth(),
                            params.getPreTextureBitmapHeight() * 1f / backgroundBitmap.getHeight());
                    bgMatrix.preScale(scbg, scbg);
                }
                canvas.drawBitmap(backgroundBitmap, bgMatrix, paint);
                canvas.restoreToCount(canvasSc);
            }
            // From here on, all drawing is in preview-bitmap coordinates placed by the target
            // matrix.
            canvas.setMatrix(newMatrix);
            contourCanvas.setUsePathScale(true);
            contourCanvas.setBitmapScale(1.0f);

            contourCanvas.setPrevBitmapWidth(params.getContourParams().getBitmapWidth());
            contourCanvas.bindParams(params.getContourParams());
            contourCanvas.drawContour(rePersonBitmap, canvas, null, 0xff);

            // The person is drawn after the contour at the origin, so newMatrix alone places it.
            canvas.drawBitmap(rePersonBitmap, 0, 0, paint);
            Rect cropRect = new Rect(params.getCropRect());
            cropRect.set(cropRect.left, cropRect.top - 1, cropRect.right - 1, cropRect.bottom - 1);
            Bitmap photoCrop = StickerCropUtils.cropToContent(BitmapUtils.cropBitmap(
                    result, cropRect
            ));
            float ratio = params.getCropRatio();

            int outputWidth,outputHeight;
            // The output takes the crop ratio inside the background's bounds. For example, a
            // 1200x800 background gives 1200x600 with ratio 2 and 800x800 with ratio 1.
            if(ratio > aspectRatio(backgroundBitmap)) {
                outputWidth = backgroundBitmap.getWidth();
                outputHeight = (int)(outputWidth / ratio);
            } else {
                outputHeight = backgroundBitmap.getHeight();
                outputWidth = (int) (outputHeight * ratio);
            }
            Bitmap orgOut = Bitmap.createBitmap(outputWidth, outputHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvasOut = new Canvas(orgOut);
            Rect src = new Rect(0, 0, photoCrop.getWidth(), photoCrop.getHeight());
            Rect dst = new Rect(0, 0, orgOut.getWidth(), orgOut.getHeight());
            // The cropped image is scaled to fill the whole output, which stretches it if its
            // aspect differs from the crop ratio.
            canvasOut.drawBitmap(photoCrop, src, dst, paint);
            return orgOut;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (textureTarget != null) {
                Glide.with(ToastUtils2.context).clear(textureTarget);
            }
        }
        return bitmap;
    }

    private float aspectRatio(Bitmap bitmap) {
        return bitmap.getWidth() * 1.0f / bitmap.getHeight();
    }
}
