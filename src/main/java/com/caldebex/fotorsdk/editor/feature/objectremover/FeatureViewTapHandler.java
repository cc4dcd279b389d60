/*
 * Click listener that hands the feature and the guide view captured at construction, plus the view
 * actually clicked, to ObjectRemoverFeature.bindGuideDismiss; the two views need not be the same.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover;

import android.view.View;

public final class FeatureViewTapHandler implements View.OnClickListener{
    public final ObjectRemoverFeature feature;
    public final View guideView;

    public FeatureViewTapHandler(ObjectRemoverFeature objectRemoverFeature, View view) {
        this.feature = objectRemoverFeature;
        this.guideView = view;
    }

    @Override
    public final void onClick(View view) {
        ObjectRemoverFeature.bindGuideDismiss(this.feature, this.guideView, view);
    }
}
