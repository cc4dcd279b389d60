/* Stand-in for libtensorflowlite_gpu_jni, TensorFlow Lite's GPU delegate: no GPU here, so GpuDelegate gets the 0 handle (none). */
#include <jni.h>

JNIEXPORT jlong JNICALL Java_org_tensorflow_lite_experimental_GpuDelegate_createDelegate(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT void JNICALL Java_org_tensorflow_lite_experimental_GpuDelegate_deleteDelegate(JNIEnv *env, jclass c, jlong h) {}
