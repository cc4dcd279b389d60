// Stand-in for the ad network of the app wall (an ad stack of another version; ads are a service): opens a clicked wall ad; no ad is ever shown, so none is clicked.
package com.caldebex.fotorsdk.ad.appwall;

import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotorsdk.ad.appwall.loader.AdLoader;
import com.caldebex.fotorsdk.ad.model.AdItem;

public class AppWallAdHandler {
    public void handleAdClick(AdLoader loader, AdItem adItem, ViewGroup parent, View view) {
        loader.onAdClick(view, parent, adItem);
    }

    public void release() {
    }
}
