// Stand-in for the ad networks of the native ad widget (an ad stack of another version; ads are a service): a loaded native ad; none ever loads, so no field is ever set.
package com.caldebex.fotorsdk.ad.model;

import com.caldebex.fotorsdk.ad.applovin.model.AppLovinAdInfo;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdInfo {
    private String adId;
    private AdType adType;
    private LayoutType layoutType;
    private String headline;
    private String body;
    private String ctaText;
    private String iconUrl;
    private String imageUrl;
    private NativeAd facebookAd;
    private AppLovinAdInfo appLovinInfo;
    private NativeAppInstallAd admobAppInstallAd;
    private NativeContentAd admobContentAd;

    public String getAdId() { return adId; }
    public AdType getAdType() { return adType; }
    public LayoutType getLayoutType() { return layoutType; }
    public String getHeadline() { return headline; }
    public String getBody() { return body; }
    public String getCtaText() { return ctaText; }
    public String getIconUrl() { return iconUrl; }
    public String getImageUrl() { return imageUrl; }
    public NativeAd getFacebookAd() { return facebookAd; }
    public AppLovinAdInfo getAppLovinInfo() { return appLovinInfo; }
    public NativeAppInstallAd getAdmobAppInstallAd() { return admobAppInstallAd; }
    public NativeContentAd getAdmobContentAd() { return admobContentAd; }
}
