// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): the context of a running JS app; none ever runs.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ReactContext extends ContextWrapper {
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** No JS engine runs, so there is no JS module to reach. */
    public <T> T getJSModule(Class<T> jsInterface) {
        throw new IllegalStateException("The JS engine is not available: " + jsInterface.getName());
    }
}
