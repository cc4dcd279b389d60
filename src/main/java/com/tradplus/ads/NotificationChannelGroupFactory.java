/*
 * Creates a NotificationChannelGroup, which Android offers only from API level 26.
 */
package com.tradplus.ads;

import android.app.NotificationChannelGroup;

public final class NotificationChannelGroupFactory {

    public static NotificationChannelGroup create(String id, CharSequence name) {
        return new NotificationChannelGroup(id, name);
    }
}
