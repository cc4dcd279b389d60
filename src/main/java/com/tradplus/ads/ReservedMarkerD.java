/*
 * Empty final class; it declares no members of its own.
 */
package com.tradplus.ads;

public final class ReservedMarkerD {}
