package com.caldebex.fotorsdk.event;

/**
 * Asks for the tourist account information to be fetched again.
 */
public class RefreshTouristInfoEvent {
}
