package com.caldebex.fotorsdk.event;

/**
 * Posted when the media store albums have changed.
 */
public class AlbumChangeEvent {
}
