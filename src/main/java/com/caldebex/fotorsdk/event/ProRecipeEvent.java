package com.caldebex.fotorsdk.event;

/**
 * Tells the share page that the saved recipe uses pro content.
 */
public class ProRecipeEvent {
}
