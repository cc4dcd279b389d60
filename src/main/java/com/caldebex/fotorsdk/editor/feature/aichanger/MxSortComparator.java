package com.caldebex.fotorsdk.editor.feature.aichanger;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

/**
 * Sorting is decided entirely by the held Function2 (its result is the comparison).
 */
public final class MxSortComparator implements Comparator {

    public final Function2 sorter;

    public MxSortComparator(Function2 sorter) {
        this.sorter = sorter;
    }

    @Override
    public final int compare(Object a, Object b) {
        return ((Number) this.sorter.invoke(a, b)).intValue();
    }

}
