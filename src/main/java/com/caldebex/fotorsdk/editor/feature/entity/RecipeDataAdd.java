package com.caldebex.fotorsdk.editor.feature.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The "add a recipe" item of the recipe list (item type 2).
 */
public class RecipeDataAdd implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 2;
    }
}
