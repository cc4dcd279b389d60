/*
 * Holds one feature fixed at construction. It passes each click, with its view, to a static
 * handler on ShapeFeature that takes the feature as its first argument.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.shape;

import android.view.View;

/**
 * The undo button handler. It calls ShapeFeature.handleUndo.
 */
public final class ShapeFeatureClickListener implements View.OnClickListener {
    public final ShapeFeature feature;

    public ShapeFeatureClickListener(ShapeFeature shapeFeature) {
        this.feature = shapeFeature;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShapeFeature.handleUndo(this.feature, view);
    }
}
