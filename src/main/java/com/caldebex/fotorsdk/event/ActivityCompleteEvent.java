package com.caldebex.fotorsdk.event;

/**
 * Posted when a login or bind guide activity has been completed.
 */
public class ActivityCompleteEvent {
}
