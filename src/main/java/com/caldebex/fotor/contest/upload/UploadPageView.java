/*
 * View side of the upload page: binds previews into image views, shows errors by code, and marks
 * upload start and finish.
 */
package com.caldebex.fotor.contest.upload;

import android.widget.ImageView;

import com.caldebex.fotor.contest.upload.entity.UploadEntity;

public interface UploadPageView {
    void setActionListener(UploadItem actionListener);

    void bindPreview(UploadEntity entity, ImageView previewImageView);

    void showError(String errCode);

    void onUploadStarted();

    void onUploadFinished();
}
