package com.caldebex.fotorsdk.editor.feature.eyeandmouth;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.editor.feature.changehair.ChangeHairEffectFilter;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.params.BaseParams;

/**
 * Mouth mask filter. All the work is done by ChangeHairEffectFilter, and process only delegates
 * to it.
 */
public final class MouthMaskTask extends ChangeHairEffectFilter {
    public MouthMaskTask(BaseFilter.FilterCallback callback, Bitmap source, Bitmap secondaryBitmap, BaseParams params, boolean smooth) {
        super(callback, source, secondaryBitmap, params, smooth);
    }

    @Override
    public Bitmap process() {
        return super.process();
    }
}
