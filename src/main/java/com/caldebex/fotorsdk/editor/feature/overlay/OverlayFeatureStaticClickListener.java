package com.caldebex.fotorsdk.editor.feature.overlay;

import android.view.View;

/**
 * Holds no feature, because dispatchEmptyClick only takes the view.
 */
public final class OverlayFeatureStaticClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Empty, like OverlayFeature.onEmptyClick: the tool panel only consumes taps.
    }
}
