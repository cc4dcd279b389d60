package com.tradplus.ads;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;

/**
 * Host of the picture market list: opens a clicked photo, hands out the list view and, for the photos
 * still uploading, deletes or retries them (UploadActionListener).
 */
public interface PictureMarketListHost extends UploadActionListener {
    /** A photo of the list was clicked (null when the row was not bound yet). */
    void onPhotoClick(ContestPhotoData photo);

    /** The list the rows live in. */
    RecyclerView getMarketRecyclerView();
}
