/*
 * Empty generic abstract base type with no members and no behavior of its own.
 */
package com.tradplus.ads;

public abstract class AbstractResult<T> {
}
