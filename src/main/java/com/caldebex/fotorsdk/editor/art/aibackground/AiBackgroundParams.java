/*
 * Carries the AI background result bitmap as a CommunityParams of type AI_BACKGROUND; the bitmap
 * is held by reference and stays null until setBitmap runs.
 */
package com.caldebex.fotorsdk.editor.art.aibackground;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.CommunityParams;

public final class AiBackgroundParams extends CommunityParams {

    private Bitmap bitmap;

    public AiBackgroundParams() {
        super(BaseParams.ParamsType.AI_BACKGROUND);
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
