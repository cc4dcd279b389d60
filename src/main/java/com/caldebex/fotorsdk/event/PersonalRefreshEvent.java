package com.caldebex.fotorsdk.event;

/**
 * Asks the personal page lists to reload.
 */
public class PersonalRefreshEvent {
}
