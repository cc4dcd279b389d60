/*
 * Singleton ComponentFactory whose provide ignores its source and returns ProvidedValues.create()
 * on each call.
 */
package com.tradplus.ads;

public final class DefaultValueProvider implements ComponentFactory {

    public static final DefaultValueProvider INSTANCE = new DefaultValueProvider();

    private DefaultValueProvider() {
    }

    @Override
    public final Object provide(ComponentSource componentSource) {
        return ProvidedValues.create();
    }
}
