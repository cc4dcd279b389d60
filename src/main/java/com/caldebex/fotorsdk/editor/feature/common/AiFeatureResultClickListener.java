package com.caldebex.fotorsdk.editor.feature.common;

import android.view.View;

/**
 * Forwards view clicks to AiFeatureResult.onViewClick for the captured result.
 */
public final class AiFeatureResultClickListener implements View.OnClickListener {
    public final AiFeatureResult result;

    public AiFeatureResultClickListener(AiFeatureResult result) {
        this.result = result;
    }

    @Override
    public final void onClick(View view) { AiFeatureResult.onViewClick(this.result, view); }
}
