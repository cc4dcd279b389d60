/*
 * Shows a followed-feed entry in the preview by passing the first photo of the entry's content,
 * cast to ContestPhotoData, to bindPhoto; if that throws, the loading view is shown instead.
 */
package com.caldebex.fotor.contest.photo.preview;

import android.view.View;

import androidx.annotation.NonNull;

import com.caldebex.fotor.post.entities.feed.FeedFollowEntity;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;

public class FeedFollowPreviewHolder extends PreviewHolder<FeedFollowEntity> {

    public FeedFollowPreviewHolder(@NonNull View itemView, PreviewHolderListener listener) {
        super(itemView, listener);
    }

    @Override
    void bindItem() {
        try {
            // An empty photo list, a null along the chain or a non-ContestPhotoData first element
            // throws here and lands in the catch below.
            ContestPhotoData photoData = (ContestPhotoData) item.getContent().getPhotos().get(0);
            bindPhoto(photoData);
        } catch (Exception e){
            e.printStackTrace();
            loadingView.setVisibility(View.VISIBLE);
        }
    }
}
