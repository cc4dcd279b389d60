// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): a map to hand to JS.
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putString(String key, String value);

    void putInt(String key, int value);
}
