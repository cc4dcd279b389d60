package com.caldebex.fotor.post.official;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

/**
 * One page of official posts of one category: the category, the flag that asks for the next
 * page, the posts, and (when asked for) the list of categories shown as tabs.
 */
public class PgcResponseData implements INonProguard {
    private int pgcType;
    private String pageFlag;
    private List<PgcDataEntity> list;
    private List<PgcType> header;

    public int getPgcType() {
        return pgcType;
    }

    public String getPageFlag() {
        return pageFlag;
    }

    public List<PgcDataEntity> getList() {
        return list;
    }

    public List<PgcType> getHeader() {
        return header;
    }
}
