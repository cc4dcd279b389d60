// Stand-in for OpenCV (its classes are JNI into Android-only native code that cannot load on the host): a contour as a list of points.
package org.opencv.core;

public class MatOfPoint extends Mat {
    private final Point[] points;

    public MatOfPoint(Point... points) {
        this.points = points.clone();
    }

    public Point[] toArray() {
        return points.clone();
    }
}
