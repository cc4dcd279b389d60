/*
 * Holds a WorksItem list reference exactly as given, with no null check.
 */
package com.caldebex.fotorsdk.event;

import com.caldebex.fotorsdk.api.pojo.WorksItem;

import java.util.List;

public final class WorksListUpdatedEvent {
    private List<WorksItem> items;

    public WorksListUpdatedEvent(List<WorksItem> items) {
        this.items = items;
    }

    public final List<WorksItem> getItems() {
        return items;
    }

}
