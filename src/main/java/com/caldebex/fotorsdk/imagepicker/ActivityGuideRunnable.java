package com.caldebex.fotorsdk.imagepicker;

import com.caldebex.fotorsdk.tools.NotificationHelper;

/**
 * Shows the notification prompt for the captured activity when it runs (posted after the album load).
 */
public final class ActivityGuideRunnable implements Runnable {
    public final ImagePickerBaseActivity activity;

    public ActivityGuideRunnable(ImagePickerBaseActivity act) {
        this.activity = act;
    }

    @Override
    public final void run() {
        NotificationHelper.INSTANCE.showNotificationPrompt(this.activity, 2);
    }
}
