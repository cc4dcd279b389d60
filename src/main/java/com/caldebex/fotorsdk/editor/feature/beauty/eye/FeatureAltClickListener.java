/*
 * Click handler that calls redo2 on the beauty eye feature it was created with, on every click of
 * its view.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.eye;

import android.view.View;

public final class FeatureAltClickListener implements View.OnClickListener {
    public final BeautyEyeBaseFeature feature;
    public FeatureAltClickListener(BeautyEyeBaseFeature beautyEyeBaseFeature) {
        this.feature = beautyEyeBaseFeature;
    }

    @Override
    public final void onClick(View view) {
        feature.redo2();
    }
}
