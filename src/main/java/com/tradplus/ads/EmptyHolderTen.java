/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.tradplus.ads;

public final class EmptyHolderTen
{
}
