// Stand-in for the ad networks of the native ad widget (an ad stack of another version; ads are a service): a loader of video ads; it never fills either.
package com.caldebex.fotorsdk.ad.loader;

import com.caldebex.fotorsdk.ad.applovin.AppLovinVideoListener;

public class VideoAdLoader extends AdLoader {
    private AppLovinVideoListener videoListener;

    public void setVideoListener(AppLovinVideoListener listener) {
        this.videoListener = listener;
    }
}
