/* Stand-in for libfotor_sdk_editor, the editor SDK's native side (EditorSdkInitiator loads it; FotorFeaturesContainer's API-key setup): no SDK here, so the key is never accepted. */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_caldebex_fotorsdk_editor_widget_FotorFeaturesContainer_nativeSetupFC(JNIEnv *env, jclass c, jobject thiz, jstring apiKey, jobject info) {
    return JNI_FALSE;
}
