/*
 * Click handler that calls undo2 on the beauty eye feature it was created with, on every click of
 * its view.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.eye;

import android.view.View;

public final class FeatureClickListener implements View.OnClickListener {
    public final BeautyEyeBaseFeature feature;
    public FeatureClickListener(BeautyEyeBaseFeature beautyEyeBaseFeature) {
        this.feature = beautyEyeBaseFeature;
    }

    @Override
    public final void onClick(View view) {
        feature.undo2();
    }
}
