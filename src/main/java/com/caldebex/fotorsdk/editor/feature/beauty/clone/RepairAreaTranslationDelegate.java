package com.caldebex.fotorsdk.editor.feature.beauty.clone;

import com.caldebex.fotorsdk.utils.CommonTouchHelper;

import kotlin.Pair;

/**
 * Sends drag deltas to CloneCanvasView.toCameraPoint to move the repair area, and returns
 * the Pair that call gives back.
 */
public final class RepairAreaTranslationDelegate implements CommonTouchHelper.TranslationDelegate {
    public final CloneCanvasView canvasView;

    public RepairAreaTranslationDelegate(CloneCanvasView cloneCanvasView) {
        this.canvasView = cloneCanvasView;
    }

    @Override // com.caldebex.fotorsdk.utils.CommonTouchHelper.TranslationDelegate
    public final Pair translation(float dx, float dy) {
        return this.canvasView.toCameraPoint(dx, dy);
    }
}
