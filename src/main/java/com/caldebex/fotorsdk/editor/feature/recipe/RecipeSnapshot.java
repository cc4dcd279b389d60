/*
 * One history entry: the recipe, its title, and the JSON form that RecipeUndoRedoManager.pushUndo
 * fills in.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;

public class RecipeSnapshot {
    public String title;
    public String json;
    public RecipeData recipeData;

    public RecipeSnapshot(RecipeData recipeData,String title){
        this.recipeData= recipeData;
        this.title = title;
    }
}
