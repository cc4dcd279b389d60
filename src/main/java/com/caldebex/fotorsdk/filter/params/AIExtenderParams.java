/*
 * Holds a single result Bitmap under the AIEXTENDER params type, with no script or serialization
 * logic of its own.
 */
package com.caldebex.fotorsdk.filter.params;

import android.graphics.Bitmap;

public final class AIExtenderParams extends CommunityParams{
    private Bitmap resultBitmap;
    public AIExtenderParams() {
        super(BaseParams.ParamsType.AIEXTENDER);
    }

    public final Bitmap getResultBitmap() {
        return resultBitmap;
    }

    public final void setResultBitmap(Bitmap resultBitmap) {
        this.resultBitmap = resultBitmap;
    }
}
