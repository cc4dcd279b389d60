package com.tradplus.ads;

/**
 * A skeleton (placeholder) screen shown over a view while its content loads; see
 * {@link RecyclerSkeletonScreen}.
 */
public interface SkeletonScreen {

    void show();

    void hide();
}
