package com.caldebex.fotorsdk.utils;

/**
 * Posted on the event bus when a recipe file was created, renamed, saved or deleted, so the recipe
 * lists reload. The type is the change's code: CreateNewRecipeActivity's TYPE_* values (the recipe
 * list keeps its selection for 3).
 */
public class RecipeFileChangedEvent {
    public final int type;

    public RecipeFileChangedEvent(int type) {
        this.type = type;
    }
}
