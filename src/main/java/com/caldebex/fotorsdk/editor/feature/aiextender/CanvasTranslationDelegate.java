/*
 * Adapts an AIExtenderCanvasView to CommonTouchHelper's TranslationDelegate: each translation call
 * passes the two float offsets and the held view to AIExtenderCanvasView.translate and returns its
 * Pair as is.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender;

import com.caldebex.fotorsdk.utils.CommonTouchHelper;

import kotlin.Pair;

public final class CanvasTranslationDelegate implements CommonTouchHelper.TranslationDelegate {
    public final AIExtenderCanvasView canvasView;

    public CanvasTranslationDelegate(AIExtenderCanvasView aIExtenderCanvasView) {
        this.canvasView = aIExtenderCanvasView;
    }

    @Override
    public final Pair translation(float f, float f2) {
        return AIExtenderCanvasView.translate(this.canvasView, f, f2);
    }
}
