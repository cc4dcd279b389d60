package com.caldebex.fotorsdk.event;

/**
 * Posted when the banner shown has changed.
 */
public class BannerChangedEvent {
}
