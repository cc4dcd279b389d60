/*
 * Holds one feed state: the item list plus the paging flags, error code, token and feed type. The
 * default is a success code with an empty list.
 */
package com.caldebex.fotor.post.loader;

import android.text.TextUtils;

import com.caldebex.fotor.post.FeedType;
import com.caldebex.fotor.post.entities.IFeedBase;

import java.util.ArrayList;
import java.util.List;

public class FeedPageData {
    public List<IFeedBase> items;
    public boolean hasMore;
    public boolean needNetwork;
    public String code;
    public String token;
    public FeedType feedType;

    public FeedPageData() {
        items = new ArrayList<>();
        hasMore = false;
        needNetwork = false;
        code = "000";
        token = "";
        feedType = FeedType.FEED_TYPE_BASIC;
    }

    public FeedPageData(FeedPageData other) {
        copyFrom(other);
    }

    /**
     * Copies the items into a new list, so later insertions at the front leave the source list
     * unchanged. needNetwork is always cleared, so each copy must set it again.
     */
    public final void copyFrom(FeedPageData other) {
        this.items = new ArrayList<>(other.items);
        this.code = other.code;
        this.hasMore = other.hasMore;
        this.needNetwork = false;
        this.token = other.token;
        this.feedType = other.feedType;
    }

    /**
     * Returns the page flag of the last item, or an empty string when there are no items or that
     * flag is empty.
     */
    String getNextPageFlag() {
        String flag = "";
        if (items.size() > 0) {
            int lastIndex = items.size() - 1;
            String pageFlag = items.get(lastIndex).getPageFlag();
            if (!TextUtils.isEmpty(pageFlag)) {
                flag = pageFlag;
            }
        }
        return flag;
    }
}
