/*
 * Mutable state captured when a background-remover edit is saved, read by BackgroundRemoverFilter
 * to redraw the result: brush strokes and person mask, matrices placing person and texture,
 * preview sizes, crop settings and contour settings. Getters return the stored objects themselves,
 * so mutating a returned Matrix, Rect or list changes this state; getModel and getTextureUri, used
 * by the filter, are inherited.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.caldebex.fotorsdk.editor.feature.weight.contour.ContourParams;
import com.caldebex.fotorsdk.entity.MosaicPath;
import com.caldebex.fotorsdk.filter.params.BackgroundParams;

import java.util.List;

public class BackgroundRemoverSaveParams extends BackgroundParams {
    /**
     * Places the texture on the preview canvas; the filter pre-scales this very object by the
     * loaded-to-preview texture ratio before drawing.
     */
    private Matrix bgTargetMatrix;
    /**
     * Bound to the ContourCanvas, and its path becomes the contour canvas save path.
     */
    private ContourParams contourParams;
    /**
     * Output width over height; the filter compares it with the texture aspect to decide which
     * cropRect side to keep.
     */
    private float cropRatio;
    /**
     * Area of the preview canvas cut out for the output; the filter works on a copy.
     */
    private Rect cropRect;
    private boolean isCropSelect;
    private Path mPersonPath;
    /**
     * Brush strokes in preview-bitmap coordinates; the filter scales deep copies to source size.
     */
    private List<MosaicPath> pathList;
    /**
     * Passed with personMaskScale to PersonPainter when the cut-out is redrawn.
     */
    private Bitmap personMaskBitmap;
    private float personMaskScale;
    /**
     * Texture size bgTargetMatrix was built for; divided by the loaded texture's size to give its
     * rescale.
     */
    private int preTextureBitmapHeight;
    private int preTextureBitmapWidth;
    /**
     * Size of the edited image in the preview; its ratios to the source map strokes up and the
     * cut-out back down.
     */
    private int previewBitmapHeight;
    private int previewBitmapWidth;
    /**
     * Preview canvas size, which is also the size of the surface the filter draws on.
     */
    private int previewCanvasHeight;
    private int previewCanvasWidth;
    private RectF previewTargetRectF;
    private RectF previewTextureRectF;
    private RectF targetBgAreaRectF;
    /**
     * Places the preview-sized person on the preview canvas.
     */
    private Matrix targetMatrix;
    /**
     * Background used directly unless the model is 1, when the filter loads one from the texture
     * URI instead.
     */
    private Bitmap textureBitmap;

    public List<MosaicPath> getPathList() {
        return this.pathList;
    }

    public void setPathList(List<MosaicPath> pathList) {
        this.pathList = pathList;
    }

    public Bitmap getPersonMaskBitmap() {
        return this.personMaskBitmap;
    }

    public void setPersonMaskBitmap(Bitmap personMaskBitmap) {
        this.personMaskBitmap = personMaskBitmap;
    }

    public Bitmap getTextureBitmap() {
        return this.textureBitmap;
    }

    public void setTextureBitmap(Bitmap textureBitmap) {
        this.textureBitmap = textureBitmap;
    }

    public Matrix getTargetMatrix() {
        return this.targetMatrix;
    }

    public void setTargetMatrix(Matrix matrix) {
        this.targetMatrix = matrix;
    }

    public Matrix getBgTargetMatrix() {
        return this.bgTargetMatrix;
    }

    public void setBgTargetMatrix(Matrix matrix) {
        this.bgTargetMatrix = matrix;
    }

    public RectF getTargetBgAreaRectF() {
        return this.targetBgAreaRectF;
    }

    public void setTargetBgAreaRectF(RectF rectF) {
        this.targetBgAreaRectF = rectF;
    }

    public Path getPersonPath() {
        return this.mPersonPath;
    }

    public void setPersonPath(Path p) {
        this.mPersonPath = p;
    }

    public RectF getPreviewTextureRectF() {
        return this.previewTextureRectF;
    }

    public void setPreviewTextureRectF(RectF textureRectF) {
        this.previewTextureRectF = textureRectF;
    }

    public RectF getPreviewTargetRectF() {
        return this.previewTargetRectF;
    }

    public void setPreviewTargetRectF(RectF targetRectF) {
        this.previewTargetRectF = targetRectF;
    }

    public int getPreTextureBitmapWidth() {
        return this.preTextureBitmapWidth;
    }

    public void setPreTextureBitmapWidth(int preTextureBitmapWidth) {
        this.preTextureBitmapWidth = preTextureBitmapWidth;
    }

    public int getPreTextureBitmapHeight() {
        return this.preTextureBitmapHeight;
    }

    public void setPreTextureBitmapHeight(int preTextureBitmapHeight) {
        this.preTextureBitmapHeight = preTextureBitmapHeight;
    }

    public int getPreviewCanvasWidth() {
        return this.previewCanvasWidth;
    }

    public void setPreviewCanvasWidth(int previewCanvasWidth) {
        this.previewCanvasWidth = previewCanvasWidth;
    }

    public int getPreviewCanvasHeight() {
        return this.previewCanvasHeight;
    }

    public void setPreviewCanvasHeight(int previewCanvasHeight) {
        this.previewCanvasHeight = previewCanvasHeight;
    }

    public int getPreviewBitmapWidth() {
        return this.previewBitmapWidth;
    }

    public void setPreviewBitmapWidth(int previewBitmapWidth) {
        this.previewBitmapWidth = previewBitmapWidth;
    }

    public int getPreviewBitmapHeight() {
        return this.previewBitmapHeight;
    }

    public void setPreviewBitmapHeight(int previewBitmapHeight) {
        this.previewBitmapHeight = previewBitmapHeight;
    }

    public float getPersonMaskScale() {
        return this.personMaskScale;
    }

    public void setPersonMaskScale(float personMaskScale) {
        this.personMaskScale = personMaskScale;
    }

    public float getCropRatio() {
        return this.cropRatio;
    }

    public void setCropRatio(float cropRatio) {
        this.cropRatio = cropRatio;
    }

    public boolean isCropSelect() {
        return this.isCropSelect;
    }

    public void setCropSelect(boolean cropSelect) {
        this.isCropSelect = cropSelect;
    }

    public Rect getCropRect() {
        return this.cropRect;
    }

    public void setCropRect(Rect cropRect) {
        this.cropRect = cropRect;
    }

    public ContourParams getContourParams() {
        return this.contourParams;
    }

    public void setContourParams(ContourParams contourParams) {
        this.contourParams = contourParams;
    }
}
