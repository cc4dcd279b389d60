/*
 * Wraps a list of WorksItem. The reference is stored as passed and may be null.
 */
package com.caldebex.fotorsdk.event;

import com.caldebex.fotorsdk.api.pojo.WorksItem;

import java.util.List;

public final class WorksListEvent {
    private List<WorksItem> items;

    public WorksListEvent(List<WorksItem> items) {
        this.items = items;
    }

    public final List<WorksItem> getItems() {
        return items;
    }

}
