package com.caldebex.fotorsdk.event;

/**
 * Posted when the free trial countdown must be closed.
 */
public class RefreshTimeOutEvent {
}
