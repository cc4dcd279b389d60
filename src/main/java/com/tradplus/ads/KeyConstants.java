/*
 * Holds one shared constant: a boxed Long default count of six.
 */
package com.tradplus.ads;

public final class KeyConstants {
    public static final Long DEFAULT_COUNT = 6L;

}
