/*
 * Click listener that passes each click and its view, with the held AIExtenderFeature, to the
 * static AIExtenderFeature.onSubscribeClickListener.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender;

import android.view.View;

public final class ExtenderActionClickListener implements View.OnClickListener {
    public final AIExtenderFeature feature;

    public ExtenderActionClickListener(AIExtenderFeature aIExtenderFeature) {
        this.feature = aIExtenderFeature;
    }

    @Override
    public final void onClick(View view) {
        AIExtenderFeature.onSubscribeClickListener(this.feature, view);
    }
}
