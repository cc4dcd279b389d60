package com.tradplus.ads;

import com.caldebex.fotor.post.FollowCallback;
import com.caldebex.fotor.post.entities.UserBean;

/** What user rows ask of their screen: follow or unfollow a user, open a user's page. */
public interface UserActionListener {
    /** follow is the state asked for; the callback hears how the request goes. */
    void toggleFollow(boolean follow, String uid, FollowCallback callback);

    void openUserProfile(UserBean user);
}
