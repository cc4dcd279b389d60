// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): where the host's lifecycle stands.
package com.facebook.react.common;

public enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
