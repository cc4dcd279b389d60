/*
 * Wraps a recommended-users entity as a single feed item. It copies the title and type and turns
 * each user entry into a RecommendUserItem tagged with its index. It reports the fixed item id -3
 * and show type 14.
 */
package com.caldebex.fotor.post.entities.recommend;

import com.caldebex.fotor.post.entities.IFeedBase;
import com.caldebex.fotor.post.entities.UserListBean;
import com.tradplus.ads.RecommendUserItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于在Feed数据列表中显示推荐的用户信息
 */
public class RecommendUserDecorator extends IFeedBase {

    // item id
    private static final int ITEM_ID = -3;

    /**
     * Set only through setPosition; the constructor leaves it at 0.
     */
    private int position;

    private String title;

    /**
     * Shadows the inherited type field; getType and setType are overridden to use this field, so
     * they never touch the base class's type.
     */
    private String type;

    private List<RecommendUserItem> wrappers = new ArrayList<>();

    public RecommendUserDecorator(RecommendUsersEntity recommendUsersEntity) {
        RecommendUsersEntity.RecommendBean recommend = recommendUsersEntity.getRecommend();
        this.title = recommend.getTitle();
        this.type = recommend.getType();
        List<UserListBean> list = recommend.getUser_list();
        UserListBean temp;
        // Each wrapper's position is its index in user_list, so the first user gets 0. An empty
        // list yields no wrappers.
        for (int index = 0; index < list.size(); index++) {
            temp = list.get(index);
            RecommendUserItem wrapper = new RecommendUserItem(temp.getUser(), temp.getPhotos());
            wrapper.position = index;
            wrappers.add(wrapper);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    public List<RecommendUserItem> getWrappers() {
        return wrappers;
    }

    public void setWrappers(List<RecommendUserItem> wrappers) {
        this.wrappers = wrappers;
    }

    @Override
    public int getItemId() {
        return ITEM_ID;
    }

    @Override
    public int getShowType() {
        return 14;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
