// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): a native module exposed to JS.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
