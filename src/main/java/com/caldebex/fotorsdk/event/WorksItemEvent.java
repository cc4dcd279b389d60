package com.caldebex.fotorsdk.event;

import com.caldebex.fotorsdk.api.pojo.WorksItem;
import com.tradplus.ads.wi2;

public final class WorksItemEvent {
    /**
     * Set once in the constructor; no setter exists, though not final.
     */
    private WorksItem item;

    public WorksItemEvent(WorksItem item) {
        wi2.h(item, "item");
        this.item = item;
    }

    public final WorksItem getItem() {
        return item;
    }

}
