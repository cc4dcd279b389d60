package com.tradplus.ads;

/**
 * Taps on the items of a collection grid: onItemSelectChanged when an item's selection changes (to
 * the given state), onItemClick when an item is opened.
 */
public interface CollectionItemListener {
    void onItemSelectChanged(Object data, boolean selected);

    void onItemClick(Object data);
}
