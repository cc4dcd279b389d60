package com.caldebex.fotorsdk.event;

/**
 * Posted when the pro state shown on the home page has changed.
 */
public class ProStateChangedEvent {
}
