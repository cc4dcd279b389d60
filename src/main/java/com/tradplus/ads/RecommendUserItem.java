package com.tradplus.ads;

import com.caldebex.fotor.post.entities.UserBean;
import com.caldebex.fotor.post.entities.feed.PhotoBean;

import java.util.List;

/** One recommended user as a list shows it: the user, a few of their photos and the row. */
public class RecommendUserItem {
    public final UserBean user;
    public final List<PhotoBean> photos;
    /** The row of this user in its list. */
    public int position;

    public RecommendUserItem(UserBean user, List<PhotoBean> photos) {
        this.user = user;
        this.photos = photos;
    }
}
