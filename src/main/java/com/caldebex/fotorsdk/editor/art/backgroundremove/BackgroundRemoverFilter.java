/*
 * Rebuilds the background-remover result from saved editing state: the person cut-out is redrawn
 * from the source bitmap with the saved brush strokes and person mask, scaled down to preview
 * size, drawn with its contour onto a transparent canvas or over a background texture, and cropped
 * to the chosen ratio. All layout comes from BackgroundRemoverSaveParams in preview coordinates,
 * so each step converts between source, preview-bitmap and preview-canvas sizes.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import android.content.Context;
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

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.editor.art.ArtBaseFilter;
import com.caldebex.fotorsdk.editor.art.PersonPainter;
import com.caldebex.fotorsdk.editor.feature.weight.contour.ContourCanvas;
import com.caldebex.fotorsdk.entity.MosaicPath;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.google.mlkit.vision.common.internal.ZJiD.RNsiiyrnBIjy;

import java.util.ArrayList;
import java.util.List;

public class BackgroundRemoverFilter extends ArtBaseFilter {
    /**
     * Used only to build the ContourCanvas; Glide calls below use ToastUtils2.context instead.
     */
    Context context;
    private final BackgroundRemoverSaveParams saveParams;

    public BackgroundRemoverFilter(BackgroundRemoverSaveParams saveParams, Context context) {
        this.saveParams = saveParams;
        this.context = context;
    }

    /**
     * Output size follows the preview canvas and crop settings rather than src, and any exception
     * yields src unchanged.
     */
    @Override
    protected Bitmap applyEffect(Bitmap src) {
        // Declared outside the try so the finally block can release the Glide request.
        FutureTarget<Bitmap> textureTarget = null;
        try {
            ContourCanvas contourCanvas = new ContourCanvas(this.context);
            Bitmap personMaskBitmap = renderPersonMask(src);
            contourCanvas.setDefaultScale(contourCanvas.getMatrixScale(this.saveParams.getTargetMatrix()));
            contourCanvas.bindParams(this.saveParams.getContourParams());
            contourCanvas.setSavePath(this.saveParams.getContourParams().getMPath());
            Rect canvasRect = createCanvasRect(personMaskBitmap, this.saveParams);
            Bitmap textureBitmap = this.saveParams.getTextureBitmap();
            // Model 2 has no background texture: only the cut-out person is drawn
            if (this.saveParams.getModel() == 2) {
                // One uniform source-to-preview factor: src 3000x4000 with a 750x1000 preview
                // gives min(0.25, 0.25) = 0.25, a 750x1000 mask.
                personMaskBitmap = BitmapUtils.scaleBitmap(personMaskBitmap, Math.min((((float) this.saveParams.getPreviewBitmapWidth()) * 1.0f) / ((float) src.getWidth()), (((float) this.saveParams.getPreviewBitmapHeight()) * 1.0f) / ((float) src.getHeight())));
                Rect cropRect = cropToRatio(canvasRect, this.saveParams.getCropRatio());
                Bitmap resultBitmap = Bitmap.createBitmap(canvasRect.width(), canvasRect.height(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(resultBitmap);
                // canvasRect equals the preview canvas, so both ratios and the result are 1.
                float scale = Math.max((((float) canvasRect.width()) * 1.0f) / ((float) this.saveParams.getPreviewCanvasWidth()), (((float) canvasRect.height()) * 1.0f) / ((float) this.saveParams.getPreviewCanvasHeight()));
                canvas.save();
                // Copied so the postScale and preScale below leave saveParams' matrix unchanged.
                Matrix dstMatrix = new Matrix(this.saveParams.getTargetMatrix());
                // Mask width over preview bitmap width, about 1 after scaling; pre-scaling by its
                // inverse maps mask pixels into preview-bitmap space before the target matrix.
                float dstPreScale = (((float) personMaskBitmap.getWidth()) * 1.0f) / ((float) this.saveParams.getPreviewBitmapWidth());
                dstMatrix.postScale(scale, scale);
                dstMatrix.mapRect(new RectF(0.0f, 0.0f, (float) this.saveParams.getPreviewBitmapWidth(), (float) this.saveParams.getPreviewBitmapHeight()));
                dstMatrix.preScale(1.0f / dstPreScale, 1.0f / dstPreScale);
                Paint paint = new Paint(1);
                contourCanvas.drawContour(personMaskBitmap, canvas, dstMatrix, 255);
                canvas.drawBitmap(personMaskBitmap, dstMatrix, paint);
                canvas.restore();
                LogUtils.d(RNsiiyrnBIjy.RsAUAIW, "doFilter() 无背景", "resultBitmap:" + resultBitmap.getWidth() + ":" + resultBitmap.getHeight());
                return BitmapUtils.cropBitmap(resultBitmap, cropRect);
            }
            Bitmap scaledMaskBitmap = BitmapUtils.scaleBitmap(personMaskBitmap, Math.min((((float) this.saveParams.getPreviewBitmapWidth()) * 1.0f) / ((float) src.getWidth()), (((float) this.saveParams.getPreviewBitmapHeight()) * 1.0f) / ((float) src.getHeight())));
            int renderCanvasWidth = this.saveParams.getPreviewCanvasWidth();
            int renderCanvasHeight = this.saveParams.getPreviewCanvasHeight();
            // Preview-canvas-sized surface that receives texture, contour and person before
            // cropping.
            Bitmap canvasBitmap = Bitmap.createBitmap(renderCanvasWidth, renderCanvasHeight, Bitmap.Config.ARGB_8888);
            Matrix targetMatrix = this.saveParams.getTargetMatrix();
            Canvas bitmapCanvas = new Canvas(canvasBitmap);
            if (this.saveParams.getModel() == 1) {
                // For model 1 the texture comes from its URI instead of getTextureBitmap; get()
                // blocks until Glide decodes it and a load failure lands in the catch.
                textureTarget = Glide.with(ToastUtils2.context).asBitmap().load(this.saveParams.getTextureUri()).submit();
                textureBitmap = textureTarget.get();
            }
            Paint paint = new Paint(1);
            if (this.saveParams.getModel() != 2) {
                int layerId = bitmapCanvas.save();
                // This is the matrix object held by saveParams, so the preScale below changes it
                // for later readers too.
                Matrix bgMatrix = this.saveParams.getBgTargetMatrix();
                int width = textureBitmap.getWidth();
                if (width > 0) {
                    // Maps the loaded texture to the size bgTargetMatrix was built for: a
                    // 2000x1000 texture with a 500x250 preview texture gives 0.25.
                    float textureScale = Math.min((((float) this.saveParams.getPreTextureBitmapWidth()) * 1.0f) / ((float) textureBitmap.getWidth()), (((float) this.saveParams.getPreTextureBitmapHeight()) * 1.0f) / ((float) textureBitmap.getHeight()));
                    bgMatrix.preScale(textureScale, textureScale);
                }
                bitmapCanvas.drawBitmap(textureBitmap, bgMatrix, paint);
                bitmapCanvas.restoreToCount(layerId);
            }
            // From here every draw goes through the person placement matrix, so the mask drawn at
            // (0,0) lands where it sat in the preview.
            bitmapCanvas.setMatrix(targetMatrix);
            contourCanvas.setUsePathScale(true);
            contourCanvas.setBitmapScale((((float) canvasBitmap.getHeight()) * 1.0f) / ((float) canvasRect.height()));
            contourCanvas.bindParams(this.saveParams.getContourParams());
            // Contour goes down before the person bitmap, keeping it behind the cut-out.
            contourCanvas.drawContour(scaledMaskBitmap, bitmapCanvas, null, 255);
            bitmapCanvas.drawBitmap(scaledMaskBitmap, 0.0f, 0.0f, paint);
            // Copy, so the adjustment below leaves saveParams' crop rectangle untouched.
            Rect srcRect = new Rect(this.saveParams.getCropRect());
            if (this.saveParams.getModel() != 2) {
                srcRect.set(srcRect.left, srcRect.top - 1, srcRect.right - 1, srcRect.bottom - 1);
                Bitmap croppedBitmap = StickerCropUtils.cropToContent(BitmapUtils.cropBitmap(canvasBitmap, srcRect));
                float cropRatio = this.saveParams.getCropRatio();
                int savedWith = 0;
                int savedHeight = 0;
                // Keeps cropRect's width when the crop ratio is wider than the texture, else its
                // height: cropRect 1080x810, ratio 1.333, texture 2.0 keeps height 810, width
                // 1080.
                if (cropRatio > (((float) textureBitmap.getWidth()) * 1.0f) / ((float) textureBitmap.getHeight())) {
                    savedWith = this.saveParams.getCropRect().width();
                    savedHeight = (int) (((float) savedWith) / cropRatio);
                } else {
                    savedHeight = this.saveParams.getCropRect().height();
                    savedWith = (int) (((float) savedHeight) * cropRatio);
                }
                Bitmap savedBitmap = Bitmap.createBitmap(savedWith, savedHeight, Bitmap.Config.ARGB_8888);
                LogUtils.d("BackgroundRemoverApplyF", "doFilter() 有背景被裁剪 ", srcRect, "resultBitmap:" + croppedBitmap.getWidth() + ":" + croppedBitmap.getHeight(), "savedWith=" + savedWith, "savedHeight=" + savedHeight, "srcRect=" + new Rect(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight()), "dstRect=" + new Rect(0, 0, savedBitmap.getWidth(), savedBitmap.getHeight()));
                // Stretches the cropped content over the whole output, so its aspect becomes
                // savedWith by savedHeight.
                new Canvas(savedBitmap).drawBitmap(croppedBitmap, new Rect(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight()), new Rect(0, 0, savedBitmap.getWidth(), savedBitmap.getHeight()), paint);
                return savedBitmap;
            } else if (this.saveParams.getCropRatio() == (((float) this.saveParams.getPreviewCanvasWidth()) * 1.0f) / ((float) this.saveParams.getPreviewCanvasHeight())) {
                return canvasBitmap;
            } else {
                LogUtils.d(RNsiiyrnBIjy.RsAUAIW, "doFilter() 无背景被裁剪 ", srcRect, "resultBitmap:" + canvasBitmap.getWidth() + ":" + canvasBitmap.getHeight());
                return BitmapUtils.cropBitmap(canvasBitmap, srcRect);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return src;
        } finally {
            // Runs after the result is built; results are new bitmaps, so releasing the loaded
            // texture does not affect them.
            if (textureTarget != null) {
                Glide.with(ToastUtils2.context).clear(textureTarget);
            }
        }
    }

    /**
     * Redraws the person cut-out at src size by replaying the saved strokes, scaled to source
     * coordinates, through PersonPainter onto a Glide-pooled bitmap.
     */
    private Bitmap renderPersonMask(Bitmap src) {
        Bitmap textureBitmap = Glide.get(ToastUtils2.context).getBitmapPool().get(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        List<MosaicPath> pathList = this.saveParams.getPathList();
        // Deep copy: sizes and paths are scaled in place below, and copying keeps saveParams'
        // strokes in preview coordinates.
        List<MosaicPath> copyPathList = new ArrayList<>(pathList.size());
        for (MosaicPath path : pathList) {
            MosaicPath copyPath = new MosaicPath();
            copyPath.path = new Path(path.path);
            copyPath.type = path.type;
            copyPath.size = path.size;
            copyPathList.add(copyPath);
        }
        // scaleX and scaleY differ when aspects differ; the smaller, scale, sizes strokes: src
        // 3000x4000 with preview 750x1000 gives 4, so a 20 px brush becomes 80 px.
        float scaleX = (((float) src.getWidth()) * 1.0f) / ((float) this.saveParams.getPreviewBitmapWidth());
        float scaleY = (((float) src.getHeight()) * 1.0f) / ((float) this.saveParams.getPreviewBitmapHeight());
        float scale = Math.min(scaleX, scaleY);
        Matrix fullST = new Matrix();
        fullST.postScale(scaleX, scaleY);
        Canvas fullCanvas = new Canvas(textureBitmap);
        Paint maskPaint = new Paint();
        maskPaint.setAntiAlias(false);
        maskPaint.setDither(false);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setColor(Color.RED);
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setFilterBitmap(true);
        Paint eraserPaint = new Paint(maskPaint);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Paint paintBitmap = new Paint();
        // DST_IN keeps destination pixels only where the drawn bitmap is opaque, scaled by its
        // alpha.
        paintBitmap.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        paintBitmap.setAntiAlias(true);
        paintBitmap.setFilterBitmap(true);
        paintBitmap.setDither(true);
        for (MosaicPath mosaicPath : copyPathList) {
            mosaicPath.size *= scale;
            mosaicPath.path.transform(fullST);
        }
        // Hands both paints, the scaled strokes and the stored person mask with its scale to
        // PersonPainter, which draws into the pooled bitmap.
        PersonPainter.drawPerson(false, true, src, src, maskPaint, eraserPaint, paintBitmap, new Paint(), fullCanvas, this.saveParams.getPersonMaskBitmap(), this.saveParams.getPersonMaskScale(), copyPathList, scale);
        return textureBitmap;
    }

    /**
     * Centered rectangle of targetRatio (width over height), offset from (0,0): wider sources keep
     * full height, others full width; 1080x1440 at ratio 1.0 gives (0,180,1080,1260).
     */
    private Rect cropToRatio(Rect srcRect, float targetRatio) {
        if ((((float) srcRect.width()) * 1.0f) / ((float) srcRect.height()) > targetRatio) {
            int height = srcRect.height();
            int width = (int) (((float) height) * targetRatio);
            int x = (srcRect.width() - width) / 2;
            return new Rect(x, 0, x + width, height);
        }
        int width2 = srcRect.width();
        int height2 = (int) (((float) width2) / targetRatio);
        int y = (srcRect.height() - height2) / 2;
        return new Rect(0, y, width2, height2 + y);
    }

    private Rect createCanvasRect(Bitmap src, BackgroundRemoverSaveParams params) {
        Rect rect = new Rect(0, 0, params.getPreviewCanvasWidth(), params.getPreviewCanvasHeight());
        return rect;
    }
}
