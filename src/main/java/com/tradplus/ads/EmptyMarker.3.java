package com.tradplus.ads;

/**
 * Declares no members; it serves only as a type.
 */
public final class EmptyMarker {}
