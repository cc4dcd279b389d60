/*
 * Defers applying the subscription guide's margins: when posted and run, it calls
 * applyGuideMargins on the captured activity with the captured guide, both fixed at construction.
 */
package com.caldebex.fotorsdk.imagepicker;

import com.caldebex.fotorsdk.paid.SubscribeGuideInEdit;

public final class SubscribeGuideRunnable implements Runnable {
    public final ImagePickerBaseActivity activity;
    public final SubscribeGuideInEdit guide;

    public SubscribeGuideRunnable(ImagePickerBaseActivity imagePickerBaseActivity, SubscribeGuideInEdit subscribeGuideInEdit) {
        this.activity = imagePickerBaseActivity;
        this.guide = subscribeGuideInEdit;
    }

    @Override
    public final void run() {
        this.activity.applyGuideMargins(this.guide);
    }
}
