/*
 * Holds an item id, source index and count, and orders instances only by the private priority,
 * ascending, so sorting ignores the public fields.
 */
package com.caldebex.fotorsdk.store.v2.bean;

public class SortableItem implements Comparable<SortableItem> {
    public int itemId;
    public int sourceIndex;
    public int count;
    private int priority;

    public SortableItem(int itemId, int sourceIndex, int count, int priority) {
        this.itemId = itemId;
        this.sourceIndex = sourceIndex;
        this.count = count;
        this.priority = priority;
    }

    @Override
    public int compareTo(SortableItem o) {
        return Integer.compare(this.priority, o.priority);
    }
}
