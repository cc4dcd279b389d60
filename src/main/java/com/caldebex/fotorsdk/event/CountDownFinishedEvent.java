package com.caldebex.fotorsdk.event;

/**
 * Posted when the free trial countdown has finished.
 */
public class CountDownFinishedEvent {
}
