/*
 * Declares what an album page needs from its owner: selection-mode flags, where chosen local or
 * web albums go, the fragment and context for logins and dialogs, title updates and finishing.
 */
package com.caldebex.fotorsdk.imagepicker;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.imagepicker.entity.LocalAlbumItem;
import com.caldebex.fotorsdk.imagepicker.entity.WebAlbumItem;

public interface AlbumPageHost {
    boolean isWebAlbumDisabled();

    boolean isSingleSelect();

    void onPictureChosen(LocalAlbumItem item);

    void onWebAlbumChosen(WebAlbumItem item);

    Fragment getFragment();

    Context getContext();

    FragmentActivity getActivity3();

    void setTitleRes(int titleRes);

    void finishHost();
}
