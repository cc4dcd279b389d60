/*
 * CommunityParams of type AI_FILL that also carries one Bitmap; the bitmap is null until setBitmap
 * is called, and the setter stores the reference it is given.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.CommunityParams;

public final class AiFillParams extends CommunityParams {
    private Bitmap bitmap;

    public AiFillParams() {
        super(BaseParams.ParamsType.AI_FILL);
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
