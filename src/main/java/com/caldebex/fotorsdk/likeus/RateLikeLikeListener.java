package com.caldebex.fotorsdk.likeus;

import android.view.View;

/**
 * Forwards a click on the rate button to RateLikeActivity.handleLikeClick.
 */
public final class RateLikeLikeListener implements View.OnClickListener {

    private final RateLikeActivity activity;

    public RateLikeLikeListener(RateLikeActivity param1) {
        activity = param1;
    }

    @Override
    public final void onClick(View param1) {
        RateLikeActivity.handleLikeClick(activity, param1);
    }
}
