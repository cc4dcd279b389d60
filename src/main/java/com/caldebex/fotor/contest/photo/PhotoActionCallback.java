/*
 * Receives user actions from a photo item, typed by the item data T. Alongside the event hooks, it
 * answers questions such as whether a user is blocked or an item can be selected, and it reports
 * follow results through a FollowCallback.
 */
package com.caldebex.fotor.contest.photo;

import com.caldebex.fotor.post.FollowCallback;

public interface PhotoActionCallback<T> {
    void onItemClick(T data);

    void onItemDownload(T data);

    void onItemShare(T data);

    void onItemComment(T data);

    void onItemFollow(T data);

    void onItemDelete(T data);

    void onItemReport(T data);

    void onItemLongPress(T data);

    void onUserClick(String id);

    boolean isUserBlocked(String id);

    void onTagClick(String tag);

    boolean isItemSelectable(T data);

    void onItemPositionChanged(T data, int position);

    void onShare(String postPic, String msg, String mFotorFun);

    void onLikeChanged(T data, boolean status);

    void onFollowResult(boolean isFollowing, String uid, FollowCallback callback);
}
