/*
 * Holds one works item that cannot be replaced after construction, and a needRefresh flag that is
 * false until setNeedRefresh is called on the event.
 */
package com.caldebex.fotorsdk.event;

import com.caldebex.fotorsdk.api.pojo.WorksItem;

/**
 * Carries the work that was published or changed.
 */
public class WorkUpdateEvent {

    private final WorksItem worksItem;
    private boolean needRefresh;

    public WorkUpdateEvent(WorksItem worksItem) {
        this.worksItem = worksItem;
    }

    public WorksItem getWorksItem() {
        return worksItem;
    }

    public boolean getNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
