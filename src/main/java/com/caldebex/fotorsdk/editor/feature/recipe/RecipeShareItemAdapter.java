/*
 * A share-item adapter that keeps all the base adapter's behaviour and only supplies the recipe
 * share item layout.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.share.ShareItemBaseAdapter;

public class RecipeShareItemAdapter extends ShareItemBaseAdapter {
    RecipeShareItemAdapter() {}

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_recipe_share_item;
    }
}
