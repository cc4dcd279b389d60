package com.caldebex.fotorsdk.event;

/**
 * Asks the editor to check the recipe of the current edit.
 */
public class CheckRecipeEvent {
}
