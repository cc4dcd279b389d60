/*
 * Holds a count of works for a tag, along with the tag name and a search type string. The count
 * defaults to 0 and the two strings default to empty, so a fresh instance reads as zero works for
 * an empty tag.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class WorkNumByTagResp implements INonProguard {
    private int num;
    private String searchType = "";
    private String tagName = "";

    public final int getNum() {
        return this.num;
    }

    public final String getSearchType() {
        return this.searchType;
    }

    public final String getTagName() {
        return this.tagName;
    }

    public final void setNum(int num) {
        this.num = num;
    }

    public final void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public final void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
