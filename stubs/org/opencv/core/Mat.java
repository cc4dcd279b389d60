// Stand-in for OpenCV (its classes are JNI into Android-only native code that cannot load on the host): an image matrix that holds no pixel data.
package org.opencv.core;

public class Mat {
    private final int rows;
    private final int cols;
    private final int type;

    public Mat() {
        this(0, 0, 0);
    }

    public Mat(int rows, int cols, int type) {
        this.rows = rows;
        this.cols = cols;
        this.type = type;
    }
}
