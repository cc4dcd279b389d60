/*
 * Holds the integer resource id of the app_name string; it cannot be instantiated.
 */
package com.caldebex.libcge;

public final class R$string {
    public static final int app_name = 2131952381;

    private R$string() {
    }
}
