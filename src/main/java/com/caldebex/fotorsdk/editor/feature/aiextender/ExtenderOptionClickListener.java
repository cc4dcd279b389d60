/*
 * Click listener that forwards each click and its view, with the held AIExtenderFeature, to the
 * static AIExtenderFeature.onGenerateClickListener.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender;

import android.view.View;

public final class ExtenderOptionClickListener implements View.OnClickListener {
    public final AIExtenderFeature feature;

    public ExtenderOptionClickListener(AIExtenderFeature aIExtenderFeature) {
        this.feature = aIExtenderFeature;
    }

    @Override
    public final void onClick(View view) {
        AIExtenderFeature.onGenerateClickListener(this.feature, view);
    }
}
