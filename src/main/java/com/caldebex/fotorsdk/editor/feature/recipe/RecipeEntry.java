/*
 * Pairs a key string with a recipe; RecipeCache keeps and serializes lists of these.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;

public class RecipeEntry {
    public String key;
    public RecipeData recipe;

    public RecipeEntry(String key, RecipeData recipe) {
        this.key = key;
        this.recipe = recipe;
    }
}
