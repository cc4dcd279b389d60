// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): takes a back press that JS did not handle.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
