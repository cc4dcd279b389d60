package com.caldebex.fotorsdk.store.v2.bean;

/** One kind of downloaded pack in the local pack manager, sorted by its order. */
public class PackageTypeItem implements Comparable<PackageTypeItem> {
    public final int titleRes;
    public final int coverRes;
    public final int type;
    public final int order;

    public PackageTypeItem(int titleRes, int coverRes, int type, int order) {
        this.titleRes = titleRes;
        this.coverRes = coverRes;
        this.type = type;
        this.order = order;
    }

    @Override
    public int compareTo(PackageTypeItem other) {
        return Integer.compare(order, other.order);
    }
}
