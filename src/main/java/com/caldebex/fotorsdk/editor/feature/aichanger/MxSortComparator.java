package com.caldebex.fotorsdk.editor.feature.aichanger;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

/**
 * Sorting is decided entirely by CoCoRleUtils.compareWith using the held Function2.
 */
public final class MxSortComparator implements Comparator {

    public final Function2 sorter;

    public MxSortComparator(Function2 sorter) {
        this.sorter = sorter;
    }

    @Override
    public final int compare(Object a, Object b) {
        return CoCoRleUtils.compareWith(this.sorter, a, b);
    }

}
