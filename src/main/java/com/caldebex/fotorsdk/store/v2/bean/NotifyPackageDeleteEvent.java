package com.caldebex.fotorsdk.store.v2.bean;

import java.util.Set;

/**
 * Posted when the user removed downloaded packs of one type: the type (a PluginType number) and
 * the pack ids removed.
 */
public class NotifyPackageDeleteEvent {

    private final int type;
    private final Set<Long> deleteIds;

    public NotifyPackageDeleteEvent(int type, Set<Long> deleteIds) {
        this.type = type;
        this.deleteIds = deleteIds;
    }

    public int getType() {
        return type;
    }

    public Set<Long> getDeleteIds() {
        return deleteIds;
    }
}
