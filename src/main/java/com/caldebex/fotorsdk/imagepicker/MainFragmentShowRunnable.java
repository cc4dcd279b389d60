package com.caldebex.fotorsdk.imagepicker;

/**
 * Runnable that calls refreshAlbumPicker on the captured fragment when it runs.
 */
public final class MainFragmentShowRunnable implements Runnable {
    public final ImagePickerMainFragment fragment;

    public MainFragmentShowRunnable(ImagePickerMainFragment imagePickerMainFragment) {
        this.fragment = imagePickerMainFragment;
    }

    @Override
    public final void run() {
        this.fragment.refreshAlbumPicker();
    }
}
