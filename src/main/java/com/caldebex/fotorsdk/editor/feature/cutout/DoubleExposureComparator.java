package com.caldebex.fotorsdk.editor.feature.cutout;

import com.tradplus.ads.mx1;

import java.util.Comparator;

/**
 * Raw comparator whose ordering comes entirely from compareBySort applied with the stored
 * sortFunction.
 */
public final class DoubleExposureComparator implements Comparator {
    public final mx1 sortFunction;

    public DoubleExposureComparator(mx1 sortFunction) {
        this.sortFunction = sortFunction;
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        return DoubleExposureFeature.compareBySort(this.sortFunction, obj, obj2);
    }
}
