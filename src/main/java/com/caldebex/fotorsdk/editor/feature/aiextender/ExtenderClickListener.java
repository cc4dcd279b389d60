/*
 * Click listener that forwards each click and its view, with the held AIExtenderFeature, to the
 * static AIExtenderFeature.onResetClickListener.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender;

import android.view.View;

public final class ExtenderClickListener implements View.OnClickListener {
    public final AIExtenderFeature feature;

    public ExtenderClickListener(AIExtenderFeature aIExtenderFeature) {
        this.feature = aIExtenderFeature;
    }

    @Override
    public final void onClick(View view) {
        AIExtenderFeature.onResetClickListener(this.feature, view);
    }
}
