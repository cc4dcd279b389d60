package com.caldebex.fotorsdk.imagepicker;

/**
 * Defers runDelayedAlbumLoadAction for the captured activity until the runnable runs.
 */
public final class ActivityGuideRunnable implements Runnable {
    public final ImagePickerBaseActivity activity;

    public ActivityGuideRunnable(ImagePickerBaseActivity act) {
        this.activity = act;
    }

    @Override
    public final void run() {
        ImagePickerBaseActivity.runDelayedAlbumLoadAction(this.activity);
    }
}
