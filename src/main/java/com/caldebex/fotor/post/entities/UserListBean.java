package com.caldebex.fotor.post.entities;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.post.entities.feed.PhotoBean;

import java.util.List;

/**
 * One recommended user and the photos shown with them.
 */
public class UserListBean implements INonProguard {
    private UserBean user;
    private List<PhotoBean> photos;

    public UserBean getUser() {
        return user;
    }

    public List<PhotoBean> getPhotos() {
        return photos;
    }
}
