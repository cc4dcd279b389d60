/* Stand-in for libhdr, the native HDR merge and tone-mapping engine (HDREngine, NativeLib): no
 * engine here, so the merge is plain exposure averaging. engineWithBitmaps keeps the exposures
 * (the handle points at them), the result has the size of the original one, and each tonemap call
 * writes the pixel-wise mean of the exposures into the given bitmap (through Bitmap.getPixels and
 * setPixels). */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

typedef struct {
    jobject bitmaps; /* global ref to the ArrayList<Bitmap> */
    jint original;
} engine;

static jobject bitmap_at(JNIEnv *env, engine *e, jint i) {
    jclass list = (*env)->GetObjectClass(env, e->bitmaps);
    return (*env)->CallObjectMethod(env, e->bitmaps, (*env)->GetMethodID(env, list, "get", "(I)Ljava/lang/Object;"), i);
}

static jint list_size(JNIEnv *env, engine *e) {
    jclass list = (*env)->GetObjectClass(env, e->bitmaps);
    return (*env)->CallIntMethod(env, e->bitmaps, (*env)->GetMethodID(env, list, "size", "()I"));
}

static jint bitmap_int(JNIEnv *env, jobject bmp, const char *getter) {
    return (*env)->CallIntMethod(env, bmp, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, bmp), getter, "()I"));
}

/* Copies bmp's pixels (w x h at most) into the Java int array. */
static void get_pixels(JNIEnv *env, jobject bmp, jintArray out, jint w, jint h) {
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, bmp), "getPixels", "([IIIIIII)V");
    (*env)->CallVoidMethod(env, bmp, m, out, 0, w, 0, 0, w, h);
}

JNIEXPORT jobject JNICALL Java_com_caldebex_hdr_HDREngine_engineWithBitmaps(JNIEnv *env, jclass c, jobject bitmaps, jint original, jobject noise, jobject warping) {
    jmethodID ctor = (*env)->GetMethodID(env, c, "<init>", "(JJI)V");
    if (ctor == NULL || bitmaps == NULL) return NULL;
    engine *e = malloc(sizeof(engine));
    e->bitmaps = (*env)->NewGlobalRef(env, bitmaps);
    e->original = original;
    jint n = list_size(env, e);
    if (e->original < 0 || e->original >= n) e->original = n / 2;
    return (*env)->NewObject(env, c, ctor, (jlong) (intptr_t) e, (jlong) 0, n);
}
JNIEXPORT void JNICALL Java_com_caldebex_hdr_HDREngine_cleanEngine(JNIEnv *env, jobject o, jlong h, jlong ipl, jint num) {
    engine *e = (engine *) (intptr_t) h;
    if (e == NULL) return;
    (*env)->DeleteGlobalRef(env, e->bitmaps);
    free(e);
}
JNIEXPORT jint JNICALL Java_com_caldebex_hdr_HDREngine_getResultWidth(JNIEnv *env, jobject o, jlong h) {
    engine *e = (engine *) (intptr_t) h;
    return e == NULL ? 0 : bitmap_int(env, bitmap_at(env, e, e->original), "getWidth");
}
JNIEXPORT jint JNICALL Java_com_caldebex_hdr_HDREngine_getResultHeight(JNIEnv *env, jobject o, jlong h) {
    engine *e = (engine *) (intptr_t) h;
    return e == NULL ? 0 : bitmap_int(env, bitmap_at(env, e, e->original), "getHeight");
}

/* The mean of the exposures, written into bmp; 0 on success. */
static jint merge(JNIEnv *env, jlong h, jobject bmp) {
    engine *e = (engine *) (intptr_t) h;
    if (e == NULL || bmp == NULL) return -1;
    jint w = bitmap_int(env, bmp, "getWidth"), ht = bitmap_int(env, bmp, "getHeight"), n = list_size(env, e);
    jint size = w * ht;
    long *sum = calloc((size_t) size * 3, sizeof(long));
    jintArray px = (*env)->NewIntArray(env, size);
    for (jint i = 0; i < n; i++) {
        jobject src = bitmap_at(env, e, i);
        if (bitmap_int(env, src, "getWidth") < w || bitmap_int(env, src, "getHeight") < ht) continue;
        get_pixels(env, src, px, w, ht);
        jint *p = (*env)->GetIntArrayElements(env, px, NULL);
        for (jint k = 0; k < size; k++) {
            sum[k * 3] += (p[k] >> 16) & 0xFF;
            sum[k * 3 + 1] += (p[k] >> 8) & 0xFF;
            sum[k * 3 + 2] += p[k] & 0xFF;
        }
        (*env)->ReleaseIntArrayElements(env, px, p, JNI_ABORT);
    }
    jint *out = (*env)->GetIntArrayElements(env, px, NULL);
    for (jint k = 0; k < size; k++) {
        out[k] = (jint) (0xFF000000u | (unsigned) (sum[k * 3] / n) << 16 | (unsigned) (sum[k * 3 + 1] / n) << 8 | (unsigned) (sum[k * 3 + 2] / n));
    }
    (*env)->ReleaseIntArrayElements(env, px, out, 0);
    free(sum);
    jmethodID set = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, bmp), "setPixels", "([IIIIIII)V");
    (*env)->CallVoidMethod(env, bmp, set, px, 0, w, 0, 0, w, ht);
    return 0;
}
JNIEXPORT jint JNICALL Java_com_caldebex_hdr_HDREngine_tonemap_1classic(JNIEnv *env, jobject o, jlong h, jfloat gamma, jfloat intensity, jfloat light, jfloat color, jobject bmp) { return merge(env, h, bmp); }
JNIEXPORT jint JNICALL Java_com_caldebex_hdr_HDREngine_tonemap_1global(JNIEnv *env, jobject o, jlong h, jfloat gamma, jfloat light, jfloat color, jobject bmp) { return merge(env, h, bmp); }
JNIEXPORT jint JNICALL Java_com_caldebex_hdr_HDREngine_tonemap_1tmo3(JNIEnv *env, jobject o, jlong h, jfloat intensity, jfloat chroma, jfloat light, jobject bmp) { return merge(env, h, bmp); }
JNIEXPORT jstring JNICALL Java_com_caldebex_hdr_NativeLib_stringFromJNI(JNIEnv *env, jobject o) { return NULL; }
