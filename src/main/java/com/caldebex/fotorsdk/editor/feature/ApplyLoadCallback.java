/*
 * Rebuilds the recipe list once saved recipes have been read from storage, then restores a
 * selection that depends on the mode carried by the ApplyLoadTask. The adapter is always refilled
 * in the same order: the entry built from the current edit stack at index 0, the add button at
 * index 1, then either an empty placeholder or the loaded recipes from index 2. After the
 * selection step the preview is refreshed, resource availability is rechecked and the feature's
 * loadTask handle is cleared.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeDataAdd;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeDataEmpty;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeCodeUtils;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeDataUtils;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeStorage;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeUtils;

import java.util.List;
import java.util.Set;

class ApplyLoadCallback implements RecipeStorage.RecipeLoadCallback {
    final ApplyLoadTask task;

    public ApplyLoadCallback(ApplyLoadTask applyLoadTask) {
        task = applyLoadTask;
    }

    @Override
    public void onRecipesLoaded(List<RecipeData> recipeDatas) {
        // noRecipes lets users who are not pro add a recipe while nothing is saved.
        task.feature.noRecipes = recipeDatas == null || recipeDatas.isEmpty();
        // Built twice: originalRecipe is kept as built, while currentRecipe gets item type 3 and
        // becomes the first list entry.
        task.feature.originalRecipe = RecipeDataUtils.buildRecipeData(task.feature.editStack);
        task.feature.currentRecipe = RecipeDataUtils.buildRecipeData(task.feature.editStack);
        task.feature.currentRecipe.setItemType(3);
        task.feature.recipeAdapter.getData().clear();
        task.feature.recipeAdapter.addData(task.feature.currentRecipe);
        task.feature.recipeAdapter.addData(new RecipeDataAdd());
        if (recipeDatas == null || recipeDatas.isEmpty()) {
            task.feature.recipeAdapter.addData(new RecipeDataEmpty());
        } else {
            task.feature.recipeAdapter.addData(recipeDatas);
        }
        // Mode 0 comes from opening the feature: select the edit stack entry and show the base
        // image.
        if (task.mode == 0) {
            task.feature.recipeAdapter.selectCurrentRecipe();
            task.feature.selectedIndex = 0;
            task.feature.layoutForRecipe(true);
            task.feature.applyPendingTag();
        } else if (task.mode == 1) {
            // Mode 1 comes from a file change event; index 2 is the first entry after the add
            // button.
            Set downloadInfos = RecipeUtils.getDownloadInfos((RecipeData) task.feature.recipeAdapter.getData().get(2));
            Log.d("RecipeFeature", "loadComplete() called with: dataList = [" + downloadInfos + "]" + task.feature.selectedIndex);

            if (!downloadInfos.isEmpty()) {
                // With selectedIndex at most 0 and more than two entries the selection goes to
                // index 0; with selectedIndex 1 or more it moves down one position, for example
                // from 3 to 4.
                if (task.feature.selectedIndex <= 0 && task.feature.recipeAdapter.getItemCount() > 2) {
                    task.feature.selectedIndex = 0;
                    task.feature.currentRecipe = (RecipeData) task.feature.recipeAdapter
                            .getData().get(task.feature.selectedIndex);
                    task.feature.recipeAdapter.selectRecipe(task.feature.currentRecipe);
                    task.feature.layoutForRecipe(true);
                } else if (task.feature.selectedIndex >= 1) {
                    task.feature.selectedIndex++;
                    task.feature.currentRecipe = (RecipeData) task.feature.recipeAdapter
                            .getData().get(task.feature.selectedIndex);
                    task.feature.recipeAdapter.selectRecipe(task.feature.currentRecipe);
                    task.feature.layoutForRecipe(false);
                }
            } else {
                // With no downloads outstanding the entry at index 2 is selected.
                task.feature.recipeAdapter.selectDefaultRecipe();
                task.feature.selectedIndex = 2;
                task.feature.currentRecipe = (RecipeData) task.feature.recipeAdapter
                        .getData().get(2);
                task.feature.layoutForRecipe(false);
            }
        } else {
            // Mode 2 comes from a file event of type 3: it keeps the same index, reselects that
            // recipe and removes its stored code.
            if (task.mode == 2) {
                task.feature.currentRecipe = (RecipeData) task.feature.recipeAdapter.getData().get(task
                        .feature.selectedIndex);
                task.feature.recipeAdapter.selectRecipe(task.feature.currentRecipe);
                RecipeCodeUtils.removeRecipe(task.feature.currentRecipe);
            } else if (task.mode == 3) {
                task.feature.currentRecipe = task.feature.originalRecipe;
                task.feature.recipeAdapter.selectCurrentRecipe();
                task.feature.selectedIndex = 0;
                task.feature.layoutForRecipe(true);
            } else if (task.mode == 4) {
                task.feature.currentRecipe = (RecipeData) task.feature.recipeAdapter.getData().get(task
                        .feature.selectedIndex);
                task.feature.recipeAdapter.selectRecipe(task.feature.currentRecipe);
            }
        }
        // Selection 0 is shown as the base image, so only other selections are rendered by the
        // recipe filter.
        if (task.feature.selectedIndex != 0) {
            task.feature.recipeLoader.updateRecipe(task.feature.currentRecipe);
        }
        task.feature.refreshSubscribeItems();
        // Once the handle is null, onClosed no longer tries to cancel this finished load.
        task.feature.loadTask = null;
    }

    @Override
    public void cancel() {
        LogUtils.dTag("RecipeFeature", "cancel() called");
        // A cancelled load clears the handle as well.
        task.feature.loadTask = null;
    }
}
