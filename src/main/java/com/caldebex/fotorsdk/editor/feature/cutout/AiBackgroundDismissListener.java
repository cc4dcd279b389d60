package com.caldebex.fotorsdk.editor.feature.cutout;

import android.widget.PopupWindow;

/**
 * When the popup is dismissed, calls dispatchRotateArrowBack on the captured feature.
 */
public final class AiBackgroundDismissListener implements PopupWindow.OnDismissListener {
    public final AiBackgroundFeature feature;

    public AiBackgroundDismissListener(AiBackgroundFeature feature) {
        this.feature = feature;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        AiBackgroundFeature.dispatchRotateArrowBack(this.feature);
    }
}
