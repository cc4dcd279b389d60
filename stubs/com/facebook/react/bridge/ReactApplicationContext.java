// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): the application-wide React context.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
