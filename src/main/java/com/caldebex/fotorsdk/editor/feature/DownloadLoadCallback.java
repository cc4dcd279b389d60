/*
 * After effect packs reload following a finished download, marks the recipe usable as item type 1
 * and selects it.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.util.Log;

import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectDataWrapper;
import com.caldebex.fotorsdk.editor.feature.fxeffect.loader.FxEffectPackLoader;

class DownloadLoadCallback implements FxEffectPackLoader.LoadCallback {
    private final DownloadCallback callback;

    DownloadLoadCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoadStart() {
        Log.d("RecipeFeature", "downloadClick---onLoadStart() called");
    }

    @Override
    public void onPacksLoaded(EffectDataWrapper wrapper, boolean isAssets) {
        Log.d("RecipeFeature", "downloadClick---onLoadEnd() called with: wrapper = [" + wrapper + "], " +
                "isFirst = [" + isAssets + "]");
        // 设置状态
        callback.data.setItemType(1);
        // reloadPending makes onRecipeClicked pass true to reloadRecipe, and resetting
        // selectedIndex to -1 keeps the click from counting as a repeat click, which would open
        // the edit menu instead.
        callback.feature.reloadPending = true;
        callback.feature.selectedIndex = -1;
        callback.feature.onRecipeClicked(callback.data, callback.position, false);
        callback.feature.refreshSubscribeItems();
    }
}
