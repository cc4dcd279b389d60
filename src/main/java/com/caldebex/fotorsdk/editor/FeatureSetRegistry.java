/*
 * Process-wide set of feature types. The single INSTANCE adds, tests and clears a static ArraySet,
 * so every caller sees the same contents until clear is called.
 */
package com.caldebex.fotorsdk.editor;

import androidx.collection.ArraySet;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureSetRegistry {

    public static final FeatureSetRegistry INSTANCE = new FeatureSetRegistry();

    private static final ArraySet<FotorFeaturesFactory.FeatureType> featureTypes = new ArraySet<>();

    private FeatureSetRegistry() {
    }

    public final void clear() {
        featureTypes.clear();
    }

    public final boolean contains(FotorFeaturesFactory.FeatureType featureType) {
        // A null featureType throws from the Kotlin intrinsic check before the set is read.
        Intrinsics.checkNotNullParameter(featureType, "featureType");
        boolean result = featureTypes.contains(featureType);
        return result;
    }

    public final void add(FotorFeaturesFactory.FeatureType featureType) {
        Intrinsics.checkNotNullParameter(featureType, "featureType");
        // Adding a type that is already present leaves the set unchanged, because ArraySet keeps
        // one entry per value.
        featureTypes.add(featureType);
    }
}
