/*
 * Forwards a later-text click to RateLikeActivity.handleDislikeClick, which reports a dislike and
 * opens the feedback dialog before closing.
 */
package com.caldebex.fotorsdk.likeus;

import android.view.View;

public final class RateLikeLaterListener implements View.OnClickListener {
    public final RateLikeActivity activity;

    public RateLikeLaterListener(RateLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RateLikeActivity.handleDislikeClick(this.activity, view);
    }
}
