/*
 * Listener for ObjectRemoveModeView mode changes that forwards the captured feature and the new
 * mode value, unchanged, to ObjectRemoverFeature.bindModeChanged.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover;

public final class FeatureModeChangeListener implements ObjectRemoveModeView.OnModeChangedListener{
    public final ObjectRemoverFeature feature;

    public FeatureModeChangeListener(ObjectRemoverFeature objectRemoverFeature) {
        this.feature = objectRemoverFeature;
    }

    @Override
    public final void onChanged(int mode) {
        ObjectRemoverFeature.bindModeChanged(this.feature, mode);
    }
}
