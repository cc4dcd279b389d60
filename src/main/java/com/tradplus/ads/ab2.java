package com.tradplus.ads;

/**
 * The range of list positions now on screen: j is the first visible position and l the last,
 * both inclusive.
 */
public interface ab2 {
    int j();

    int l();
}
