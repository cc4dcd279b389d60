package com.caldebex.fotorsdk.editor.feature.beauty.clone;

import android.view.View;

/**
 * Passes apply taps, with the owning feature and the tapped view, to
 * CloneFeature.onApplyClick.
 */
public final class ApplyClickListener implements View.OnClickListener {
    public final CloneFeature feature;

    public ApplyClickListener(CloneFeature cloneFeature) {
        this.feature = cloneFeature;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.feature.onApplyClick(view);
    }
}
