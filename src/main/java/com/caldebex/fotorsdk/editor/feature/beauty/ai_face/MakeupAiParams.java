/*
 * Parameter holder that registers with BaseParams under ParamsType.MAGIC_SCENE and carries one
 * effect bitmap, which stays null until setEffectBitmap is called.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.ai_face;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.params.BaseParams;

public final class MakeupAiParams extends BaseParams {
    private Bitmap effectBitmap;

    public MakeupAiParams() {
        super(ParamsType.MAGIC_SCENE);
    }

    public final Bitmap getEffectBitmap() {
        return this.effectBitmap;
    }

    public final void setEffectBitmap(Bitmap effectBitmap) {
        this.effectBitmap = effectBitmap;
    }
}
