package com.tradplus.ads;

/**
 * Actions a photo card (contest photo detail, feed item) hands to its host; T is the card's data
 * type. Implemented by the contest photo detail screens and the feed list fragments.
 */
public interface PhotoCardListener<T> {

    /** The comment button of the card at position. */
    void onPhotoCommentClick(T item, int position);

    /** The share button. */
    void onPhotoShareClick(T item);

    /** The join-sale button. */
    void onPhotoJoinSaleClick(T item);

    /** A tap on the photo itself (full image). */
    void onPhotoImageClick(T item);

    /** The "more" button. */
    void onPhotoMoreClick(T item);

    /** Before a favorite tap: true when the host takes the tap itself (e.g. login first). */
    boolean interceptPhotoFavoriteClick(T item);

    /** The favorite state of the item was toggled. */
    void onPhotoFavoriteToggled(T item);

    /** The comment count. */
    void onPhotoCommentCountClick(T item);

    /** The photo status label. */
    void onPhotoStatusClick(T item);

    /** A tag in the description. */
    void onPhotoTagClick(String tagName);

    /** The author. */
    void onPhotoAuthorClick(T item);

    /** Follow (true) or unfollow (false) the user uid; the callback gets the outcome. */
    void onPhotoFollowClick(boolean follow, String uid, com.caldebex.fotor.post.FollowCallback callback);

    /** A follow of uid went through; the host records it for {@link #isMarkedFollowed}. */
    void markFollowed(String uid);

    /** True when the host has recorded uid through {@link #markFollowed}. */
    boolean isMarkedFollowed(String uid);

    /** The like list of the item; pending is whether a like change is still pending for it. */
    void onPhotoLikeListClick(T item, boolean pending);

    /** The author name of a comment was tapped: open that user. */
    void onCommentAuthorClick(String uid, String nickname, String headerUrl);
}
