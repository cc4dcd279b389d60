/*
 * React Native module that opens Snapchat by giving ReactBaseModule its package name, landing
 * activity and store link. getSecondaryName returns null, so no secondary name is supplied.
 * openApp lets the base class handle the readable map first, then starts the intent, and declares
 * ActivityNotFoundException for when the activity cannot be found.
 */
package com.tradplus.ads;

import android.content.ActivityNotFoundException;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

public class SnapchatLauncher extends ReactBaseModule {
    public SnapchatLauncher(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    protected String getSecondaryName() {
        return null;
    }

    @Override
    protected String getActivityName() {
        return "com.snapchat.android.LandingPageActivity";
    }


    @Override
    protected String getPackageName() {
        return "com.snapchat.android";
    }

    @Override
    protected String getMarketUrl() {
        return "market://details?id=com.snapchat.android";
    }

    @Override
    public void openApp(ReadableMap readableMap) throws ActivityNotFoundException {
        super.openApp(readableMap);
        startIntent();
    }
}
