/*
 * Declares a public interface with no methods, constants or supertypes.
 */
package com.tradplus.ads;

public interface EmptyContract {}
