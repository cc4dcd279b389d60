package com.caldebex.fotorsdk.paid;

/**
 * Keys shared by the paid parts; declared final, so it cannot be subclassed.
 */
public final class PaidConstants {
    /** The update popup's key in the home screen's popup chain. */
    public static final String UPDATE_KEY = "update";
}
