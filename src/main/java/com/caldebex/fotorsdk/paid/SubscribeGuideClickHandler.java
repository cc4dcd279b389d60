/*
 * Stateless click listener that passes each clicked view to SubscribeGuideInEdit.onGuideClick. Its
 * private constructor leaves INSTANCE as the only instance.
 */
package com.caldebex.fotorsdk.paid;

import android.view.View;

public final class SubscribeGuideClickHandler implements View.OnClickListener {

    public static final SubscribeGuideClickHandler INSTANCE = new SubscribeGuideClickHandler();

    private SubscribeGuideClickHandler() {
    }

    @Override
    public final void onClick(View view) {
        SubscribeGuideInEdit.onGuideClick(view);
    }
}
