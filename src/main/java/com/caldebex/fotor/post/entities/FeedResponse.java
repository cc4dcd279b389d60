package com.caldebex.fotor.post.entities;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;

/**
 * A page of the feed as the server sends it.
 */
public class FeedResponse extends BaseModel implements INonProguard {
    private FeedResponseData data;

    public FeedResponseData getData() {
        return data;
    }

    public void setData(FeedResponseData data) {
        this.data = data;
    }
}
