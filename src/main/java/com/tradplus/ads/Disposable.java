/*
 * Contract with one method, dispose, which takes no arguments and returns nothing.
 */
package com.tradplus.ads;

public interface Disposable {
    void dispose();
}
