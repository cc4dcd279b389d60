/*
 * Carries the text item models, a text bitmap matrix and the preview picture bounds for the TEXTS
 * params type.
 */
package com.caldebex.fotorsdk.editor.filter.params;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.caldebex.fotorsdk.editor.feature.text.TextItemModel;
import com.caldebex.fotorsdk.filter.params.BaseParams;

import java.util.List;

public class TextsParams extends BaseParams {
    /**
     * Held by reference and null until setItemParams runs, so later changes to the caller's list
     * show up here.
     */
    private List<TextItemModel> mItemParams = null;
    private Matrix              mTextBitmapMatrix;
    private RectF               mPreviewPicBounds;

    public TextsParams() {
        super(ParamsType.TEXTS);
        mTextBitmapMatrix = new Matrix();
        mPreviewPicBounds = new RectF();
    }

    public List<TextItemModel> getItemParams() {
        return mItemParams;
    }

    public RectF getPreviewPicBounds() {
        return mPreviewPicBounds;
    }

    public Matrix getTextBitmapMatrix() {
        return mTextBitmapMatrix;
    }

    @Override
    public void parseFromJsonStr(String filterJsonParams) {

    }

    public void setItemParams(List<TextItemModel> paramsList) {
        mItemParams = paramsList;
    }

    public void setPreviewPicBounds(RectF bounds) {
        // Copies the values into the RectF this object owns instead of keeping the caller's
        // instance, so the caller can reuse its RectF; the getter hands out the owned object
        // itself.
        mPreviewPicBounds.set(bounds);
    }

    public void setTextBitmapMatrix(Matrix m) {
        // Same copy-in rule as the bounds, so the Matrix created in the constructor is the one
        // kept and returned.
        mTextBitmapMatrix.set(m);
    }

    @Override
    public String toJsonStr() {
        return null;
    }
}
