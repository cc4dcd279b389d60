// Stand-in for the ad networks of the native ad widget (an ad stack of another version; ads are a service): hears of the dialog an ad opens on a click; no ad is ever clicked.
package com.caldebex.fotorsdk.ad.loader;

import com.caldebex.fotorsdk.ad.model.AdInfo;

public interface AdDialogListener {
    void onDialogShow(AdInfo adInfo);

    void onDialogDismiss(AdInfo adInfo);

    void onDialogCancel(AdInfo adInfo);
}
