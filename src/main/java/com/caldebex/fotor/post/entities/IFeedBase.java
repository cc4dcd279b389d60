/*
 * Common base for feed list items: it holds the id, type and pageFlag strings that feed entries
 * share, and leaves getShowType, which chooses the item's view type, to each subclass.
 */
package com.caldebex.fotor.post.entities;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.tradplus.ads.FeedListItem;

public abstract class IFeedBase implements FeedListItem, INonProguard {
    private String id;
    private String type;
    private String pageFlag;

    public int mContentType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPageFlag() {
        return pageFlag;
    }

    public void setPageFlag(String pageFlag) {
        this.pageFlag = pageFlag;
    }

    @Override
    public abstract int getShowType();
}
