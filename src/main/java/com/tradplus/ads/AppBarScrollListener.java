package com.tradplus.ads;

/**
 * Host of a home page list that follows its app bar: told whether the bar is expanding (true) or
 * collapsing (false) as the list scrolls.
 */
public interface AppBarScrollListener {
    void onAppBarScroll(boolean expand);
}
