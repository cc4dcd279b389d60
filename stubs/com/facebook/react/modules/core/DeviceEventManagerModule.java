// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): sends device events to JS.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
