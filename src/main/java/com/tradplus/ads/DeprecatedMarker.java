/*
 * Declares a deprecated marker interface with no members in this package.
 */
package com.tradplus.ads;

@Deprecated
public interface DeprecatedMarker {}
