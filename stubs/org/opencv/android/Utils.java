// Stand-in for OpenCV (its classes are JNI into Android-only native code that cannot load on the host): bitmap conversion, which copies nothing.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.Mat;

public class Utils {
    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
    }
}
