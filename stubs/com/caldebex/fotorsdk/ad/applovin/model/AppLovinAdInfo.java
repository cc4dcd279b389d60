// Stand-in for the ad networks of the native ad widget (an ad stack of another version; ads are a service): an AppLovin ad; none ever loads.
package com.caldebex.fotorsdk.ad.applovin.model;

public class AppLovinAdInfo {
    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }
}
