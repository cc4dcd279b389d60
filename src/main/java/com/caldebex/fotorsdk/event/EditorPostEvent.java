/*
 * Wraps one EditorPostParams value, fixed at construction.
 */
package com.caldebex.fotorsdk.event;

import com.caldebex.fotorsdk.api.pojo.EditorPostParams;
import kotlin.jvm.internal.Intrinsics;

public final class EditorPostEvent {
    private final EditorPostParams data;

    public EditorPostEvent(EditorPostParams data) {
        // A null argument throws here, so getData never returns null.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final EditorPostParams getData() {
        return data;
    }
}
