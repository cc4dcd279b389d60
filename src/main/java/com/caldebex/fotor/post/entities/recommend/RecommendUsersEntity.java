/*
 * Feed entry carrying one recommended-users block (a title, a type string and a list of users held
 * in the nested bean), reported to the feed through a fixed item id and show type 14, both
 * overridden from IFeedBase.
 */
package com.caldebex.fotor.post.entities.recommend;

import com.caldebex.fotor.post.entities.IFeedBase;
import com.caldebex.fotor.post.entities.UserListBean;
import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public class RecommendUsersEntity extends IFeedBase {
    /**
     * The hex literal wraps to the int value -3, so every instance returns the same id.
     */
    private static final int ITEM_ID = 0xFFFFFFFD;

    private RecommendBean recommend;

    @Override
    public int getItemId() {
        return ITEM_ID;
    }

    @Override
    public int getShowType() {
        return 14;
    }

    public RecommendBean getRecommend() {
        return recommend;
    }

    public void setRecommend(RecommendBean recommend) {
        this.recommend = recommend;
    }

    public static class RecommendBean implements INonProguard {
        private String title;
        private String type;
        /**
         * Null until set; the getter returns the stored list itself, not a copy.
         */
        private List<UserListBean> user_list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public void setUser_list(List<UserListBean> user_list) {
            this.user_list = user_list;
        }

    }
}
