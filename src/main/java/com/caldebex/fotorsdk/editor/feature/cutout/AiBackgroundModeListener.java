package com.caldebex.fotorsdk.editor.feature.cutout;

import com.caldebex.fotorsdk.editor.feature.objectremover.ObjectRemoveModeView;

/**
 * On a mode change of ObjectRemoveModeView, shows the portrait or the product groups of the
 * captured feature.
 */
public final class AiBackgroundModeListener implements ObjectRemoveModeView.OnModeChangedListener {
    public final AiBackgroundFeature feature;

    public AiBackgroundModeListener(AiBackgroundFeature feature) {
        this.feature = feature;
    }

    @Override // com.caldebex.fotorsdk.editor.feature.objectremover.ObjectRemoveModeView.OnModeChangedListener
    public void onChanged(int i) {
        // Mode 0 is portrait and any other mode is product.
        if (this.feature.getLayoutBinding().viewMode.getMode() == 0) {
            this.feature.showPortraitGroups();
        } else {
            this.feature.showProductGroupsList();
        }
    }
}
