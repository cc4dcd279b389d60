/*
 * Empty interface that declares no methods, constants or nested types.
 */
package com.tradplus.ads;

public interface EmptyHolderSeven
{
}
