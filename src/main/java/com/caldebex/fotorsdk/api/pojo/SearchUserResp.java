/*
 * Holds one page of user search results: a list of SearchResultUser entries plus a nextId string.
 * Neither field has a default, so both getters return null until the matching setter runs.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.ArrayList;

/**
 * 搜索用户实体
 */
public final class SearchUserResp implements INonProguard {
    private String nextId;
    private ArrayList<SearchResultUser> users;

    public final String getNextId() {
        return nextId;
    }

    public final ArrayList<SearchResultUser> getUsers() {
        return users;
    }

    public final void setNextId(final String nextId) {
        this.nextId = nextId;
    }

    public final void setUsers(final ArrayList<SearchResultUser> users) {
        this.users = users;
    }
}
