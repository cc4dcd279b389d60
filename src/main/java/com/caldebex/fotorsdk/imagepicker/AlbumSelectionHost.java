/*
 * Contract an owner implements so an album selection view can report album taps and read the
 * current selection, its display flags and the hosting FragmentActivity.
 */
package com.caldebex.fotorsdk.imagepicker;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;

public interface AlbumSelectionHost {

    public void onAlbumTapped();

    public String getSelectAlbumId();

    public Picture getSelectedPictureInfo();

    public boolean isShowCameraItem();

    public boolean isExpandAlbumFirst();

    public boolean isHideWebAlbum();

    public FragmentActivity getSupportFragmentActivity();

}
