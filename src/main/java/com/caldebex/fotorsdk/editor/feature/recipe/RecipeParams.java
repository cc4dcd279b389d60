package com.caldebex.fotorsdk.editor.feature.recipe;

import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.filter.params.BaseParams;

/**
 * Parameters of an applied recipe: the recipe itself, which RecipeConverter turns back into the
 * parameters of its steps.
 */
public class RecipeParams extends BaseParams {
    public RecipeData recipeData;

    public RecipeParams(RecipeData recipeData) {
        super(BaseParams.ParamsType.RECIPE);
        this.recipeData = recipeData;
    }
}
