package com.caldebex.fotor.picturemarket;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.upload.UploadItemListener;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;

/**
 * Picture market list view, which also receives upload item events.
 */
public interface PictureMarketView extends UploadItemListener {
    void refreshList();

    void showError();

    void addPhoto(ContestPhotoData data);

    RecyclerView getRecyclerView();

    /** The audit was refused: open the audit form again. */
    void onResubmitAuditInfo();

    /** Open the contributor's works (the upload entry of the audit header). */
    void onContributorWorkEntryClick();
}
