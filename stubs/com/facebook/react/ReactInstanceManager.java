// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): holds the app's packages; no JS engine can start, so there is never a current React context.
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReactInstanceManager {
    private final List<ReactPackage> packages;
    private final DefaultHardwareBackBtnHandler backBtnHandler;

    ReactInstanceManager(ReactInstanceManagerBuilder builder) {
        this.packages = Collections.unmodifiableList(new ArrayList<>(builder.packages));
        this.backBtnHandler = builder.backBtnHandler;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public List<ReactPackage> getPackages() {
        return packages;
    }

    /** The JS engine never starts, so there is no context. */
    public ReactContext getCurrentReactContext() {
        return null;
    }

    /** No JS handles the back press: it goes straight to the default handler. */
    public void onBackPressed() {
        if (backBtnHandler != null) {
            backBtnHandler.invokeDefaultOnBackPressed();
        }
    }
}
