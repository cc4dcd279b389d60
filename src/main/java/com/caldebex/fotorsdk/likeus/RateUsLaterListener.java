/*
 * Forwards a later-text click to RateUsActivity.handleLaterClick, which closes the dialog and logs
 * the later click.
 */
package com.caldebex.fotorsdk.likeus;

import android.view.View;

public final class RateUsLaterListener implements View.OnClickListener {
    public final RateUsActivity activity;

    public RateUsLaterListener(RateUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RateUsActivity.handleLaterClick(this.activity, view);
    }
}
