package com.caldebex.fotorsdk.editor.feature.cutout;

import androidx.core.util.Consumer;

import com.caldebex.fotorsdk.editor.art.ArtLayer;

/**
 * Bound to one feature and one art layer. The Boolean it receives stays boxed, so a null is passed
 * on rather than unboxed here.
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
        AiBackgroundFeature aiBackgroundFeature = this.feature;
        ArtLayer artLayer = this.art;
        AiBackgroundFeature.dispatchOnlineResult(aiBackgroundFeature, artLayer, bool);
    }
}
