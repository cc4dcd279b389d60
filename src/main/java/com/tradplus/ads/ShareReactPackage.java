/*
 * React Native calls createNativeModules to get the native modules it exposes to JavaScript. Each
 * call builds a new list holding three new share modules, all built on the context passed in.
 */
package com.tradplus.ads;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The share modules that RnActivity hands to React Native (Facebook, Twitter, Snapchat); no view
 * managers.
 */
public class ShareReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The order of this list does not matter, since JavaScript looks each module up by the
        // name it reports.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new FacebookShareModule(reactContext));
        modules.add(new TwitterShareModule(reactContext));
        modules.add(new SnapchatLauncher(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
