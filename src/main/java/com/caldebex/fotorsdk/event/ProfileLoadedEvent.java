package com.caldebex.fotorsdk.event;

/**
 * Posted once the profile has been loaded.
 */
public class ProfileLoadedEvent {
}
