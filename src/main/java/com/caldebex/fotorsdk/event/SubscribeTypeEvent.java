package com.caldebex.fotorsdk.event;

import com.caldebex.fotorsdk.paid.subscribe.SubscribeType;
import com.tradplus.ads.wi2;

/**
 * Not final, so it can be subclassed; the subscribe type is fixed once set.
 */
public class SubscribeTypeEvent {
    private final SubscribeType subscribeType;

    public SubscribeTypeEvent(SubscribeType subscribeType) {
        wi2.h(subscribeType, "subscribeType");
        this.subscribeType = subscribeType;
    }

    public final SubscribeType getSubscribeType() {
        return subscribeType;
    }
}
