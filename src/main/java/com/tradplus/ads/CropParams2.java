package com.tradplus.ads;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * What a grid split exports: the image rectangle (preview bitmap pixels), the matrix that places
 * it in the view, the crop rectangle in view coordinates, the grid size and the crop ratio.
 */
public final class CropParams2 {
    private final Matrix transform;
    private final RectF cropRectF;
    private final RectF imageRectF;
    private final int rows;
    private final int columns;
    private final float tileRatio;

    public CropParams2(Matrix transform, RectF cropRectF, RectF imageRectF, int rows, int columns, float tileRatio) {
        this.transform = new Matrix(transform);
        this.cropRectF = new RectF(cropRectF);
        this.imageRectF = new RectF(imageRectF);
        this.rows = rows;
        this.columns = columns;
        this.tileRatio = tileRatio;
    }

    /** A copy, so callers may change it. */
    public Matrix getTransform() {
        return new Matrix(transform);
    }

    public RectF getCropRectF() {
        return new RectF(cropRectF);
    }

    public RectF getImageRectF() {
        return new RectF(imageRectF);
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    /** The width:height ratio of the crop, as the ratio list gives it. */
    public float getTileRatio() {
        return tileRatio;
    }
}
