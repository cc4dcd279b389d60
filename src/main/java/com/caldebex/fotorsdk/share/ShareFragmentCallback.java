package com.caldebex.fotorsdk.share;

import android.widget.ImageView;

/**
 * What a share page asks of the activity that holds it, when that activity offers it: the top
 * margin of the page's content and the opening of a picture preview.
 */
public interface ShareFragmentCallback {

    int getMarginTop();

    void onPreviewImageClick(String imageUri, ImageView source);
}
