/*
 * Binds a follow-feed entry by loading the first photo of its content into the preview image. Any
 * exception while reaching or loading that photo, such as an empty photo list or a failed cast, is
 * printed and leaves the loading view visible.
 */
package com.caldebex.fotor.contest.photo.preview;

import android.view.View;

import com.caldebex.fotor.post.entities.feed.FeedFollowEntity;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;

public class FeedPreviewHolder extends PreviewHolder<FeedFollowEntity> {

    public FeedPreviewHolder(View itemView, PreviewListener listener) {
        super(itemView, listener);
    }

    @Override
    void bindContent() {
        try {
            loadImage((ContestPhotoData) item.getContent().getPhotos().get(0));
        } catch (Exception e) {
            e.printStackTrace();
            loadingView.setVisibility(View.VISIBLE);
        }
    }
}
