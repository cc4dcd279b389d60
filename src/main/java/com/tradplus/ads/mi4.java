package com.tradplus.ads;

import com.caldebex.fotor.post.entities.UserBean;
import com.caldebex.fotor.post.entities.feed.PhotoBean;

import java.util.List;

/** One recommended user as a list shows it: the user, a few of their photos and the row. */
public class mi4 {
    public final UserBean a;
    public final List<PhotoBean> b;
    /** The row of this user in its list. */
    public int c;

    public mi4(UserBean user, List<PhotoBean> photos) {
        this.a = user;
        this.b = photos;
    }
}
