/*
 * Declares an empty final class with no fields or methods.
 */
package com.tradplus.ads;

public final class EmptyMarkerFour {
}
