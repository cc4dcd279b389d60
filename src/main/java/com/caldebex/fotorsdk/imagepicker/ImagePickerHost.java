/*
 * Contract between the picker and its album panel: AlbumPage reads the host's context, activity
 * and fragment, asks whether to list web albums, reports the chosen local or web album, and sets
 * the title.
 */
package com.caldebex.fotorsdk.imagepicker;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.imagepicker.entity.WebAlbumItem;
import com.caldebex.fotorsdk.imagepicker.entity.LocalAlbumItem;

public interface ImagePickerHost {

    public Fragment getHostFragment();

    public Context getHostContext();

    public FragmentActivity getHostActivity();

    public boolean shouldShowWebAlbums();

    public boolean isShowCameraItem();

    public void onLocalAlbumSelected(LocalAlbumItem item);

    public void onWebAlbumSelected(WebAlbumItem item);

    public void onCloseRequested();

    public void setTitleRes(int resId);

}
