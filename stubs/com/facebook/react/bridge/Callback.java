// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): a JS callback.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
