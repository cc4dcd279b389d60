/*
 * Wraps one WorksItem in a final field. The constructor rejects null with an exception, so getItem
 * never returns null.
 */
package com.caldebex.fotorsdk.event;

import com.caldebex.fotorsdk.api.pojo.WorksItem;
import kotlin.jvm.internal.Intrinsics;

public final class WorksItemSelectedEvent {
    private final WorksItem item;

    public WorksItemSelectedEvent(WorksItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
    }

    public final WorksItem getItem() {
        return item;
    }
}
