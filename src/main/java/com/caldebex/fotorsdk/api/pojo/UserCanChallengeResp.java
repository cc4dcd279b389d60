/*
 * Pairs a list of WorksItem with a next_id string. Both start null, since works is explicitly
 * initialised to null, so callers must check for null before using either.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public final class UserCanChallengeResp implements INonProguard {
    private String next_id;
    private List<WorksItem> works = null;

    public final String getNext_id() {
        return this.next_id;
    }

    public final List<WorksItem> getWorks() {
        return this.works;
    }

    public final void setNext_id(String next_id) {
        this.next_id = next_id;
    }

    public final void setWorks(List<WorksItem> works) {
        this.works = works;
    }
}
