package com.caldebex.fotorsdk.event;

/**
 * Posted when a subscription has been redeemed.
 */
public class SubRedeemedEvent {
}
