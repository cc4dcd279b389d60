/*
 * Click listener that hands every click, with the clicked view, to the static
 * SubscribeGuideInEdit.onSubscribeClick handler.
 */
package com.caldebex.fotorsdk.paid;

import android.view.View;

public final class EditGuideFirstClickListener implements View.OnClickListener {
    public EditGuideFirstClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        SubscribeGuideInEdit.onSubscribeClick(it);
    }
}
