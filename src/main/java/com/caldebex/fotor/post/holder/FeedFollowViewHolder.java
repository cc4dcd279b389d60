/*
 * Binds a follow-recommendation feed entry, using the first photo of its content, cast to
 * ContestPhotoData, as the data for every part of the card. onBind fills size, follow button, user
 * info, favorites, sale status, comments, counts and info in turn. onClick runs the base handler
 * first, then handles the like-count and follow buttons.
 */
package com.caldebex.fotor.post.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.caldebex.fotor.comment.holder.BasePhotoCommentHolder;
import com.caldebex.fotor.post.entities.feed.FeedFollowEntity;
import com.caldebex.fotor.post.entities.feed.PhotoBean;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotor.post.ImageLoader;
import com.tradplus.ads.FavoriteManager;
import java.util.ArrayList;

/**
 * 关注推荐
 */
public class FeedFollowViewHolder extends BasePhotoCommentHolder<FeedFollowEntity> {

    public FeedFollowViewHolder(Context context, View itemView, ImageLoader imageLoader) {
        super(context, itemView, imageLoader);
    }

    @Override
    public void onImpressed(FeedFollowEntity item, int position) {

    }

    @Override
    public void onBind(FeedFollowEntity item, int position) {

        // Throws if the content has no photos or the first one is not a ContestPhotoData, and
        // nothing here catches it.
        ContestPhotoData photoData = (ContestPhotoData) item.getContent().getPhotos().get(0);

        // bindFavoriteInfo receives this list, so it is made non-null first.
        if (photoData.favoriteUsers == null) {
            photoData.favoriteUsers = new ArrayList<>();
        }


        bindPhotoSize(photoData);

        // The follow target is the photo's own uid.
        bindFollowButton(photoData.uid, photoData);

        bindUserInfo(photoData);

        bindFavoriteInfo(photoData, photoData.favoriteUsers);

        bindSellStatus(photoData);

        bindComments(photoData);

        updateCountLayout();

        bindInfo(photoData);
    }

    @Override
    protected void bindPhoto(ContestPhotoData data, ImageView previewView) {
        try {

            if (item == null || !TextUtils.equals(
                    ((PhotoBean) item.getContent().getPhotos().get(0)).photoMedium, data.photoMedium)) {
                displayImage(data.photoMedium, previewView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == com.caldebex.photoeffectstudio.R.id.photo_collect_count) {
            // Requires login. The listener also receives whether a favorite change for this photo
            // is still pending.
            if (checkLogin()) {
                try {
                    ContestPhotoData photoData = (ContestPhotoData) item.getContent().getPhotos().get(0);
                    boolean hasPendingChanged = FavoriteManager.getInstance().hasPendingChange(photoData.id);
                    favoriteListener.onPhotoLikeListClick(item, hasPendingChanged);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == com.caldebex.photoeffectstudio.R.id.user_follow_btn) {
            if (checkLogin()) {
                try {
                    ContestPhotoData photoData = (ContestPhotoData) item.getContent().getPhotos().get(0);
                    toggleFollow(photoData.uid, photoData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
