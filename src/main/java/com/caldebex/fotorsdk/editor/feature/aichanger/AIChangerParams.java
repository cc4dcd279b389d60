/*
 * Parameter object of type AICHANGER carrying one mutable Bitmap; the bitmap starts null, and the
 * accessors store and return the reference without copying it.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.params.BaseParams;

public final class AIChangerParams extends BaseParams {
    private Bitmap bitmap;

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public AIChangerParams() {
        super(ParamsType.AICHANGER);
    }

}
