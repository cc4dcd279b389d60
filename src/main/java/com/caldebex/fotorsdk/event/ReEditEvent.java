package com.caldebex.fotorsdk.event;

/**
 * Asks the open editors to close so that a picture can be edited again.
 */
public class ReEditEvent {
}
