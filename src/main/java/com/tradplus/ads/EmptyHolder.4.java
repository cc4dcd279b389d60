package com.tradplus.ads;

/**
 * This class declares no members.
 */
public final class EmptyHolder {
}
