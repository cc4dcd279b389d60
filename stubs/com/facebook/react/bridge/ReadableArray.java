// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): an array handed over from JS.
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
    ArrayList<Object> toArrayList();
}
