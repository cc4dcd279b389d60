/*
 * React bridge share module that gives ReactBaseModule a web share URL template with {message} and
 * {url} placeholders, the app's package name, and no alternate package. After the base share, it
 * always opens an intent chooser.
 */
package com.tradplus.ads;

import android.content.ActivityNotFoundException;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

public class TwitterShareModule extends ReactBaseModule {
    public TwitterShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    protected String getShareUrlTemplate() {
        return "https://twitter.com/intent/tweet?text={message}&url={url}";
    }

    @Override
    protected String getPackageName() {
        return "com.twitter.android";
    }

    @Override
    protected String getAlternatePackage() {
        return null;
    }

    /**
     * Declares that ActivityNotFoundException can propagate to the caller from either step.
     */
    @Override
    public void share(ReadableMap options) throws ActivityNotFoundException {
        super.share(options);
        this.openIntentChooser();
    }
}
