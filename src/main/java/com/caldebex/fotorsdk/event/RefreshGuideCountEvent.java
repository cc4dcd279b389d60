package com.caldebex.fotorsdk.event;

/**
 * Asks for the login guide count to be fetched again.
 */
public class RefreshGuideCountEvent {
}
