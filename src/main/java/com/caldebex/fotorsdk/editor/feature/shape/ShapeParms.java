/*
 * Mutable parameters of type ParamsType.SHAPE that hold the state of a shape crop: the SVG file
 * path, the source and path matrices, the view and fit scales, the canvas size, the source bitmap
 * size, the safe rect and its size, the path and source rects, and a view position. Getters return
 * the stored Matrix, RectF and array objects themselves, so a change made through a returned
 * object changes these params as well. Every reference setter except setSvgFilePath rejects null
 * through Intrinsics.checkNotNullParameter. toString writes out every field.
 */
package com.caldebex.fotorsdk.editor.feature.shape;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class ShapeParms extends BaseParams {

    /**
     * Starts as an empty string. setSvgFilePath can store null, and toString then prints the text
     * "null".
     */
    private String svgFilePath = "";

    private Matrix mSourceMatrix = new Matrix();

    private float mViewScale = 1.0F;

    private float mFitScale = 1.0F;

    /**
     * The canvas size starts at 1 and not 0, while the source bitmap size and the safe rect size
     * start at 0.
     */
    private int canvasWidth = 1;

    private int canvasHeight = 1;

    private int sourcebitmapW;
    private int sourcebitmapH;
    private float safeRectW;
    private float safeRectH;

    /**
     * Starts as a RectF with all four edges at 0; pathRect and sourcerect start the same way.
     */
    private RectF safeRect = new RectF();

    private RectF pathRect = new RectF();
    private RectF sourcerect = new RectF();

    /**
     * Holds two floats by default, but setMViewPos stores an array of any length.
     */
    private float[] mViewPos = new float[2];

    private Matrix mPathMatrix = new Matrix();

    public ShapeParms() {
        super(ParamsType.SHAPE);
    }

    public final int getCanvasHeight() {
        return this.canvasHeight;
    }

    public final int getCanvasWidth() {
        return this.canvasWidth;
    }

    public final float getMFitScale() {
        return this.mFitScale;
    }

    /**
     * Returns the live matrix, so a transform applied to it by a caller is stored here without
     * calling the setter.
     */
    public final Matrix getMPathMatrix() {
        return this.mPathMatrix;
    }

    public final Matrix getMSourceMatrix() {
        return this.mSourceMatrix;
    }

    public final float[] getMViewPos() {
        return this.mViewPos;
    }

    public final float getMViewScale() {
        return this.mViewScale;
    }

    public final RectF getPathRect() {
        return this.pathRect;
    }

    public final RectF getSafeRect() {
        return this.safeRect;
    }

    public final float getSafeRectH() {
        return this.safeRectH;
    }

    public final float getSafeRectW() {
        return this.safeRectW;
    }

    public final int getSourcebitmapH() {
        return this.sourcebitmapH;
    }

    public final int getSourcebitmapW() {
        return this.sourcebitmapW;
    }

    public final RectF getSourcerect() {
        return this.sourcerect;
    }

    public final String getSvgFilePath() {
        return this.svgFilePath;
    }

    public final void setCanvasHeight(int canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    public final void setCanvasWidth(int canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public final void setMFitScale(float mFitScale) {
        this.mFitScale = mFitScale;
    }

    public final void setMPathMatrix(Matrix mPathMatrix) {
        // Intrinsics.checkNotNullParameter throws when the argument is null, so the field keeps
        // its earlier matrix.
        Intrinsics.checkNotNullParameter(mPathMatrix, "<set-?>");
        this.mPathMatrix = mPathMatrix;
    }

    public final void setMSourceMatrix(Matrix mSourceMatrix) {
        Intrinsics.checkNotNullParameter(mSourceMatrix, "<set-?>");
        this.mSourceMatrix = mSourceMatrix;
    }

    public final void setMViewPos(float[] mViewPos) {
        Intrinsics.checkNotNullParameter(mViewPos, "<set-?>");
        // The caller's array is kept, not copied, so later writes to that array show up here.
        this.mViewPos = mViewPos;
    }

    public final void setMViewScale(float mViewScale) {
        this.mViewScale = mViewScale;
    }

    public final void setPathRect(RectF pathRect) {
        Intrinsics.checkNotNullParameter(pathRect, "<set-?>");
        this.pathRect = pathRect;
    }

    public final void setSafeRect(RectF safeRect) {
        Intrinsics.checkNotNullParameter(safeRect, "<set-?>");
        this.safeRect = safeRect;
    }

    public final void setSafeRectH(float safeRectH) {
        this.safeRectH = safeRectH;
    }

    public final void setSafeRectW(float safeRectW) {
        this.safeRectW = safeRectW;
    }

    public final void setSourcebitmapH(int sourcebitmapH) {
        this.sourcebitmapH = sourcebitmapH;
    }

    public final void setSourcebitmapW(int sourcebitmapW) {
        this.sourcebitmapW = sourcebitmapW;
    }

    public final void setSourcerect(RectF sourcerect) {
        Intrinsics.checkNotNullParameter(sourcerect, "<set-?>");
        this.sourcerect = sourcerect;
    }

    /**
     * Unlike the other reference setters, this one does not call Intrinsics.checkNotNullParameter.
     */
    public final void setSvgFilePath(String svgFilePath) {
        // Without the null check, a null path is stored as given.
        this.svgFilePath = svgFilePath;
    }

    @Override
    public String toString() {
        String svgFilePath = this.svgFilePath;
        Matrix mSourceMatrix = this.mSourceMatrix;
        float mViewScale = this.mViewScale;
        float mFitScale = this.mFitScale;
        int canvasWidth = this.canvasWidth;
        int canvasHeight = this.canvasHeight;
        int sourcebitmapW = this.sourcebitmapW;
        int sourcebitmapH = this.sourcebitmapH;
        float safeRectW = this.safeRectW;
        float safeRectH = this.safeRectH;
        RectF safeRect = this.safeRect;
        RectF pathRect = this.pathRect;
        RectF sourcerect = this.sourcerect;
        // Arrays.toString prints the values, such as [0.0, 0.0], rather than the identity of the
        // array.
        String viewPosText = Arrays.toString(this.mViewPos);
        Intrinsics.checkNotNullExpressionValue(viewPosText, "toString(...)");
        Matrix mPathMatrix = this.mPathMatrix;
        // The Matrix and RectF fields are printed through their own toString methods.
        return "ShapeParms(svgFilePath=" + svgFilePath + ", mSourceMatrix=" + mSourceMatrix + ", mViewScale=" + mViewScale + ", mFitScale=" + mFitScale + ", canvasWidth=" + canvasWidth + ", canvasHeight=" + canvasHeight + ", sourcebitmapW=" + sourcebitmapW + ", sourcebitmapH=" + sourcebitmapH + ", safeRectW=" + safeRectW + ", safeRectH=" + safeRectH + ", safeRect=" + safeRect + ", pathRect=" + pathRect + ", sourcerect=" + sourcerect + ", mViewPos=" + viewPosText + ", mPathMatrix=" + mPathMatrix + ")";
    }
}
