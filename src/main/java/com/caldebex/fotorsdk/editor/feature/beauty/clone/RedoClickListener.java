package com.caldebex.fotorsdk.editor.feature.beauty.clone;

import android.view.View;

/**
 * Passes redo taps, with the owning feature and the tapped view, to CloneFeature.onRedoStateClick.
 */
public final class RedoClickListener implements View.OnClickListener {
    public final CloneFeature feature;

    public RedoClickListener(CloneFeature cloneFeature) {
        this.feature = cloneFeature;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.feature.onRedoStateClick(view);
    }
}
