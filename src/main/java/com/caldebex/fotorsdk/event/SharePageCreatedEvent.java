package com.caldebex.fotorsdk.event;

/**
 * Posted once the share page has been created.
 */
public class SharePageCreatedEvent {
}
