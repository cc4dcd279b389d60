/*
 * Declares an interface that adds no members to BaseContract.
 */
package com.tradplus.ads;

public interface ExtendedContract extends BaseContract {}
