// Stand-in for the ad networks of the native ad widget (an ad stack of another version; ads are a service): hands out the loader of an ad place; every loader never fills.
package com.caldebex.fotorsdk.ad;

import android.content.Context;

import com.caldebex.fotorsdk.ad.loader.AdLoader;

public class AdManager {
    private static AdManager instance;

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AdLoader getAdLoader(Context context, int location) {
        return new AdLoader();
    }
}
