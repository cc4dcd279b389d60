/*
 * Binds a ContestPhotoData to the photo detail row. onBind first fills in a null item and a null
 * favoriteUsers list, then runs the inherited bind steps in a fixed order: size, follow button,
 * user info, favorites, sell status, comments, counts and info. bindPhoto skips reloading when the
 * held item has the same photoMedium. onClick adds favorite-count and follow handling after the
 * inherited click handling.
 */
package com.caldebex.fotor.contest.photo.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.caldebex.fotor.comment.holder.BasePhotoCommentHolder;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.post.ImageLoader;
import com.tradplus.ads.FavoriteManager;
import java.util.ArrayList;

public class PhotoDetailHolder extends BasePhotoCommentHolder<ContestPhotoData> {

    public PhotoDetailHolder(Context context, View rootView, ImageLoader imageLoader) {
        super(context, rootView, imageLoader);
    }

    @Override
    public void onImpressed(ContestPhotoData item, int position) {

    }

    @Override
    public void onBind(ContestPhotoData item, int position) {
        ContestPhotoData photoData = item;
        // With a null item, every bind step gets an empty ContestPhotoData instead of null.
        if (item == null) {
            photoData = new ContestPhotoData();
        }

        // The empty list is written back into the passed item, so bindFavoriteInfo and later binds
        // of that item see a non-null list.
        if (photoData.favoriteUsers == null) {
            photoData.favoriteUsers = new ArrayList<>();
        }

        bindPhotoSize(photoData);

        bindFollowButton(photoData.uid, photoData);
        bindUserInfo(photoData);

        bindFavoriteInfo(photoData, photoData.favoriteUsers);

        bindSellStatus(photoData);

        bindComments(photoData);

        updateCountLayout();

        bindInfo(photoData);
    }

    @Override
    protected void bindPhoto(ContestPhotoData item, ImageView imageView) {
        // Reload only when the image source changed
        if (this.item == null || !TextUtils.equals(this.item.photoMedium, item.photoMedium)) {
            // With no held item the image always loads. TextUtils.equals treats two null URLs as
            // equal, so a null photoMedium on both sides skips the load.
            displayImage(item.photoMedium, imageView);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        int id = view.getId();
        if (id == R.id.photo_collect_count) {
            // Favorite clicks reach favoriteListener only when checkLogin() is true. The listener
            // is called without a null check, so it must be set before the view can be clicked.
            if (checkLogin()) {
                // Whether FavoriteManager has a pending change for this photo id is passed to the
                // listener together with the held item.
                boolean pend2View = FavoriteManager.getInstance().hasPendingChange(this.item.id);
                favoriteListener.onPhotoLikeListClick(this.item, pend2View);
            }
        } else if (id == R.id.user_follow_btn) {
            // The follow toggle uses the held item's uid, the same arguments bindFollowButton gets
            // in onBind.
            toggleFollow(this.item.uid, this.item);
        }
    }

}
