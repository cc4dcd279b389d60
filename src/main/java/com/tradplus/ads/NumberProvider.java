/*
 * Supplies one int value on demand through getNumber.
 */
package com.tradplus.ads;

public interface NumberProvider {

    int getNumber();
}
