package com.tradplus.ads;

/**
 * Final and memberless; it carries no state or behavior.
 */
public final class EmptyStub {
}
