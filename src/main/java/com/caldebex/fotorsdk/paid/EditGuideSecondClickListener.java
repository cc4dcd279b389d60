/*
 * Click listener that hands every click, with the clicked view, to the static
 * SubscribeGuideInEdit.onTrialClick handler.
 */
package com.caldebex.fotorsdk.paid;

import android.view.View;

public final class EditGuideSecondClickListener implements View.OnClickListener {
    public EditGuideSecondClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        SubscribeGuideInEdit.onTrialClick(it);
    }
}
