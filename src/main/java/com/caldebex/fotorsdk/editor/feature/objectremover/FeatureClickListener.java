/*
 * Click listener that forwards the captured feature and the clicked view to
 * ObjectRemoverFeature.bindRedoClick; it keeps no state beyond the feature.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover;

import android.view.View;

public final class FeatureClickListener implements View.OnClickListener{
    public final ObjectRemoverFeature feature;

    public FeatureClickListener(ObjectRemoverFeature objectRemoverFeature) {
        this.feature = objectRemoverFeature;
    }

    @Override
    public final void onClick(View view) {
        ObjectRemoverFeature.bindRedoClick(this.feature, view);
    }
}
