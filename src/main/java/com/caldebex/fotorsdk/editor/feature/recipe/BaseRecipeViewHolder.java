/*
 * Base view holder for recipe list rows. bindData and destroy are empty hooks for subclasses to
 * override. setRecipeListener stores the adapter's listener and returns this for chaining.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaseRecipeViewHolder extends BaseViewHolder {
    RecipeResourceAdapter.RecipeListener recipeListener;
    public BaseRecipeViewHolder(View view) {
        super(view);
    }

    public void bindData(MultiItemEntity item) { }

    public void destroy() { }

    public BaseRecipeViewHolder setRecipeListener(RecipeResourceAdapter.RecipeListener listener) {
        this.recipeListener = listener;
        return this;
    }
}
