package com.caldebex.fotorsdk.event;

/**
 * Posted when the home banner data has been updated.
 */
public class BannerUpdatedEvent {
}
