/*
 * Holds one shared DefaultComponent instance, created when the class is initialized.
 */
package com.tradplus.ads;

public final class DefaultHolder {
    public static final Component DEFAULT_IMPL = new DefaultComponent();
}
