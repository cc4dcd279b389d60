package com.caldebex.fotorsdk.editor.feature.cutout;

import com.caldebex.fotorsdk.editor.feature.objectremover.ObjectRemoveModeView;

/**
 * Passes each new mode value from ObjectRemoveModeView unchanged to dispatchRefreshModeGroups on
 * the captured feature.
 */
public final class AiBackgroundModeListener implements ObjectRemoveModeView.OnModeChangedListener {
    public final AiBackgroundFeature feature;

    public AiBackgroundModeListener(AiBackgroundFeature feature) {
        this.feature = feature;
    }

    @Override // com.caldebex.fotorsdk.editor.feature.objectremover.ObjectRemoveModeView.OnModeChangedListener
    public void onChanged(int i) {
        AiBackgroundFeature.dispatchRefreshModeGroups(this.feature, i);
    }
}
