/*
 * Click listener that forwards every click, with the clicked view, to
 * DistortFeature.dispatchOptionClick for the held feature.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class DistortClickListener implements View.OnClickListener {
    public final DistortFeature feature;

    public DistortClickListener(DistortFeature distortFeature) {
        this.feature = distortFeature;
    }

    @Override
    public final void onClick(View view) {
        DistortFeature.dispatchOptionClick(this.feature, view);
    }
}
