/*
 * Click listener that forwards the captured feature and the clicked view to
 * ObjectRemoverFeature.bindSubmitClick; it keeps no state beyond the feature.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover;

import android.view.View;

public final class FeatureClickHandlerX implements View.OnClickListener{
    public final ObjectRemoverFeature feature;

    public FeatureClickHandlerX(ObjectRemoverFeature objectRemoverFeature) {
        this.feature = objectRemoverFeature;
    }

    @Override
    public final void onClick(View view) {
        ObjectRemoverFeature.bindSubmitClick(this.feature, view);
    }
}
