package com.caldebex.fotorsdk.event;

/**
 * Asks views that show the pro or save state to draw themselves again.
 */
public class RefreshViewEvent {
}
