/*
 * Readable property that can also be set, exposing its setter as a SetterValue that is both a
 * UnitCallback and a UnaryFunction.
 */
package com.tradplus.ads;

public interface SettableValue<V>
    extends ReadableProperty<V>, PropertyDescriptor
{

    public abstract SetterValue<V> getSetter();

    public abstract void set(V v);

    interface SetterValue<V>
        extends UnitCallback<V>, UnaryFunction<V, CoroutineScopeHolder>
    {
    }
}
