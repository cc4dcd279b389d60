/*
 * Empty final class that declares no fields or methods, so it holds nothing.
 */
package com.tradplus.ads;

public final class EmptyToken {
}
