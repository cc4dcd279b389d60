/*
 * Reacts to the download dialog opened for a recipe with missing resources, keeping the recipe and
 * its list position for later. On error the dialog closes and the user is offered to remove the
 * recipe; on completion the list is redrawn and effect packs are reloaded, with
 * DownloadLoadCallback finishing the selection; updates recheck resource availability.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.util.Log;

import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeDownloadDialog;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeUtils;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.services.PluginService;

class DownloadCallback implements RecipeDownloadDialog.DownloadListener {
    final RecipeFeature feature;
    final RecipeData data;
    final int position;

    DownloadCallback(RecipeFeature feature, RecipeData data, int position) {
        this.feature = feature;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onDownloadError() {
        feature.downloadDialog.dismiss();
        feature.showDownloadDeleteDialog(data, position);
    }

    @Override
    public void complete() {
        Log.d("RecipeFeature", "downloadClick---complete() called");
        feature.recipeAdapter.notifyDataSetChanged();
        RecipeUtils.reloadFxEffects(ToastUtils2.context, feature.host.getService(PluginService.class), new DownloadLoadCallback(this), true);
    }

    @Override
    public void update() {
        feature.refreshSubscribeItems();
    }
}
