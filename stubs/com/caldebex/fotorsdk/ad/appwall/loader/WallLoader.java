// Stand-in for the ad network of the app wall (an ad stack of another version; ads are a service): loads the ads of one wall page (by feed type); no page ever fills.
package com.caldebex.fotorsdk.ad.appwall.loader;

import android.content.Context;

import com.caldebex.fotorsdk.ad.loader.AdLoadListener;

public abstract class WallLoader extends AdLoader {
    protected final Context context;
    protected final int feedType;
    protected WallLoadListener wallLoadListener;
    protected AdLoadListener adLoadListener;

    public WallLoader(Context context, int feedType) {
        this.context = context;
        this.feedType = feedType;
    }

    public void setWallLoadListener(WallLoadListener listener) {
        this.wallLoadListener = listener;
    }

    public void setAdLoadListener(AdLoadListener listener) {
        this.adLoadListener = listener;
    }
}
