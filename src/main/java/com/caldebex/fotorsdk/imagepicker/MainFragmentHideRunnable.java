package com.caldebex.fotorsdk.imagepicker;

/**
 * Runnable that calls releaseAlbumPicker on the captured fragment when it runs.
 */
public final class MainFragmentHideRunnable implements Runnable {
    public final ImagePickerMainFragment fragment;

    public MainFragmentHideRunnable(ImagePickerMainFragment imagePickerMainFragment) {
        this.fragment = imagePickerMainFragment;
    }

    @Override
    public final void run() {
        this.fragment.releaseAlbumPicker();
    }
}
