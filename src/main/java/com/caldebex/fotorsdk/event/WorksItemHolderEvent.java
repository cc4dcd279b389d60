/*
 * Wraps one WorksItem without a null check, so getItem may return null.
 */
package com.caldebex.fotorsdk.event;

import com.caldebex.fotorsdk.api.pojo.WorksItem;

public final class WorksItemHolderEvent {
    private WorksItem item;

    public WorksItemHolderEvent(WorksItem item) {
        this.item = item;
    }

    public final WorksItem getItem() {
        return item;
    }

}
