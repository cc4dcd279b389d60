package com.caldebex.fotor;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Exposes DesignBridgeManager to React Native as a native module, and adds no view managers. Each
 * call builds a new module for the given context and keeps it as albumNotifier.
 */
public class DesignReactPackage implements ReactPackage {

    /** The module made last; it holds the page's album-state callback (MyRNActivity notifies it). */
    public DesignBridgeManager albumNotifier;

    @Override
    @NonNull
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        albumNotifier = new DesignBridgeManager(reactContext);
        modules.add(albumNotifier);
        return modules;
    }

    @Override
    @NonNull
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
