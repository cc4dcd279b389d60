package com.caldebex.fotor.post.entities;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.post.entities.banner.BannerInfoEntity;
import com.google.gson.JsonElement;

import java.util.List;

/**
 * The body of a feed page: the feed items (parsed by type later), the banners, the hot tags and
 * the cursor of the next page.
 */
public class FeedResponseData implements INonProguard {
    private JsonElement list;
    private BannerInfoEntity bannerInfos;
    private List<FeedHotTagInfo> hotTags;
    private String pageFlag;

    public JsonElement getList() {
        return list;
    }

    public BannerInfoEntity getBannerInfos() {
        return bannerInfos;
    }

    public List<FeedHotTagInfo> getHotTags() {
        return hotTags;
    }

    public String getPageFlag() {
        return pageFlag;
    }
}
