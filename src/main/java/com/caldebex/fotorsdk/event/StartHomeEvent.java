package com.caldebex.fotorsdk.event;

/**
 * Asks the guide screen to go on to the home screen.
 */
public class StartHomeEvent {
}
