// Stand-in for the ad network of the app wall (an ad stack of another version; ads are a service): loads ads for one place; it never fills.
package com.caldebex.fotorsdk.ad.appwall.loader;

import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotorsdk.ad.model.AdItem;

public abstract class AdLoader {
    public abstract void loadData(boolean refresh);

    public abstract void onAdClick(View view, ViewGroup parent, AdItem adItem);

    public abstract void release();
}
