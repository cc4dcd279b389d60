/*
 * Consumer that casts each accepted value to a kotlin Pair and passes it to
 * OverlayFeature.dispatchPairUpdate. A value that is not a Pair throws ClassCastException.
 */
package com.caldebex.fotorsdk.editor.feature.overlay;

import androidx.core.util.Consumer;

import kotlin.Pair;

public final class OverlayFeaturePairConsumer implements Consumer {
    public final OverlayFeature feature;

    public OverlayFeaturePairConsumer(OverlayFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void accept(Object value) {
        OverlayFeature.dispatchPairUpdate(this.feature, (Pair) value);
    }
}
