package com.caldebex.fotorsdk.event;

/**
 * Asks the editor to save the current edit as a recipe.
 */
public class RecipeSaveEvent {
}
