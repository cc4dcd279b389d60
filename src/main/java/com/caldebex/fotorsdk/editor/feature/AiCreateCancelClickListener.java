/*
 * Click listener that forwards every click, with the clicked view, to
 * BaseAiCreateFeature.dispatchSubscribeClick for the feature fixed at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class AiCreateCancelClickListener implements View.OnClickListener {
    public final BaseAiCreateFeature feature;

    public AiCreateCancelClickListener(BaseAiCreateFeature baseAiCreateFeature) {
        this.feature = baseAiCreateFeature;
    }

    @Override
    public final void onClick(View view) {
        BaseAiCreateFeature.dispatchSubscribeClick(this.feature, view);
    }
}
