package com.caldebex.fotor.post;

import com.caldebex.fotor.post.entities.UserBean;

/**
 * Receives the outcome of a user request and the loaded user.
 */
public interface UserRequestCallback {
    /**
     * The result of sending the request
     */
    void onRequestResult(boolean success, String msg, FollowCallback callback);

    /**
     * User data has loaded.
     */
    void onUserLoaded(UserBean user);
}
