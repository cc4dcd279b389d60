/*
 * Declares a resource key that can transform a resource handle to a given output width and height.
 */
package com.tradplus.ads;

import android.content.Context;

public interface ResourceTransformation<T> extends ResourceKey {

    ResourceHandle<T> transform(
            Context context, ResourceHandle<T> resourceToTransform, int outWidth, int outHeight);
}
