/*
 * Keeps one feature from construction onward. It hands every click and its view to the static
 * ShapeFeature.handleRedo, which takes the feature as its first argument.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.shape;

import android.view.View;

/**
 * The redo button handler. It calls ShapeFeature.handleRedo.
 */
public final class ShapeViewClickListener implements View.OnClickListener {
    public final ShapeFeature feature;

    public ShapeViewClickListener(ShapeFeature shapeFeature) {
        this.feature = shapeFeature;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShapeFeature.handleRedo(this.feature, view);
    }
}
