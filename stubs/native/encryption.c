/* Stand-in for libencryption, the native integrity check and request signer behind NativeEncryption: the check never passes here, so nothing is initialized and nothing is signed. */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_caldebex_encryption_NativeEncryption_nativeInit(JNIEnv *env, jobject o, jobject context) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_caldebex_encryption_NativeEncryption_nativeInitAlgorithm(JNIEnv *env, jobject o) { return JNI_FALSE; }
JNIEXPORT jstring JNICALL Java_com_caldebex_encryption_NativeEncryption_nativeSign(JNIEnv *env, jobject o, jstring text) { return NULL; }
