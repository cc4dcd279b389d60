/*
 * Mode-change listener for ObjectRemoveModeView that passes each new mode value unchanged, with
 * the held AiFillFeature, to AiFillFeature.onViewModeChangedBridge.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

import com.caldebex.fotorsdk.editor.feature.objectremover.ObjectRemoveModeView;

public final class AiFillModeChangeListener implements ObjectRemoveModeView.OnModeChangedListener {
    public final AiFillFeature feature;

    public AiFillModeChangeListener(AiFillFeature aiFillFeature) {
        this.feature = aiFillFeature;
    }

    @Override
    public final void onChanged(int i) {
        AiFillFeature.onViewModeChangedBridge(this.feature, i);
    }
}
