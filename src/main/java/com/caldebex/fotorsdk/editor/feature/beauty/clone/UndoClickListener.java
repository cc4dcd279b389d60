package com.caldebex.fotorsdk.editor.feature.beauty.clone;

import android.view.View;

/**
 * Passes undo taps, with the owning feature and the tapped view, to CloneFeature.onUndoStateClick.
 */
public final class UndoClickListener implements View.OnClickListener {
    public final CloneFeature feature;

    public UndoClickListener(CloneFeature cloneFeature) {
        this.feature = cloneFeature;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.feature.onUndoStateClick(view);
    }
}
