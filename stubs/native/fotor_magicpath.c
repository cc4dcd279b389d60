/* Stand-in for libfotor_magicpath, the native polygon offsetter behind MagicPath: no offsetter here, so a result has no polygons. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_caldebex_fotorsdk_collage_utils_MagicPath_nativeAddPolygon(JNIEnv *env, jclass c, jfloatArray x, jfloatArray y) {}
JNIEXPORT void JNICALL Java_com_caldebex_fotorsdk_collage_utils_MagicPath_nativeOffsetPath(JNIEnv *env, jclass c, jfloat delta, jint join, jint end) {}
JNIEXPORT jint JNICALL Java_com_caldebex_fotorsdk_collage_utils_MagicPath_nativeGetResultNumberOfPolygon(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jint JNICALL Java_com_caldebex_fotorsdk_collage_utils_MagicPath_nativeGetResultNumberOfLines(JNIEnv *env, jclass c, jint poly) { return 0; }
JNIEXPORT void JNICALL Java_com_caldebex_fotorsdk_collage_utils_MagicPath_nativeGetResultPolygon(JNIEnv *env, jclass c, jint poly, jfloatArray x, jfloatArray y) {}
JNIEXPORT void JNICALL Java_com_caldebex_fotorsdk_collage_utils_MagicPath_nativeClear(JNIEnv *env, jclass c) {}
