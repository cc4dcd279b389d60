package com.caldebex.fotorsdk.event;

/**
 * Posted when the subscription page has been left without a purchase.
 */
public class SubscribeCancelEvent {
}
