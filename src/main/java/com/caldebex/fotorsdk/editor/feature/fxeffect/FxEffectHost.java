package com.caldebex.fotorsdk.editor.feature.fxeffect;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.BaseFilter;

/**
 * 特效编辑功能: what the effect manager page (FxEffectManageFragment) reads from the editor that
 * hosts it (FotorEditorActivity).
 */

public interface FxEffectHost {
    /** The picture the open effect feature started from. */
    Bitmap getOriginalBitmap();

    /** The small preview the manager page renders its effect thumbnails on. */
    Bitmap getPreviewBitmap();

    BaseFilter.FilterCallback getFilter();

    /** The effect data manager the open effect feature holds. */
    FxEffectDataManager getEffectPanel();

    void hideEffectPanel();

    void refreshPreview();
}
