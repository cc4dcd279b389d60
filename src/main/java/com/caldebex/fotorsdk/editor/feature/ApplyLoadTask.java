/*
 * Runnable handed to RecipeUtils.loadFxEffects: when run it starts the storage load with an
 * ApplyLoadCallback and keeps the returned task for cancelling.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.recipe.RecipeStorage;

class ApplyLoadTask implements Runnable {
    final RecipeFeature feature;
    final int mode;

    public ApplyLoadTask(RecipeFeature feature, int mode) {
        this.feature = feature;
        this.mode = mode;
    }

    @Override
    public void run() {
        feature.loadTask = RecipeStorage.loadRecipes(new ApplyLoadCallback(this));
    }
}
