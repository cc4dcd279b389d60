/*
 * Click listener that forwards each click, with the clicked view, to the static
 * AiChangerFeature.onGenerateClick for the feature given at construction.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

public final class FeatureActionClickListener implements View.OnClickListener {
    public final AiChangerFeature feature;

    public FeatureActionClickListener(AiChangerFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onClick(View v) {
        AiChangerFeature.onGenerateClick(this.feature, v);
    }
}
