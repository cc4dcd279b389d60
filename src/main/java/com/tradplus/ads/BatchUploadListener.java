package com.tradplus.ads;

import android.widget.ImageView;

import com.caldebex.fotor.contest.upload.entity.UploadEntity;

/**
 * Host of the batch upload list (AsyncBatchUploadAdapter): onPhotoClick() a picked photo was tapped
 * (preview it from its image view), onRemoveClick() its remove button, onAddPhotosClick() the
 * add-photos tile, onLinkClick() a link of the terms text, onTermsChanged() the term check boxes
 * changed.
 */
public interface BatchUploadListener {
    void onPhotoClick(UploadEntity entity, ImageView imageView);

    void onRemoveClick(UploadEntity entity);

    void onAddPhotosClick();

    void onLinkClick(String url);

    void onTermsChanged();
}
