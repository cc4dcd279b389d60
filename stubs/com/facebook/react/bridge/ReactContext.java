// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): the context of the app's native modules; no JS runs in it, so a call to a JS module (an event sent to JS) is logged and goes nowhere.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.lang.reflect.Proxy;

public class ReactContext extends ContextWrapper {
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    /** The JS module's calls are logged; no JS engine receives them. */
    public <T> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
                (proxy, method, args) -> {
                    Log.d("ReactContext", "no JS engine for " + jsInterface.getSimpleName() + "." + method.getName());
                    return null;
                }));
    }
}
