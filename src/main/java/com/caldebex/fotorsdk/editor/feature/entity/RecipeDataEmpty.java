package com.caldebex.fotorsdk.editor.feature.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The placeholder item shown when the recipe list is empty (item type -1).
 */
public class RecipeDataEmpty implements MultiItemEntity {
    @Override
    public int getItemType() {
        return -1;
    }
}
