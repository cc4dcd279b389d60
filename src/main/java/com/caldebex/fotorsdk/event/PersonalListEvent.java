package com.caldebex.fotorsdk.event;

/**
 * Posted when a personal list has been loaded.
 */
public class PersonalListEvent {
}
