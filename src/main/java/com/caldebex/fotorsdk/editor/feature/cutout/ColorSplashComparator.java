/*
 * Raw Comparator that sends each comparison, together with the stored two-argument sort function,
 * to the static ColorSplashFeature.compareSort and returns its result unchanged.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

public final class ColorSplashComparator implements Comparator {
    public final Function2 sortFunction;

    public ColorSplashComparator(Function2 sortFunction) {
        this.sortFunction = sortFunction;
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        return ColorSplashFeature.compareSort(this.sortFunction, obj, obj2);
    }
}
