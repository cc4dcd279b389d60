package com.caldebex.fotorsdk.event;

/**
 * Posted when a picture has been saved.
 */
public class SavedSucceedEvent {
}
