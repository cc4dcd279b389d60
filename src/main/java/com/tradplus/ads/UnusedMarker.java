/*
 * Declares an empty final class with no members or behavior.
 */
package com.tradplus.ads;

public final class UnusedMarker {
}
