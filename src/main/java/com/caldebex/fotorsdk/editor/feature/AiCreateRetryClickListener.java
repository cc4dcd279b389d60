/*
 * Click listener that forwards every click, with the clicked view, to
 * BaseAiCreateFeature.dispatchUnlockClick for the feature fixed at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class AiCreateRetryClickListener implements View.OnClickListener {
    public final BaseAiCreateFeature feature;

    public AiCreateRetryClickListener(BaseAiCreateFeature baseAiCreateFeature) {
        this.feature = baseAiCreateFeature;
    }

    @Override
    public final void onClick(View view) {
        BaseAiCreateFeature.dispatchUnlockClick(this.feature, view);
    }
}
