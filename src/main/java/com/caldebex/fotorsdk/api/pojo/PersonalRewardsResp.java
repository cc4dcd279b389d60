/*
 * Holds a WorksItem list and a next_id string. Both are null until their setters run, and the
 * setters accept null.
 */
package com.caldebex.fotorsdk.api.pojo;

import java.util.List;

public final class PersonalRewardsResp {
    private String next_id;
    private List<WorksItem> work_list;

    public final String getNext_id() {
        return this.next_id;
    }

    public final List<WorksItem> getWork_list() {
        return this.work_list;
    }

    public final void setNext_id(String next_id) {
        this.next_id = next_id;
    }

    public final void setWork_list(List<WorksItem> work_list) {
        this.work_list = work_list;
    }
}
