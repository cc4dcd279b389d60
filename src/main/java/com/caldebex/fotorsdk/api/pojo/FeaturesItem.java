/*
 * Wraps one list of Feature values in its own type. Each operation is a static helper that takes
 * the bare list. The equals, hashCode and toString overrides just pass the stored list to those
 * helpers, so the boxed and bare forms behave alike. The constructor is private, so box_impl is
 * the only way to create an instance, and unbox_impl hands the list back.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FeaturesItem implements INonProguard {
    private final ArrayList<Feature> features;

    private FeaturesItem(ArrayList<Feature> arrayList) {
        this.features = arrayList;
    }

    public static final FeaturesItem box_impl(ArrayList arrayList) {
        return new FeaturesItem(arrayList);
    }

    public static ArrayList<Feature> constructor_impl(ArrayList<Feature> arrayList) {
        // Throws on a null list, then returns that same list, so the constructed value is the list
        // itself.
        Intrinsics.checkNotNullParameter(arrayList, "features");
        return arrayList;
    }

    public static boolean equals_impl(ArrayList<Feature> arrayList, Object obj) {
        if (!(obj instanceof FeaturesItem)) {
            return false;
        }
        // Returns true only when obj is a FeaturesItem whose list is equal under a null-safe
        // comparison; a bare ArrayList with the same elements is not equal.
        return Intrinsics.areEqual((Object) arrayList, (Object) ((FeaturesItem) obj).unbox_impl());
    }

    public static final boolean equals_impl0(ArrayList<Feature> arrayList, ArrayList<Feature> arrayList2) {
        return Intrinsics.areEqual((Object) arrayList, (Object) arrayList2);
    }

    public static int hashCode_impl(ArrayList<Feature> arrayList) {
        return arrayList.hashCode();
    }

    public static String toString_impl(ArrayList<Feature> arrayList) {
        return "FeaturesItem(features=" + arrayList + ')';
    }

    @Override
    public boolean equals(Object obj) {
        return equals_impl(this.features, obj);
    }

    public final ArrayList<Feature> getFeatures() {
        return this.features;
    }

    @Override
    public int hashCode() {
        return hashCode_impl(this.features);
    }

    @Override
    public String toString() {
        return toString_impl(this.features);
    }

    public final ArrayList unbox_impl() {
        return this.features;
    }
}
