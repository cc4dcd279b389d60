/*
 * Final class with no fields or methods; it holds nothing.
 */
package com.tradplus.ads;

public final class UnusedMarker2 {

}
