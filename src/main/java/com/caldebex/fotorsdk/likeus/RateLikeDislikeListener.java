/*
 * Keeps the RateLikeActivity it was built with and hands it, along with the clicked view, to a
 * static handler on that activity class.
 */
package com.caldebex.fotorsdk.likeus;

import android.view.View;

/**
 * Forwards a click on the later text to RateLikeActivity.handleDislikeClick.
 */
public final class RateLikeDislikeListener implements View.OnClickListener {

    private final RateLikeActivity activity;

    public RateLikeDislikeListener(RateLikeActivity param1) {
        activity = param1;
    }

    @Override
    public final void onClick(View param1) {
        RateLikeActivity.handleDislikeClick(activity, param1);
    }
}
