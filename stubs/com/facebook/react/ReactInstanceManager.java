// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): holds the app's packages and, once a root view starts the app, the React context with the packages' native modules and view managers (the bridge JS would call); no JS engine starts, so nothing calls them from JS.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReactInstanceManager {
    private final List<ReactPackage> packages;
    private final Application application;
    private DefaultHardwareBackBtnHandler backBtnHandler;
    private ReactApplicationContext currentContext;
    private final List<NativeModule> nativeModules = new ArrayList<>();
    private final List<ViewManager> viewManagers = new ArrayList<>();

    ReactInstanceManager(ReactInstanceManagerBuilder builder) {
        this.packages = Collections.unmodifiableList(new ArrayList<>(builder.packages));
        this.backBtnHandler = builder.backBtnHandler;
        this.application = builder.application;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public List<ReactPackage> getPackages() {
        return packages;
    }

    /** Makes the React context once: each package's native modules and view managers. */
    public synchronized void createReactContextInBackground() {
        if (currentContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            nativeModules.addAll(reactPackage.createNativeModules(context));
            viewManagers.addAll(reactPackage.createViewManagers(context));
        }
        currentContext = context;
    }

    /** Null until a root view has started the app. */
    public synchronized ReactContext getCurrentReactContext() {
        return currentContext;
    }

    /** The React screen in front: the native modules reach it as their context's current activity. */
    public synchronized void onHostResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        backBtnHandler = handler;
        if (currentContext != null) {
            currentContext.onHostResume(activity);
        }
    }

    /** No JS handles the back press: it goes straight to the default handler. */
    public void onBackPressed() {
        if (backBtnHandler != null) {
            backBtnHandler.invokeDefaultOnBackPressed();
        }
    }

    /** The React screen is gone: its context no longer holds it as the current activity. */
    public synchronized void onHostDestroy(Activity activity) {
        if (currentContext != null && currentContext.getCurrentActivity() == activity) {
            currentContext.onHostResume(null);
        }
    }

    /** Lets go of the React context with its native modules and view managers. */
    public synchronized void destroy() {
        currentContext = null;
        nativeModules.clear();
        viewManagers.clear();
        backBtnHandler = null;
    }
}
