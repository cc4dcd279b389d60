// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): sets a React activity's content to its root view.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {
    private final ReactActivity activity;
    private final String mainComponentName;

    public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    protected Activity getPlainActivity() {
        return activity;
    }

    protected ReactInstanceManager getReactInstanceManager() {
        return ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    void onCreate(Bundle savedInstanceState) {
        ReactRootView rootView = new ReactRootView(activity);
        if (mainComponentName != null) {
            rootView.startReactApplication(getReactInstanceManager(), mainComponentName, getLaunchOptions());
        }
        activity.setContentView(rootView);
    }

    void onResume() {
        getReactInstanceManager().onHostResume(activity, activity);
    }
}
