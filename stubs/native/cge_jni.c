/* Stand-in for libcge_jni, the JNI side of the native image-filter renderer (CGEEngine, CGEContext): no renderer here, so an engine keeps a copy of the picture it is given and hands it back unchanged (scaled to the result's size) as its result; scripts, textures and views do nothing. */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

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

/* An engine: the global reference to its copy of the source picture, or NULL. */
typedef struct { jobject source; } engine;

JNIEXPORT jobject JNICALL Java_com_caldebex_libcge_CGEEngine_nativeCreate(JNIEnv *env, jclass c, jint mode, jboolean hq, jlong ctx) {
    jclass cls = (*env)->FindClass(env, "com/caldebex/libcge/CGEEngine");
    if (cls == NULL) return NULL;
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(J)V");
    if (ctor == NULL) return NULL;
    return (*env)->NewObject(env, cls, ctor, (jlong) (intptr_t) calloc(1, sizeof(engine)));
}
static void drop_source(JNIEnv *env, engine *e) {
    if (e->source != NULL) (*env)->DeleteGlobalRef(env, e->source);
    e->source = NULL;
}
JNIEXPORT void JNICALL Java_com_caldebex_libcge_CGEEngine_nativeDestructor(JNIEnv *env, jclass c, jlong h) {
    drop_source(env, (engine *) (intptr_t) h);
    free((engine *) (intptr_t) h);
}
/* Writes the kept picture, scaled to the bitmap's size, into the bitmap. */
static void hand_back(JNIEnv *env, jlong h, jobject bmp) {
    engine *e = (engine *) (intptr_t) h;
    if (e->source == NULL || bmp == NULL) return;
    jclass bc = (*env)->FindClass(env, "android/graphics/Bitmap");
    jint w = (*env)->CallIntMethod(env, bmp, (*env)->GetMethodID(env, bc, "getWidth", "()I"));
    jint hh = (*env)->CallIntMethod(env, bmp, (*env)->GetMethodID(env, bc, "getHeight", "()I"));
    jobject scaled = (*env)->CallStaticObjectMethod(env, bc,
        (*env)->GetStaticMethodID(env, bc, "createScaledBitmap", "(Landroid/graphics/Bitmap;IIZ)Landroid/graphics/Bitmap;"),
        e->source, w, hh, JNI_TRUE);
    if ((*env)->ExceptionCheck(env) || scaled == NULL) { (*env)->ExceptionClear(env); return; }
    jintArray px = (*env)->NewIntArray(env, w * hh);
    (*env)->CallVoidMethod(env, scaled, (*env)->GetMethodID(env, bc, "getPixels", "([IIIIIII)V"), px, 0, w, 0, 0, w, hh);
    (*env)->CallVoidMethod(env, bmp, (*env)->GetMethodID(env, bc, "setPixels", "([IIIIIII)V"), px, 0, w, 0, 0, w, hh);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}
JNIEXPORT jint JNICALL Java_com_caldebex_libcge_CGEEngine_nativeCreateView(JNIEnv *env, jclass c, jlong h, jstring shader) { return 0; }
JNIEXPORT void JNICALL Java_com_caldebex_libcge_CGEEngine_nativeDestroyView(JNIEnv *env, jclass c, jlong h, jint id) {}
JNIEXPORT void JNICALL Java_com_caldebex_libcge_CGEEngine_nativeSetScript(JNIEnv *env, jclass c, jlong h, jstring script) {}
JNIEXPORT void JNICALL Java_com_caldebex_libcge_CGEEngine_nativeSetSourceBitmap(JNIEnv *env, jclass c, jlong h, jobject bmp, jboolean flip, jboolean recycle) {
    engine *e = (engine *) (intptr_t) h;
    drop_source(env, e);
    if (bmp == NULL) return;
    jclass bc = (*env)->FindClass(env, "android/graphics/Bitmap");
    jclass cc = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
    jobject argb = (*env)->GetStaticObjectField(env, cc,
        (*env)->GetStaticFieldID(env, cc, "ARGB_8888", "Landroid/graphics/Bitmap$Config;"));
    jobject copy = (*env)->CallObjectMethod(env, bmp,
        (*env)->GetMethodID(env, bc, "copy", "(Landroid/graphics/Bitmap$Config;Z)Landroid/graphics/Bitmap;"), argb, JNI_FALSE);
    if ((*env)->ExceptionCheck(env) || copy == NULL) { (*env)->ExceptionClear(env); return; }
    e->source = (*env)->NewGlobalRef(env, copy);
}
JNIEXPORT void JNICALL Java_com_caldebex_libcge_CGEEngine_nativeSetTextures(JNIEnv *env, jclass c, jlong h, jint unit, jint tex, jint w, jint hh) {}
JNIEXPORT void JNICALL Java_com_caldebex_libcge_CGEEngine_nativeSetConfig(JNIEnv *env, jclass c, jlong h, jint config, jboolean enable) {}
JNIEXPORT jint JNICALL Java_com_caldebex_libcge_CGEEngine_nativeProcessImage(JNIEnv *env, jclass c, jlong h) { return 0; }
JNIEXPORT jint JNICALL Java_com_caldebex_libcge_CGEEngine_nativeProcessView(JNIEnv *env, jclass c, jlong h, jint id) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_caldebex_libcge_CGEEngine_nativeRenderResult__JI(JNIEnv *env, jclass c, jlong h, jint id) { return JNI_FALSE; }
JNIEXPORT jint JNICALL Java_com_caldebex_libcge_CGEEngine_nativeRenderResult__J(JNIEnv *env, jclass c, jlong h) { return 0; }
JNIEXPORT jint JNICALL Java_com_caldebex_libcge_CGEEngine_nativeGetViewTexture(JNIEnv *env, jclass c, jlong h, jint id) { return 0; }
JNIEXPORT void JNICALL Java_com_caldebex_libcge_CGEEngine_nativeObtainResult(JNIEnv *env, jclass c, jlong h, jobject bmp) { hand_back(env, h, bmp); }
JNIEXPORT void JNICALL Java_com_caldebex_libcge_CGEEngine_nativeObtainViewResult(JNIEnv *env, jclass c, jlong h, jint id, jobject bmp) { hand_back(env, h, bmp); }
JNIEXPORT jint JNICALL Java_com_caldebex_libcge_CGEEngine_nativeGetVersionCode(JNIEnv *env, jclass c) { return 0; }
