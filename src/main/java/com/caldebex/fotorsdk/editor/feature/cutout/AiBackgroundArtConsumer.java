package com.caldebex.fotorsdk.editor.feature.cutout;

import androidx.core.util.Consumer;

import com.caldebex.fotorsdk.editor.art.ArtLayer;

/**
 * Bound to one feature and one art layer: receives whether the cutout is a portrait, picks the
 * mode from it and applies the cutout (the face-detection callback of onCustomResult).
 */
public final class AiBackgroundArtConsumer implements Consumer<Boolean> {
    public final AiBackgroundFeature feature;
    public final ArtLayer art;

    public AiBackgroundArtConsumer(AiBackgroundFeature aiBackgroundFeature, ArtLayer artLayer) {
        this.feature = aiBackgroundFeature;
        this.art = artLayer;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Boolean bool) {
        // Portrait detection has chosen the mode; the cutout is applied after it.
        this.feature.initModeSelection(bool);
        this.feature.handleCutPersonFinished(this.art, true);
    }
}
