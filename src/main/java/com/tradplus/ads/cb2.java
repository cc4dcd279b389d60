package com.tradplus.ads;

/**
 * Taps on the items of a collection grid: e0 when an item's selection changes (to the given
 * state), g when an item is opened.
 */
public interface cb2 {
    void e0(Object data, boolean selected);

    void g(Object data);
}
