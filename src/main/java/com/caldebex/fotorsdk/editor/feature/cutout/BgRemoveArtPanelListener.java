/*
 * Adapts ArtPanelView's change callback to BgRemoveFeature by forwarding the captured feature and
 * the received flag to the static BgRemoveFeature.handleArtPanelChanged.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import com.caldebex.fotorsdk.editor.art.ArtPanelView;

public final class BgRemoveArtPanelListener implements ArtPanelView.ArtPanelChangeListener {
    public final BgRemoveFeature feature;

    @Override // com.caldebex.fotorsdk.editor.art.ArtPanelView.ArtPanelChangeListener
    public final void onArtPanelChanged(boolean z) {
        BgRemoveFeature.handleArtPanelChanged(this.feature, z);
    }

    public BgRemoveArtPanelListener(BgRemoveFeature bgRemoveFeature) {
        this.feature = bgRemoveFeature;
    }
}
