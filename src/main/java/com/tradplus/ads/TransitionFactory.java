/*
 * Builds a ResourceTransition from a Glide DataSource and a boolean flag.
 */
package com.tradplus.ads;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory<R> {
    ResourceTransition<R> build(DataSource getModels, boolean getAdapterPosition);
}
