/*
 * Wraps one WorksItem and rejects null with an exception, so getItem never returns null.
 */
package com.caldebex.fotorsdk.event;

import com.caldebex.fotorsdk.api.pojo.WorksItem;
import kotlin.jvm.internal.Intrinsics;

public final class WorksItemEvent {
    private WorksItem item;

    public WorksItemEvent(WorksItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
    }

    public final WorksItem getItem() {
        return item;
    }

}
