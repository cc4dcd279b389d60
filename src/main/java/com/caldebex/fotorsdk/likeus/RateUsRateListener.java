package com.caldebex.fotorsdk.likeus;

import android.view.View;

/**
 * Forwards a click on the rate button to RateUsActivity.handleRateClick.
 */
public final class RateUsRateListener implements View.OnClickListener  {

    private final RateUsActivity activity;

    public RateUsRateListener(RateUsActivity param1) {
        activity = param1;
    }

    @Override
    public final void onClick(View param1) {
        RateUsActivity.handleRateClick(activity, param1);
    }
}
