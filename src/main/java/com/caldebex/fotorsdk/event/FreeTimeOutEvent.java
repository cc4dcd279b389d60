package com.caldebex.fotorsdk.event;

/**
 * Posted when the free trial time has run out.
 */
public class FreeTimeOutEvent {
}
