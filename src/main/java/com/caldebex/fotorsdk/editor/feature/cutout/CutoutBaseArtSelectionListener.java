/*
 * Result callback that forwards each returned art layer, along with the feature captured at
 * construction, to the static CutoutBaseFeature.handleArtSelected.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import com.caldebex.fotorsdk.editor.art.ArtLayer;
import com.caldebex.fotorsdk.editor.art.ArtProcessTask;

public final class CutoutBaseArtSelectionListener implements ArtProcessTask.ArtResultCallback {
    public final CutoutBaseFeature feature;

    @Override // com.caldebex.fotorsdk.editor.art.ArtProcessTask.ArtResultCallback
    public final void onArtResultReturned(ArtLayer artLayer) {
        CutoutBaseFeature.handleArtSelected(this.feature, artLayer);
    }

    public CutoutBaseArtSelectionListener(CutoutBaseFeature cutoutBaseFeature) {
        this.feature = cutoutBaseFeature;
    }
}
