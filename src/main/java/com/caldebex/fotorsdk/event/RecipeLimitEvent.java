package com.caldebex.fotorsdk.event;

/**
 * Posted when the recipe limit has been reached.
 */
public class RecipeLimitEvent {
}
