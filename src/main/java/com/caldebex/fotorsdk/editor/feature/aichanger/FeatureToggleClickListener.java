/*
 * Click listener that forwards each click and its view to AiChangerFeature.onCreditsClick for the
 * feature held since construction.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

public final class FeatureToggleClickListener implements View.OnClickListener {
    public final AiChangerFeature feature;

    public FeatureToggleClickListener(AiChangerFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onClick(View v) {
        AiChangerFeature.onCreditsClick(this.feature, v);
    }
}
