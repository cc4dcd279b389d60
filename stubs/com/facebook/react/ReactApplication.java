// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): an application that owns a React Native host.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
