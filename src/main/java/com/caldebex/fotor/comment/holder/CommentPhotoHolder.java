/*
 * Photo detail row for a ContestPhotoData. onBind replaces a null photo and a null favorite list
 * with empty ones, then runs the bind steps in order, including a comment count that adds locally
 * posted comments. bindPhoto reloads the image only when the medium URL changes. Taps on the
 * collect count open the like list for a logged-in user, and taps on the follow button toggle
 * following.
 */
package com.caldebex.fotor.comment.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.caldebex.fotor.contest.photo.holder.BasePhotoDetailHolder;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.FavoriteManager;
import com.caldebex.fotor.post.ImageLoader;
import com.tradplus.ads.PostedCommentStore;

import java.util.ArrayList;
import java.util.List;

public class CommentPhotoHolder extends BasePhotoDetailHolder<ContestPhotoData> {

    public CommentPhotoHolder(Context context, View itemView, ImageLoader imageLoader) {
        super(context, itemView, imageLoader);
    }

    @Override
    public void onBind(ContestPhotoData photoData, int position) {
        // A null photo becomes an empty ContestPhotoData so the bind steps below still run on an
        // object.
        if (photoData == null) {
            photoData = new ContestPhotoData();
        }

        // bindFavoriteInfo receives this list, so it is never null there.
        if (photoData.favoriteUsers == null) {
            photoData.favoriteUsers = new ArrayList<>();
        }

        bindPhotoSize(photoData);
        bindFollowButton(photoData.uid, photoData);
        bindUserInfo(photoData);
        bindFavoriteInfo(photoData, photoData.favoriteUsers);
        bindSellStatus(photoData);
        bindCommentCount(photoData);
        updateCountLayout();
        bindPublishInfo(photoData);
    }

    @Override
    public void onImpressed(ContestPhotoData item, int position) {
    }

    /**
     * The image loads only when the medium URL differs from the one in this.item, so
     * rebinding the same photo skips the reload.
     */
    @Override
    protected void bindPhoto(ContestPhotoData photoData, ImageView photoImage) {
        if (this.item == null || !TextUtils.equals(this.item.photoMedium, photoData.photoMedium)) {
            displayImage(photoData.photoMedium, photoImage);
        }
    }

    private void bindCommentCount(ContestPhotoData photoData) {
        List<CommentInfo> localComments = PostedCommentStore.getInstance(context).getComments(photoData.id);
        mergeComments(photoData.comments, localComments);
        // Total is the server count plus the local posted comments: 0 and 1 give 1 and the
        // singular string, while 0 and none hides the view.
        int commentCount = photoData.commentCount + (localComments == null ? 0 : localComments.size());

        if (commentCount > 0) {
            commentCountView.setVisibility(View.VISIBLE);
            if (commentCount == 1) {
                commentCountView.setText(context.getString(R.string.con_photo_comment_odd_count, String.valueOf(commentCount)));
            } else {
                commentCountView.setText(context.getString(R.string.con_photo_comment_plural_count, String.valueOf(commentCount)));
            }
        } else {
            commentCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.photo_collect_count) {
            if (checkLogin()) {
                // Runs only after checkLogin succeeds and passes along whether FavoriteManager has
                // a pending change for the photo.
                boolean isFavorite = FavoriteManager.getInstance().hasPendingChange(item.id);
                favoriteListener.onPhotoLikeListClick(item, isFavorite);
            }
        } else if (id == R.id.user_follow_btn) {
            toggleFollow(item.uid, item);
        }
    }
}
