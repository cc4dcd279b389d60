/*
 * Finishes the share flow after the server returns a recipe code. On success it passes the bitmaps
 * on as a sticky event, opens the share screen, stores the code for the recipe and stamps
 * updateTime with now before writing the recipe, which restarts the five-month reuse window
 * checked in onShareClick. Both outcomes close the progress dialog opened by onShareClick; failure
 * also shows a network error toast.
 */
package com.caldebex.fotorsdk.editor.feature;

import org.simple.eventbus.EventBus;

import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.api.pojo.RecipeCode;
import com.caldebex.fotorsdk.editor.feature.recipe.BitmapPair;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeCodeUtils;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeShareActivity;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeStorage;
import com.caldebex.fotorsdk.paid.ToastUtils2;

class ShareCallback implements ApiRequests.ResponseCallback<RecipeCode> {
    final RecipeFeature feature;

    ShareCallback(RecipeFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onSuccessed(RecipeCode recipeCode) {
        EventBus.getDefault().postSticky(new BitmapPair(feature.currentBitmap, feature.filterThumb));
        RecipeShareActivity.launch(feature.context, feature.currentRecipe, recipeCode.data);
        RecipeCodeUtils.addRecipe(recipeCode.data, feature.currentRecipe);

        feature.currentRecipe.updateTime = System.currentTimeMillis();
        RecipeStorage.writeRecipe(feature.currentRecipe, feature.currentRecipe.name);

        feature.editMenu.dismiss();

        feature.progressDialog.dismiss();
    }

    @Override
    public void onFailure(String s) {

        feature.progressDialog.dismiss();

        ToastUtils2.showLongResource(R.string.fotor_dialog_alert_message_network_exception);

    }
}
