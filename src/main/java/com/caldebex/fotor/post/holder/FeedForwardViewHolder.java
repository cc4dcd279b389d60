/*
 * Binds a forwarded photo feed entry. The header shows the entry's author, and an extra line reads
 * as forwarded from the photo's nickname, with the @nickname clickable; the rest of the card comes
 * from the first photo, cast to ContestPhotoData. onBind binds the author and follow button inside
 * a try, so a failure there still lets favorites, sale status, comments, counts and info bind.
 * Follow actions, both on bind and on click, use the author's uid rather than the photo's uid.
 */
package com.caldebex.fotor.post.holder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.comment.holder.BasePhotoCommentHolder;
import com.caldebex.fotor.post.entities.feed.FeedAuthorContentEntity;
import com.caldebex.fotor.post.entities.feed.FeedForwardEntity;
import com.caldebex.fotor.post.entities.feed.PhotoBean;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotor.utils.ProfilePhotoLoader;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.post.ImageLoader;
import com.tradplus.ads.FavoriteManager;
import java.util.ArrayList;

/**
 * 转发图片展示
 */
public class FeedForwardViewHolder extends BasePhotoCommentHolder<FeedForwardEntity> {

    /**
     * Field initializers run after the superclass constructor returns, so context is read only
     * once the base constructor has finished.
     */
    private final int linkColor = ResourcesCompat.getColor(context.getResources(),
            com.caldebex.photoeffectstudio.R.color.fotor_controlNormal_light, null);

    public FeedForwardViewHolder(Context context, View itemView, ImageLoader imageLoader) {
        super(context, itemView, imageLoader);
    }

    private void bindAuthor(@NonNull FeedAuthorContentEntity.AuthorBean author, @NonNull ContestPhotoData photoData) {

        nameView.setText(author.getNickname());
        ProfilePhotoLoader.displayProfilePhoto(author.getHeaderUrl(), avatarView);

        avatarView.setUserRole(author.getRole(), author.isPhotographerFlag());

        // Example: nickname "amy" gives word "@amy"; start is where "@amy" appears in the
        // formatted string and end is start + 4, so only that mention becomes clickable.
        String word = "@" + photoData.nickname;
        String source = context.getString(com.caldebex.photoeffectstudio.R.string.con_photo_forward_from_author_text,
                photoData.nickname);

        // If the formatted text does not contain the mention, start is -1 and setSpan throws;
        // onBind catches this, which also skips bindFollowButton.
        int start = source.indexOf(word);
        int end = start + word.length();

        SpannableStringBuilder builder = new SpannableStringBuilder(source);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Calls the base class's onUserClick, not the override in this class, so the
                // mention runs the base behavior instead of opening the entry author's page.
                FeedForwardViewHolder.super.onUserClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(linkColor);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        authorView.setVisibility(View.VISIBLE);
        authorView.setText(builder);

        bindPublishInfo(photoData);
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
    protected void onUserClick() {
        // Any exception, including a context that is not a FragmentActivity, is caught and
        // logged.
        try {
            FeedAuthorContentEntity.AuthorBean author = item.getContent().getAuthor();

            if (isMine(author.getUid())) {
                AccountNavigator.startMyHomePage((FragmentActivity) context);
            } else {
                AccountNavigator.startGuestHomePage((FragmentActivity) context, author.getUid(), author.getNickname(), author.getHeaderUrl());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImpressed(FeedForwardEntity item, int position) {

    }

    @Override
    public void onBind(FeedForwardEntity item, int position) {
        // Throws if the content has no photos; only the author section below is guarded.
        ContestPhotoData photoData = (ContestPhotoData) item.getContent().getPhotos().get(0);

        if (photoData.favoriteUsers == null) {
            photoData.favoriteUsers = new ArrayList<>();
        }
        bindPhotoSize(photoData);

        try {
            FeedAuthorContentEntity.AuthorBean author = item.getContent().getAuthor();

            bindAuthor(author, photoData);

            bindFollowButton(author.getUid(), photoData);

        } catch (Exception e) {
            e.printStackTrace();
        }

        bindFavoriteInfo(photoData, photoData.favoriteUsers);
        bindSellStatus(photoData);
        bindComments(photoData);
        updateCountLayout();

        bindInfo(photoData);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == com.caldebex.photoeffectstudio.R.id.photo_collect_count) {
            // Requires login, then passes the entry and whether a favorite change for this photo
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
                    FeedAuthorContentEntity.AuthorBean author = item.getContent().getAuthor();
                    ContestPhotoData photoData = (ContestPhotoData) item.getContent().getPhotos().get(0);
                    // Follows the entry's author, whose uid may differ from the photo's own uid.
                    toggleFollow(author.getUid(), photoData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
