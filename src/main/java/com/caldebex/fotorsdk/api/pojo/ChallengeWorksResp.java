/*
 * Holds one page of a challenge's works as plain fields with getters and setters: the item list, a
 * total record count and a next_id string. Nothing is initialised, so works is null and
 * total_record 0 until set.
 */
package com.caldebex.fotorsdk.api.pojo;

import java.util.List;

public final class ChallengeWorksResp {
    private String next_id;
    private int total_record;
    private List<WorksItem> works;

    public final String getNext_id() {
        return this.next_id;
    }

    public final void setNext_id(String next_id) {
        this.next_id = next_id;
    }

    public final int getTotal_record() {
        return this.total_record;
    }

    public final void setTotal_record(int total_record) {
        this.total_record = total_record;
    }

    public final List<WorksItem> getWorks() {
        return this.works;
    }

    public final void setWorks(List<WorksItem> works) {
        this.works = works;
    }
}
