/*
 * Forwards a confirm-button click to RateLikeActivity.handleLikeClick, which reports a like and
 * starts the review flow before closing.
 */
package com.caldebex.fotorsdk.likeus;

import android.view.View;

public final class RateLikeConfirmListener implements View.OnClickListener {
    public final RateLikeActivity activity;

    public RateLikeConfirmListener(RateLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RateLikeActivity.handleLikeClick(this.activity, view);
    }
}
