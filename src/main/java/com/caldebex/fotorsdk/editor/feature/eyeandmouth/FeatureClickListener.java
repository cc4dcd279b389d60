/*
 * Click handler that forwards the clicked view and its fixed EyeOrMouthFeature to the static
 * EyeOrMouthFeature.onUpgradeButtonClick.
 */
package com.caldebex.fotorsdk.editor.feature.eyeandmouth;

import android.view.View;

public final class FeatureClickListener implements View.OnClickListener {

    public final EyeOrMouthFeature feature;

    public FeatureClickListener(EyeOrMouthFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onClick(View view) {
        EyeOrMouthFeature.onUpgradeButtonClick(this.feature, view);
    }

}
