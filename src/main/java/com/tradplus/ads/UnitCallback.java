/*
 * ValueCallback specialized to Kotlin's Unit that adds no members.
 */
package com.tradplus.ads;


import kotlin.Unit;
public interface UnitCallback<V> extends ValueCallback<Unit> {
}
