/*
 * Base RecyclerView row for one comment. The constructor finds the child views and routes clicks
 * on the row, avatar, favorite button, like count and reply view to onClick, which forwards them
 * to the CommentListener or to the subclass hooks onReplyClicked and onAvatarClicked. bind fills
 * the avatar, relative time, like count and favorite icon, combining the server values in
 * CommentInfo with the like state kept by CommentLikeManager, and stores the comment last. The
 * value from setPosition feeds the time text, so it must be set before bind; the listener is read
 * only when a click happens.
 */
package com.caldebex.fotor.comment.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.comment.favorite.entity.CommentLikeInfo;
import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.fotorsdk.account.UserRole;
import com.caldebex.fotorsdk.comment.entity.CommentAuthorInfo;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.ClickableMovementMethod;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.CommentListener;
import com.tradplus.ads.CommentLikeManager;
import com.caldebex.fotor.utils.ProfilePhotoLoader;
import com.caldebex.fotor.utils.TimeUtils;

public abstract class BaseCommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    Context context;

    public CommentInfo commentInfo;

    /**
     * Adapter position passed to the last bind; subclasses hand it back in reply callbacks.
     */
    int itemPosition;
    /**
     * Passed as the third argument to TimeUtils.formatTimeAgo next to the comment's create time;
     * it stays 0 until setPosition is called.
     */
    long position;

    /**
     * While null, taps on the like count and the favorite button do nothing, including the icon
     * toggle.
     */
    CommentListener listener;

    UserRoleView avatarView;
    FotorTextView createTimeView;
    FotorTextView likesView;
    ImageView favoriteButton;
    FotorTextView replyView;
    FotorTextView contentView;

    public BaseCommentHolder(View itemView, Context context) {
        super(itemView);
        itemView.setOnClickListener(this);

        this.context = context;

        avatarView = itemView.findViewById(R.id.user_avatar);
        avatarView.setOnClickListener(this);

        favoriteButton = itemView.findViewById(R.id.comment_favorite_btn);
        favoriteButton.setOnClickListener(this);

        // Spans in the text receive taps through ClickableMovementMethod. The view itself takes no
        // focus and no click or long click.
        contentView = itemView.findViewById(R.id.comment_content);
        contentView.setMovementMethod(ClickableMovementMethod.getInstance());
        contentView.setFocusable(false);
        contentView.setClickable(false);
        contentView.setLongClickable(false);

        createTimeView = itemView.findViewById(R.id.comment_create_time);

        likesView = itemView.findViewById(R.id.comment_likes);
        likesView.setOnClickListener(this);

        replyView = itemView.findViewById(R.id.comment_reply);
        replyView.setOnClickListener(this);
    }

    abstract void onReplyClicked();

    abstract void onAvatarClicked();

    public void setPosition(long position) {
        this.position = position;
    }

    /**
     * Views are matched by identity against the fields found in the constructor; a view that
     * matches none is ignored here, which leaves the row itself for subclasses to handle.
     */
    @Override
    public void onClick(View v) {
        if (v == likesView) {
            if (listener != null) {
                listener.onLikesClick(commentInfo);
            }
        } else if (v == favoriteButton) {
            if (listener != null) {
                // A true result stops the toggle before the icon or the stored state changes.
                if (listener.interceptFavoriteClick(commentInfo))
                    return;
                toggleFavorite();
            }
        } else if (v == replyView) {
            onReplyClicked();
        } else if (v == avatarView) {
            onAvatarClicked();
        }
    }

    /**
     * Reads the current liked state, flips the icon to the opposite state at once, then asks the
     * listener to store the new value. A liked comment gets the default icon and
     * setCommentFavorite(comment, false).
     */
    private void toggleFavorite() {
        boolean favorite = CommentLikeManager.getInstance(context).isLiked(commentInfo);
        if (favorite) {
            favoriteButton.setImageResource(R.drawable.contest_photo_favorite_default);
        } else {
            favoriteButton.setImageResource(R.drawable.contest_photo_favorited);
        }
        listener.setCommentFavorite(commentInfo, !favorite);
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    public void bind(CommentInfo commentInfo, int position) {

        itemPosition = position;

        CommentAuthorInfo author = commentInfo.getFromAuthor();
        if (author != null) {
            ProfilePhotoLoader.displayProfilePhoto(author.getHeaderUrl(), avatarView);
            avatarView.setUserRole(author.getRole(), author.isPhotographerFlag());
        } else {
            avatarView.setImageResource(R.drawable.profile_photo_placeholde);
            avatarView.setUserRole(UserRole.ORDINARY_USER.getRole(), false);
        }

        createTimeView.setText(TimeUtils.formatTimeAgo(context, commentInfo.getCreateTime(), this.position));

        // Zero or less hides the count, 1 uses the singular string and anything larger the plural
        // one.
        int likedNUm = computeLikedCount(commentInfo);
        if (likedNUm <= 0) {
            likesView.setVisibility(View.GONE);
        } else if (likedNUm == 1) {
            likesView.setVisibility(View.VISIBLE);
            likesView.setText(context.getString(R.string.photo_detail_one_photo_be_like, String.valueOf(likedNUm)));
        } else {
            likesView.setVisibility(View.VISIBLE);
            likesView.setText(context.getString(R.string.photo_detail_mul_photo_be_likes, String.valueOf(likedNUm)));
        }

        updateFavoriteIcon(commentInfo);

        // Set only after the views are filled, so until the first bind the click paths see a null
        // comment.
        this.commentInfo = commentInfo;
    }

    /**
     * Corrects the server count with the local like record. With a server count of 5: no record
     * gives 5; a local like the server already has gives 5; a local like the server lacks gives 6;
     * a local unlike gives 4. A server count of 0 with a like it already has gives 1, and an
     * unlike on 0 gives -1, which bind hides.
     */
    private int computeLikedCount(CommentInfo commentInfo) {
        CommentLikeInfo likeInfo = CommentLikeManager.getInstance(context).getLikeInfo(commentInfo.getId());
        if (likeInfo == null) {
            return commentInfo.getLikedCount();
        } else {
            if (likeInfo.isLike()) {
                if (CommentLikeManager.getInstance(context).hasServerLike(commentInfo)) {
                    return commentInfo.getLikedCount() == 0 ? 1 : commentInfo.getLikedCount();
                } else {
                    return commentInfo.getLikedCount() + 1;
                }
            } else {
                return commentInfo.getLikedCount() - 1;
            }
        }
    }

    private void updateFavoriteIcon(CommentInfo commentInfo) {
        if (CommentLikeManager.getInstance(context).isLiked(commentInfo)) {
            favoriteButton.setImageResource(R.drawable.contest_photo_favorited);
        } else {
            favoriteButton.setImageResource(R.drawable.contest_photo_favorite_default);
        }
    }
}
