package com.caldebex.fotorsdk.editor.feature.aichanger;

import com.tradplus.ads.mx1;

import java.util.Comparator;

/**
 * Sorting is decided entirely by CoCoRleUtils.compareWith using the held mx1.
 */
public final class MxSortComparator implements Comparator {

    public final mx1 sorter;

    public MxSortComparator(mx1 sorter) {
        this.sorter = sorter;
    }

    @Override
    public final int compare(Object a, Object b) {
        return CoCoRleUtils.compareWith(this.sorter, a, b);
    }

}
