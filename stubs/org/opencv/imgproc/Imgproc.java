// Stand-in for OpenCV (its classes are JNI into Android-only native code that cannot load on the host): no image operation can run, so nothing is found.
package org.opencv.imgproc;

import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;

import java.util.List;

public class Imgproc {
    public static double threshold(Mat src, Mat dst, double thresh, double maxval, int type) {
        return thresh;
    }

    /** Finds no contour: the list is left as it was given. */
    public static void findContours(Mat image, List<MatOfPoint> contours, Mat hierarchy, int mode, int method) {
    }
}
