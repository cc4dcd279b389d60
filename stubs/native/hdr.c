/* Stand-in for libhdr, the native HDR merge and tone-mapping engine (HDREngine, NativeLib): no engine here, so the factory gives an HDREngine with 0 handles and the calls give 0. */
#include <jni.h>

JNIEXPORT jobject JNICALL Java_com_caldebex_hdr_HDREngine_engineWithBitmaps(JNIEnv *env, jclass c, jobject bitmaps, jint original, jobject noise, jobject warping) {
    jmethodID ctor = (*env)->GetMethodID(env, c, "<init>", "(JJI)V");
    if (ctor == NULL) return NULL;
    return (*env)->NewObject(env, c, ctor, (jlong) 0, (jlong) 0, (jint) 0);
}
JNIEXPORT void JNICALL Java_com_caldebex_hdr_HDREngine_cleanEngine(JNIEnv *env, jobject o, jlong h, jlong ipl, jint num) {}
JNIEXPORT jint JNICALL Java_com_caldebex_hdr_HDREngine_getResultWidth(JNIEnv *env, jobject o, jlong h) { return 0; }
JNIEXPORT jint JNICALL Java_com_caldebex_hdr_HDREngine_getResultHeight(JNIEnv *env, jobject o, jlong h) { return 0; }
JNIEXPORT jint JNICALL Java_com_caldebex_hdr_HDREngine_tonemap_1classic(JNIEnv *env, jobject o, jlong h, jfloat gamma, jfloat intensity, jfloat light, jfloat color, jobject bmp) { return 0; }
JNIEXPORT jint JNICALL Java_com_caldebex_hdr_HDREngine_tonemap_1global(JNIEnv *env, jobject o, jlong h, jfloat gamma, jfloat light, jfloat color, jobject bmp) { return 0; }
JNIEXPORT jint JNICALL Java_com_caldebex_hdr_HDREngine_tonemap_1tmo3(JNIEnv *env, jobject o, jlong h, jfloat intensity, jfloat chroma, jfloat light, jobject bmp) { return 0; }
JNIEXPORT jstring JNICALL Java_com_caldebex_hdr_NativeLib_stringFromJNI(JNIEnv *env, jobject o) { return NULL; }
