// Stand-in for OpenCV (its classes are JNI into Android-only native code that cannot load on the host): no image operation can run, so the output matrix stays empty.
package org.opencv.core;

public class Core {
    public static void extractChannel(Mat src, Mat dst, int channel) {
    }
}
