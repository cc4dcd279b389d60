// Stand-in for OpenCV (its classes are JNI into Android-only native code that cannot load on the host): matrix element types.
package org.opencv.core;

public final class CvType {
    /** Four 8-bit unsigned channels, the layout of an ARGB bitmap. */
    public static final int CV_8UC4 = 24;

    private CvType() {
    }
}
