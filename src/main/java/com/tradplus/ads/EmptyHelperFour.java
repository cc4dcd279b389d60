/*
 * An empty final class with no fields, methods or declared constructor.
 */
package com.tradplus.ads;

public final class EmptyHelperFour {
}
