/*
 * Click listener that forwards each click and its view to AiChangerFeature.onPaintUndoClick for
 * the feature held since construction.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

public final class FeatureUndoClickListener implements View.OnClickListener {
    public final AiChangerFeature feature;

    public FeatureUndoClickListener(AiChangerFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onClick(View v) {
        AiChangerFeature.onPaintUndoClick(this.feature, v);
    }
}
