package com.caldebex.fotorsdk.editor.feature.fxeffect;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.BaseFilter;

/**
 * 特效编辑功能
 */

public interface FxEffectHost {
    /**
     * Returns the FxEffectDataManager, despite the method's name.
     */
    FxEffectDataManager getEditorState();

    Bitmap getResultBitmap();

    Bitmap getSourceBitmap();

    void recycle();

    BaseFilter.FilterCallback getFilter();

    void refreshPreview();
}
