/*
 * Binds a contest photo directly to the preview image, with loading left to the base holder.
 */
package com.caldebex.fotor.contest.photo.preview;

import android.view.View;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;

class PhotoPreviewHolder extends PreviewHolder<ContestPhotoData> {
    PhotoPreviewHolder(View itemView, PreviewListener listener) {
        super(itemView, listener);
    }

    @Override
    void bindContent() {
        loadImage(item);
    }
}
