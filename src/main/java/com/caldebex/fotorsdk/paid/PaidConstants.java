package com.caldebex.fotorsdk.paid;

/**
 * Declared final and holds no constants, so it cannot be subclassed.
 */
public final class PaidConstants {
}
