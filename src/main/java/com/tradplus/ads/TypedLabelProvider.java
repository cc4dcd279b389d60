/*
 * Declares a generic provider interface that adds one method returning a label.
 */
package com.tradplus.ads;

public interface TypedLabelProvider<T> extends ProviderBase, ProviderExtension {
    String getLabel();
}
