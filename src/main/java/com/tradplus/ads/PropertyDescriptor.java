/*
 * Declares a descriptor with const and lateinit flags, plus a nested holder interface.
 */
package com.tradplus.ads;

public interface PropertyDescriptor<V> extends Descriptor<V> {
    boolean isConst();

    boolean isLateinit();

    public interface PropertyDescriptorHolder<V> extends DescriptorHolder<V> {
    }
}
