package com.caldebex.base.fomediation;

import com.caldebex.base.fomediation.model.IFOAdDataModel;

/**
 * FONativeAdHandler calls these only while a listener is set; release clears it, so nothing is
 * called afterwards.
 */
public interface FOAdListener {

    /**
     * FO mediation sdk load complete callback.
     * @param adDataModel
     */
    void onAdLoad(IFOAdDataModel adDataModel);

    /**
     * @param errorCode one of values from {@link FOAdErrorCode}
     * @param errorMessage A descriptive error message.
     */
    void onAdLoadError(@FOAdErrorCode int errorCode, String errorMessage);

    /**
     * Called on every click, with the model of the fetched ad; only the first click is reported to
     * the server.
     */
    void onAdClick(IFOAdDataModel adDataModel);
}
