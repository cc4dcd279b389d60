// Stand-in for the ad network of the app wall (an ad stack of another version; ads are a service): the banner over the wall; it never fills, so the container stays empty.
package com.caldebex.fotorsdk.ad.appwall;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerLoader {
    private final Activity activity;
    private FrameLayout container;

    public BannerLoader(Activity activity) {
        this.activity = activity;
    }

    public void attach(FrameLayout container) {
        this.container = container;
    }
}
