package com.tradplus.ads;

/**
 * The range of list positions now on screen: the first visible position and the last,
 * both inclusive.
 */
public interface VisiblePositionRange {
    int getFirstVisiblePosition();

    int getLastVisiblePosition();
}
