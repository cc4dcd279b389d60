/*
 * Empty final class with no fields or methods, holding no state or behaviour.
 */
package com.tradplus.ads;

public final class NoOpMarkerTwo {
}
