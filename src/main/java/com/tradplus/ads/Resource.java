/*
 * A generic resource contract: its class, the held value, a size and recycling.
 */
package com.tradplus.ads;

public interface Resource<Z> {
    Class<Z> getResourceClass();

    Z get();

    int getSize();

    void recycle();
}
