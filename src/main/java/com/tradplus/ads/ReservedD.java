package com.tradplus.ads;

/**
 * Empty final class with no members, and it cannot be extended.
 */
public final class ReservedD {
}
