/*
 * Click listener that forwards the captured feature and the clicked view to
 * ObjectRemoverFeature.bindResetClick; it keeps no state beyond the feature.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover;

import android.view.View;

public final class FeatureSecondClickListener implements View.OnClickListener{
    public final ObjectRemoverFeature feature;

    public FeatureSecondClickListener(ObjectRemoverFeature objectRemoverFeature) {
        this.feature = objectRemoverFeature;
    }

    @Override
    public final void onClick(View view) {
        ObjectRemoverFeature.bindResetClick(this.feature, view);
    }
}
