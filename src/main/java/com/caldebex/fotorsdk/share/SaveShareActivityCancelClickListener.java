/*
 * Click listener that passes the clicked view and the SaveShareActivity it was created with to the
 * static SaveShareActivity.onCancelClick handler.
 */
package com.caldebex.fotorsdk.share;

import android.view.View;

public final class SaveShareActivityCancelClickListener implements View.OnClickListener {
    public final SaveShareActivity activity;

    public SaveShareActivityCancelClickListener(SaveShareActivity saveShareActivity) {
        this.activity = saveShareActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SaveShareActivity.onCancelClick(this.activity, view);
    }
}
