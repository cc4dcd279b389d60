/*
 * Click listener that passes the feature held since construction and the clicked view to
 * AiChangerFeature.onIncreaseClick on every click.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

public final class FeatureClickListener implements View.OnClickListener {
    public final AiChangerFeature feature;

    public FeatureClickListener(AiChangerFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onClick(View v) {
        AiChangerFeature.onIncreaseClick(this.feature, v);
    }

}
