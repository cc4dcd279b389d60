/*
 * Click listener that forwards every click, with the clicked view, to
 * BaseAiCreateFeature.dispatchJoinProClick for the feature fixed at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class AiCreateStartClickListener implements View.OnClickListener {
    public final BaseAiCreateFeature feature;

    public AiCreateStartClickListener(BaseAiCreateFeature baseAiCreateFeature) {
        this.feature = baseAiCreateFeature;
    }

    @Override
    public final void onClick(View view) {
        BaseAiCreateFeature.dispatchJoinProClick(this.feature, view);
    }
}
