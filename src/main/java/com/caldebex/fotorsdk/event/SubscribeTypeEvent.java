/*
 * Carries one SubscribeType. The class is not final, so subclasses can extend it.
 */
package com.caldebex.fotorsdk.event;

import com.caldebex.fotorsdk.paid.subscribe.SubscribeType;
import kotlin.jvm.internal.Intrinsics;

public class SubscribeTypeEvent {
    private final SubscribeType subscribeType;

    public SubscribeTypeEvent(SubscribeType subscribeType) {
        // A null type is rejected here with an exception.
        Intrinsics.checkNotNullParameter(subscribeType, "subscribeType");
        this.subscribeType = subscribeType;
    }

    public final SubscribeType getSubscribeType() {
        return subscribeType;
    }
}
