/*
 * Click listener that forwards the captured feature and the clicked view to
 * ObjectRemoverFeature.bindUndoClick; it keeps no state beyond the feature.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover;

import android.view.View;

public final class FeatureMenuClickListener implements View.OnClickListener{
    public final ObjectRemoverFeature feature;

    public FeatureMenuClickListener(ObjectRemoverFeature objectRemoverFeature) {
        this.feature = objectRemoverFeature;
    }

    @Override
    public final void onClick(View view) {
        ObjectRemoverFeature.bindUndoClick(this.feature, view);
    }
}
