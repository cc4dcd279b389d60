/*
 * Runnable that carries a category response and the callback that received it, so
 * CategoryRequestCallback can apply the response as server data on a thread of its own.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect;

import com.caldebex.fotorsdk.editor.api.pojo.EffectCategoryResp;

public final class CallbackDispatchTask implements Runnable {

    public final CategoryRequestCallback callback;
    public final EffectCategoryResp response;

    public CallbackDispatchTask(CategoryRequestCallback requestCallback, EffectCategoryResp
            categoryResp) {
        this.callback = requestCallback;
        this.response = categoryResp;
    }

    @Override
    public final void run() {
        CategoryRequestCallback.dispatchResponse(callback, response);
    }
}
