/* Stand-in for libcge_jni, the JNI side of the native image-filter renderer (CGEEngine, CGEContext): no renderer here, so the factories give the Java object with a 0 handle ("no engine") and every call does nothing. */
#include <jni.h>

static jobject with_zero_handle(JNIEnv *env, const char *cls_name) {
    jclass cls = (*env)->FindClass(env, cls_name);
    if (cls == NULL) return NULL;
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(J)V");
    if (ctor == NULL) return NULL;
    return (*env)->NewObject(env, cls, ctor, (jlong) 0);
}

JNIEXPORT jobject JNICALL Java_com_caldebex_libcge_CGEContext_nativeCreate(JNIEnv *env, jclass c, jobject loader) {
    return with_zero_handle(env, "com/caldebex/libcge/CGEContext");
}
JNIEXPORT void JNICALL Java_com_caldebex_libcge_CGEContext_nativeSetTextureLoader(JNIEnv *env, jclass c, jlong ctx, jobject loader) {}
JNIEXPORT void JNICALL Java_com_caldebex_libcge_CGEContext_nativeDestructor(JNIEnv *env, jclass c, jlong ctx) {}

JNIEXPORT jobject JNICALL Java_com_caldebex_libcge_CGEEngine_nativeCreate(JNIEnv *env, jclass c, jint mode, jboolean hq, jlong ctx) {
    return with_zero_handle(env, "com/caldebex/libcge/CGEEngine");
}
JNIEXPORT void JNICALL Java_com_caldebex_libcge_CGEEngine_nativeDestructor(JNIEnv *env, jclass c, jlong h) {}
JNIEXPORT jint JNICALL Java_com_caldebex_libcge_CGEEngine_nativeCreateView(JNIEnv *env, jclass c, jlong h, jstring shader) { return 0; }
JNIEXPORT void JNICALL Java_com_caldebex_libcge_CGEEngine_nativeDestroyView(JNIEnv *env, jclass c, jlong h, jint id) {}
JNIEXPORT void JNICALL Java_com_caldebex_libcge_CGEEngine_nativeSetScript(JNIEnv *env, jclass c, jlong h, jstring script) {}
JNIEXPORT void JNICALL Java_com_caldebex_libcge_CGEEngine_nativeSetSourceBitmap(JNIEnv *env, jclass c, jlong h, jobject bmp, jboolean flip, jboolean recycle) {}
JNIEXPORT void JNICALL Java_com_caldebex_libcge_CGEEngine_nativeSetTextures(JNIEnv *env, jclass c, jlong h, jint unit, jint tex, jint w, jint hh) {}
JNIEXPORT void JNICALL Java_com_caldebex_libcge_CGEEngine_nativeSetConfig(JNIEnv *env, jclass c, jlong h, jint config, jboolean enable) {}
JNIEXPORT jint JNICALL Java_com_caldebex_libcge_CGEEngine_nativeProcessImage(JNIEnv *env, jclass c, jlong h) { return 0; }
JNIEXPORT jint JNICALL Java_com_caldebex_libcge_CGEEngine_nativeProcessView(JNIEnv *env, jclass c, jlong h, jint id) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_caldebex_libcge_CGEEngine_nativeRenderResult__JI(JNIEnv *env, jclass c, jlong h, jint id) { return JNI_FALSE; }
JNIEXPORT jint JNICALL Java_com_caldebex_libcge_CGEEngine_nativeRenderResult__J(JNIEnv *env, jclass c, jlong h) { return 0; }
JNIEXPORT jint JNICALL Java_com_caldebex_libcge_CGEEngine_nativeGetViewTexture(JNIEnv *env, jclass c, jlong h, jint id) { return 0; }
JNIEXPORT void JNICALL Java_com_caldebex_libcge_CGEEngine_nativeObtainResult(JNIEnv *env, jclass c, jlong h, jobject bmp) {}
JNIEXPORT void JNICALL Java_com_caldebex_libcge_CGEEngine_nativeObtainViewResult(JNIEnv *env, jclass c, jlong h, jint id, jobject bmp) {}
JNIEXPORT jint JNICALL Java_com_caldebex_libcge_CGEEngine_nativeGetVersionCode(JNIEnv *env, jclass c) { return 0; }
