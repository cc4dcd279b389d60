/*
 * Pairs a required click key string with a ShareTarget. Events are compared by both values, not by
 * identity.
 */
package com.caldebex.fotorsdk.event;

import com.caldebex.fotorsdk.share.executor.ShareTarget;
import kotlin.jvm.internal.Intrinsics;

public final class ShareClickEvent {
    private final String clickEventKey;
    private final ShareTarget executor;

    public ShareClickEvent(String clickEventKey, ShareTarget executor) {
        // Both arguments are null-checked, so hashCode can call them without guards.
        Intrinsics.checkNotNullParameter(clickEventKey, "clickEventKey");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.clickEventKey = clickEventKey;
        this.executor = executor;
    }

    public final String getClickEventKey() {
        return clickEventKey;
    }

    public final ShareTarget getExecutor() {
        return executor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShareClickEvent)) return false;
        ShareClickEvent event = (ShareClickEvent) other;

        if (!Intrinsics.areEqual(clickEventKey, event.clickEventKey)) return false;
        // Whether two targets match depends on ShareTarget's own equals.
        if (!Intrinsics.areEqual(executor, event.executor)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // For example, key "a" hashes to 97, so the result is 3007 plus the target's hash.
        return clickEventKey.hashCode() * 31 + executor.hashCode();
    }

    @Override
    public String toString() {
        return "ShareClickEvent(clickEventKey=" + clickEventKey + ", executor=" + executor + ")";
    }
}
