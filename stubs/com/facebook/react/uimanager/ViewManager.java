// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): makes native views for JS; none is ever asked for.
package com.facebook.react.uimanager;

public abstract class ViewManager {
    public abstract String getName();
}
