package com.tradplus.ads;

/** EventBus event: the signed-in account changed (posted by MainActivity, read by the feed). */
public class AccountChangedEvent {
}
