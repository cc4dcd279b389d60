package com.caldebex.fotorsdk.expand;

/**
 * Callbacks for item taps and for store taps, with or without an entry.
 */
public interface ExpandItemListener {

    void onItemClick(ExpandData entity, int pos);

    void onStoreClick(ExpandData entity);

    void onStoreClick();
}
