// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): a map handed over from JS.
package com.facebook.react.bridge;

public interface ReadableMap {
    String getString(String name);
}
