/*
 * Click listener that forwards each click and its view to AiChangerFeature.onClearClick for the
 * feature held since construction.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

public final class FeatureSaveClickListener implements View.OnClickListener {
    public final AiChangerFeature feature;

    public FeatureSaveClickListener(AiChangerFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onClick(View v) {
        AiChangerFeature.onClearClick(this.feature, v);
    }

}
