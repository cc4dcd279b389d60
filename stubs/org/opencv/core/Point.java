// Stand-in for OpenCV (its classes are JNI into Android-only native code that cannot load on the host): a point of a contour.
package org.opencv.core;

public class Point {
    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
