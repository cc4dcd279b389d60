/*
 * Forwards a confirm-button click to RateUsActivity.handleRateClick, which starts the rate popup,
 * closes and logs the rate click.
 */
package com.caldebex.fotorsdk.likeus;

import android.view.View;

public final class RateUsConfirmListener implements View.OnClickListener {
    public final RateUsActivity activity;

    public RateUsConfirmListener(RateUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RateUsActivity.handleRateClick(this.activity, view);
    }
}
