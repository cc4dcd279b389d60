package com.caldebex.fotor;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;

import java.util.ArrayList;

/**
 * Opens ImagePreviewActivity over a list of pictures, at one of them (written from
 * HomeFotorAlbumFragment's calls; ImagePreviewActivity reads the extras).
 */
public class ImagePreviewHelper {

    /** Set by the album page; nothing in this version reads it. */
    private static boolean touchEnabled = true;

    public static void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** True from the preview's first onResume to its onDestroy (EditorLauncher.setPreviewShowing). */
    public static boolean isShowing() {
        return EditorLauncher.previewShowing;
    }

    public static void show(Fragment fragment, ArrayList<Picture> pictures, int index) {
        Intent intent = new Intent(fragment.getActivity(), ImagePreviewActivity.class);
        intent.putParcelableArrayListExtra("extra_pictrues", pictures);
        intent.putExtra("extra_initial_index", index);
        fragment.startActivity(intent);
    }
}
