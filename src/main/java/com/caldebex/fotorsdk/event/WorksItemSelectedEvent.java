package com.caldebex.fotorsdk.event;

import com.caldebex.fotorsdk.api.pojo.WorksItem;
import com.tradplus.ads.wi2;

/**
 * Immutable; holds the selected works item by reference.
 */
public final class WorksItemSelectedEvent {
    private final WorksItem item;

    public WorksItemSelectedEvent(WorksItem item) {
        wi2.h(item, "item");
        this.item = item;
    }

    public final WorksItem getItem() {
        return item;
    }
}
