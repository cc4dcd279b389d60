/*
 * Translation delegate for CommonTouchHelper that maps a touch point through
 * OverlayCanvas.scalePointCallback for the captured canvas and returns the resulting Pair
 * unchanged.
 */
package com.caldebex.fotorsdk.editor.feature.overlay;

import com.caldebex.fotorsdk.utils.CommonTouchHelper;

import kotlin.Pair;

public final class OverlayCanvasTranslationDelegate implements CommonTouchHelper.TranslationDelegate {
    public final OverlayCanvas canvas;

    public OverlayCanvasTranslationDelegate(OverlayCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public final Pair translation(float x, float y) {
        return OverlayCanvas.scalePointCallback(this.canvas, x, y);
    }
}
