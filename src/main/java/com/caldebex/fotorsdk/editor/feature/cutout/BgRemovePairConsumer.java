/*
 * Casts each accepted value to a Kotlin Pair and hands it, with the captured feature, to
 * BgRemoveFeature.onResultPair. A value of any other type throws ClassCastException.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import androidx.core.util.Consumer;

import kotlin.Pair;

public final class BgRemovePairConsumer implements Consumer {
    public final BgRemoveFeature feature;

    public BgRemovePairConsumer(BgRemoveFeature feature) {
        this.feature = feature;
    }

    @Override // androidx.core.util.Consumer
    public void accept(Object obj) {
        BgRemoveFeature.onResultPair(this.feature, (Pair) obj);
    }
}
