package com.tradplus.ads;

/**
 * Declares no members; only the type itself can be used.
 */
public final class EmptyHolder {}
