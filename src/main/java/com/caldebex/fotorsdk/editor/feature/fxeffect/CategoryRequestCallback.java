/*
 * Receives the effect-category server reply and applies it to its EffectCategoryLoader as server
 * data. On success a new thread runs CallbackDispatchTask, which comes back through
 * dispatchResponse and applyResponse to EffectCategoryLoader.applyCategories with true. A failure
 * is only logged, so the locally loaded tables stay as they are.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect;

import android.util.Log;

import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.editor.api.pojo.EffectCategoryResp;

class CategoryRequestCallback implements ApiRequests.ResponseCallback<EffectCategoryResp> {

    final EffectCategoryLoader loader;

    CategoryRequestCallback(EffectCategoryLoader loader) {
        this.loader = loader;
    }


    public static void dispatchResponse(CategoryRequestCallback callback, EffectCategoryResp categoryResp) {
        callback.applyResponse(categoryResp);
    }

    private void applyResponse(EffectCategoryResp categoryResp) {
        EffectCategoryLoader.applyCategories(loader, categoryResp, true);
    }

    @Override
    public void onSuccessed(EffectCategoryResp response) {
        Log.i("EffectCategoryLoader", "特效分类接口请求成功");
        // Each reply gets a new thread; the loader's lock in applyResponse orders it against local
        // cache or asset loads.
        new Thread(new CallbackDispatchTask(CategoryRequestCallback.this, response)).start();
    }

    @Override
    public void onFailure(String result) {
        Log.i("EffectCategoryLoader", "onFailure: " + result);
    }
}
