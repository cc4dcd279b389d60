/*
 * Empty final class that declares no members and holds nothing.
 */
package com.tradplus.ads;

public final class Defaults {
}
