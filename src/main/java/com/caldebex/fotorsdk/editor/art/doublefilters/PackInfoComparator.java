package com.caldebex.fotorsdk.editor.art.doublefilters;

import com.caldebex.fotorsdk.entity.DoubleFiltersPackInfo;

import java.util.Comparator;

/**
 * Raw comparator that orders pack infos by the activity's sort rule. Any other element type throws
 * ClassCastException.
 */
public final class PackInfoComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return DoubleFiltersArtActivity.compareBySort((DoubleFiltersPackInfo) obj, (DoubleFiltersPackInfo) obj2);
    }
}
