package com.caldebex.fotorsdk.event;

/**
 * Posted once the subscription state has been fetched.
 */
public class SubscribeFetchedEvent {
}
