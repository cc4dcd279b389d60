/*
 * Raw Comparator that leaves every comparison, with the stored sort function, to the static
 * DoutoneFeature.compare and returns that method's result.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

public final class DoutoneComparator implements Comparator {
    public final Function2 sortFunction;

    public DoutoneComparator(Function2 sortFunction) {
        this.sortFunction = sortFunction;
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        return DoutoneFeature.compare(this.sortFunction, obj, obj2);
    }
}
