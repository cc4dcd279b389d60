package com.caldebex.fotorsdk.editor.feature.beauty.clone;

import android.view.View;

/**
 * Passes reset taps, with the owning feature and the tapped view, to CloneFeature.resetCanvas.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final CloneFeature feature;

    public ResetClickListener(CloneFeature cloneFeature) {
        this.feature = cloneFeature;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.feature.resetCanvas(view);
    }
}
