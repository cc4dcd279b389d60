/*
 * Empty marker interface; it declares no methods for implementers to supply.
 */
package com.tradplus.ads;

public interface Marker2 {}
