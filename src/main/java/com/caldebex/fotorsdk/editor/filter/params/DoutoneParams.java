package com.caldebex.fotorsdk.editor.filter.params;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.caldebex.fotorsdk.entity.DuoTonePackInfo;
import com.caldebex.fotorsdk.filter.params.EffectsParams;

/**
 * A duotone step: the effect script of the chosen duotone item (id, script, blend as any effect),
 * the item itself, the person mask, and the preview geometry the mask was made on.
 */
public class DoutoneParams extends EffectsParams {
    private DuoTonePackInfo.DuoToneInfo duoToneInfo;
    private Bitmap personBitmap;
    private Matrix flipMatrix;
    private float preBitmapWidth;
    private float preBitmapHeight;

    public DuoTonePackInfo.DuoToneInfo getDuoToneInfo() {
        return duoToneInfo;
    }

    public void setDuoToneInfo(DuoTonePackInfo.DuoToneInfo duoToneInfo) {
        this.duoToneInfo = duoToneInfo;
    }

    public Bitmap getPersonBitmap() {
        return personBitmap;
    }

    public void setPersonBitmap(Bitmap personBitmap) {
        this.personBitmap = personBitmap;
    }

    public Matrix getFlipMatrix() {
        return flipMatrix;
    }

    public void setFlipMatrix(Matrix flipMatrix) {
        this.flipMatrix = flipMatrix;
    }

    public float getPreBitmapWidth() {
        return preBitmapWidth;
    }

    public float getPreBitmapHeight() {
        return preBitmapHeight;
    }

    public void setPreBitmapSize(float width, float height) {
        this.preBitmapWidth = width;
        this.preBitmapHeight = height;
    }
}
