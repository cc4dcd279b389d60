/*
 * Singleton comparator that sorts comparables in descending order by asking b to compare itself
 * with a; reversed returns AscendingComparator's instance.
 */
package com.tradplus.ads;

import java.util.Comparator;

final class ReverseOrderComparator implements Comparator {

    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    private ReverseOrderComparator() {
    }

    /**
     * Both arguments are checked for null first. Example: a = 2 and b = 5 runs 5.compareTo(2), a
     * positive result, so 5 sorts first.
     */
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        ParameterChecks.checkNotNull(a, "a");
        ParameterChecks.checkNotNull(b, "b");
        return b.compareTo(a);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compare((Comparable) o1, (Comparable) o2);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) AscendingComparator.INSTANCE;
    }
}
