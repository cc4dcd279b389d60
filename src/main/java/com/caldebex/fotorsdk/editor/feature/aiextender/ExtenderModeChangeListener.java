/*
 * Mode-change listener for ObjectRemoveModeView that passes each new mode value unchanged, with
 * the held AIExtenderFeature, to AIExtenderFeature.onViewModeChangedListener.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender;

import com.caldebex.fotorsdk.editor.feature.objectremover.ObjectRemoveModeView;

public final class ExtenderModeChangeListener implements ObjectRemoveModeView.OnModeChangedListener {
    public final AIExtenderFeature feature;

    public ExtenderModeChangeListener(AIExtenderFeature aIExtenderFeature) {
        this.feature = aIExtenderFeature;
    }

    @Override
    public final void onChanged(int i) {
        AIExtenderFeature.onViewModeChangedListener(this.feature, i);
    }
}
