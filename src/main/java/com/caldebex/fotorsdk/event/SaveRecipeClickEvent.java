package com.caldebex.fotorsdk.event;

/**
 * Posted when save recipe is clicked on the share page.
 */
public class SaveRecipeClickEvent {
}
