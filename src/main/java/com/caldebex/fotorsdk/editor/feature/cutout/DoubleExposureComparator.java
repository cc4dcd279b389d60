/*
 * Raw Comparator that sends every comparison, with the stored sort function, to
 * DoubleExposureFeature.compareBySort. The ordering itself is decided there, not in this class.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

public final class DoubleExposureComparator implements Comparator {
    public final Function2 sortFunction;

    public DoubleExposureComparator(Function2 sortFunction) {
        this.sortFunction = sortFunction;
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        return DoubleExposureFeature.compareBySort(this.sortFunction, obj, obj2);
    }
}
