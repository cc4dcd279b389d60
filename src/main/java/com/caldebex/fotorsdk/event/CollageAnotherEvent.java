package com.caldebex.fotorsdk.event;

/**
 * Asks for a new collage to be started after sharing.
 */
public class CollageAnotherEvent {
}
