/*
 * A singleton ComponentInstanceFactory that builds a `d` from the DetectorContext resolved out of
 * the given component container.
 */
package com.tradplus.ads;

import com.google.mlkit.vision.face.internal.d;

public final class FaceDetectorFactory implements ComponentInstanceFactory {
    public static final FaceDetectorFactory INSTANCE = new FaceDetectorFactory();

    private FaceDetectorFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new d(componentContainer.get(DetectorContext.class));
    }
}
