/*
 * Holds a RecipeData and a label; the constructor sets these two and leaves the json field null.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;

public class UndoItem {
    public RecipeData recipeData;
    public String label;
    public String json;

    public UndoItem(RecipeData recipeData, String label) {
        this.recipeData = recipeData;
        this.label = label;
    }
}
