/*
 * Carries an int type, a required FragmentActivity and an optional location string. Its equals,
 * hashCode and toString are value-based over all three.
 */
package com.caldebex.fotorsdk.event;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GoToTaskCenterEvent {
    private final int type;
    private final FragmentActivity activity;
    private final String location;

    public GoToTaskCenterEvent(int type, FragmentActivity activity, String location) {
        // Only activity is null-checked. Location may be null, and both equals and hashCode allow
        // for that.
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.type = type;
        this.activity = activity;
        this.location = location;
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public final String getLocation() {
        return location;
    }

    public final int getType() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GoToTaskCenterEvent)) return false;
        GoToTaskCenterEvent event = (GoToTaskCenterEvent) other;

        if (type != event.type) return false;
        if (!Intrinsics.areEqual(activity, event.activity)) return false;
        if (!Intrinsics.areEqual(location, event.location)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31 multiplier. For example, type 1, activity hash h
        // and a null location give (31 + h) * 31.
        int result = Integer.hashCode(type);
        result = 31 * result + activity.hashCode();
        result = 31 * result + (location == null ? 0 : location.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The printed label is GoToTaskCenter, without the Event suffix.
        return "GoToTaskCenter(type=" + type + ", activity=" + activity + ", location=" + location + ")";
    }
}
