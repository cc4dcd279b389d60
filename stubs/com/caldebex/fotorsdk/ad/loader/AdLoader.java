// Stand-in for the ad networks of the native ad widget (an ad stack of another version; ads are a service): loads the ad of one place; it never fills, so each load reports a failure.
package com.caldebex.fotorsdk.ad.loader;

import android.view.View;

import java.util.List;

public class AdLoader {
    private AdLoadListener adListener;
    private AdDialogListener dialogListener;

    public void setAdListener(AdLoadListener listener) {
        this.adListener = listener;
    }

    public void setDialogListener(AdDialogListener listener) {
        this.dialogListener = listener;
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onAdLoadFailed("no fill");
        }
    }

    /** No ad is shown, so the views take no clicks for one. */
    public void registerViews(View adView, List<View> clickableViews) {
    }
}
