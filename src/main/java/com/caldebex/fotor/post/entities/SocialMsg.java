/*
 * Feed list item that carries only a title. It always reports show type 9 and the fixed item id
 * -2, so every instance has the same item id.
 */
package com.caldebex.fotor.post.entities;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.tradplus.ads.FeedListItem;

/**
 * 社交类信息
 */
public class SocialMsg implements FeedListItem, INonProguard {

    // item id
    private static final int ITEM_ID = -2;
    private String msgTitle;

    public SocialMsg(String title) {
        msgTitle = title;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    @Override
    public int getShowType() {
        return 9;
    }

    @Override
    public int getItemId() {
        return ITEM_ID;
    }
}
