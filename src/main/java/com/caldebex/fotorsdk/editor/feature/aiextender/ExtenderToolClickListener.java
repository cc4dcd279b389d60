/*
 * Click listener that forwards each click and its view, with the held AIExtenderFeature, to the
 * static AIExtenderFeature.onJoinProClickListener.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender;

import android.view.View;

public final class ExtenderToolClickListener implements View.OnClickListener {
    public final AIExtenderFeature feature;

    public ExtenderToolClickListener(AIExtenderFeature aIExtenderFeature) {
        this.feature = aIExtenderFeature;
    }

    @Override
    public final void onClick(View view) {
        AIExtenderFeature.onJoinProClickListener(this.feature, view);
    }
}
