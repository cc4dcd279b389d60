/*
 * Click listener that passes the clicked view and the captured SaveShareActivity to the static
 * SaveShareActivity.onShareClick handler.
 */
package com.caldebex.fotorsdk.share;

import android.view.View;

public final class SaveShareActivityShareClickListener implements View.OnClickListener {
    public final SaveShareActivity activity;

    public SaveShareActivityShareClickListener(SaveShareActivity saveShareActivity) {
        this.activity = saveShareActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SaveShareActivity.onShareClick(this.activity, view);
    }
}
