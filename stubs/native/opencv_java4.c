/* Stand-in for libopencv_java4, OpenCV's JNI library: the OpenCV classes are Java stand-ins in stubs/org/opencv, so this only lets System.loadLibrary("opencv_java4") succeed. */
#include <jni.h>
