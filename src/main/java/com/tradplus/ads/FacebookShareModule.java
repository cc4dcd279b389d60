/*
 * Fills in the base module's share settings with a fixed sharer URL template, an app package and
 * no activity, and ends each share with finishShare.
 */
package com.tradplus.ads;

import android.content.ActivityNotFoundException;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

public class FacebookShareModule extends ReactBaseModule {
    public FacebookShareModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    protected String getShareUrlTemplate() {
        return "https://www.facebook.com/sharer/sharer.php?u={url}";
    }

    @Override
    protected String getAppPackage() {
        return "com.faceb@@k.k@tana";
    }

    @Override
    protected String getAppActivity() {
        return null;
    }

    @Override
    public void share(ReadableMap options) throws ActivityNotFoundException {
        super.share(options);
        finishShare();
    }
}
