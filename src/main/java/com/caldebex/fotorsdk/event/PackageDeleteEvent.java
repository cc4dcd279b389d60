package com.caldebex.fotorsdk.event;

/**
 * Posted when resource packs have been deleted from the store.
 */
public class PackageDeleteEvent {
}
