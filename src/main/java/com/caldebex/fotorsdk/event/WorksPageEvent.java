/*
 * Bundles one page of WorksItem results with its paging and tab context. This covers whether more
 * pages exist, an optional count, a required location, an optional tag, a selected flag and a tab
 * item.
 */
package com.caldebex.fotorsdk.event;

import com.caldebex.fotorsdk.api.pojo.NavigationTabResp;
import com.caldebex.fotorsdk.api.pojo.WorksItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WorksPageEvent {
    private final boolean hasMore;
    /**
     * Boxed so callers can pass null when no count is known.
     */
    private final Integer count;
    private final String location;
    private final String tag;
    private final boolean selected;
    private final NavigationTabResp.Item tabItem;
    private List<WorksItem> worksItems;

    public WorksPageEvent(List<WorksItem> worksItems, boolean hasMore, String location, String tag, Integer count,
                          boolean selected, NavigationTabResp.Item tabItem) {
        // Only location is checked. worksItems, tag, count and tabItem may all be null.
        Intrinsics.checkNotNullParameter(location, "location");
        // The list reference is kept as passed, so later changes by the caller show through
        // getWorksItems.
        this.worksItems = worksItems;
        this.hasMore = hasMore;
        this.location = location;
        this.tag = tag;
        this.count = count;
        this.selected = selected;
        this.tabItem = tabItem;
    }

    public final List<WorksItem> getWorksItems() {
        return worksItems;
    }

    public final Integer getCount() {
        return count;
    }

    public final String getLocation() {
        return location;
    }

    public final String getTag() {
        return tag;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final NavigationTabResp.Item getTabItem() {
        return tabItem;
    }

    public final boolean isHasMore() {
        return hasMore;
    }
}
