// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): the view a JS app renders into; with no JS engine it stays empty.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
    private ReactInstanceManager reactInstanceManager;
    private String moduleName;
    private Bundle initialProperties;

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the app's React context (its native modules); the JS component would render here, but
     * the JS engine is not available, so nothing renders.
     */
    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle initialProperties) {
        this.reactInstanceManager = manager;
        this.moduleName = moduleName;
        this.initialProperties = initialProperties;
        manager.createReactContextInBackground();
    }

    /** Stops the app in this view: it lets go of its instance manager. */
    public void unmountReactApplication() {
        reactInstanceManager = null;
        removeAllViews();
    }
}
