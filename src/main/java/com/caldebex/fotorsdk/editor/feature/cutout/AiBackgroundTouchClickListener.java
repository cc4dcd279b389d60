/*
 * Every click ignores the clicked view and calls onCreditsClick, with no arguments, on the feature
 * captured at construction.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.View;

/**
 * Click bridge to onCreditsClick.
 */
public final class AiBackgroundTouchClickListener implements View.OnClickListener {
    public final AiBackgroundFeature feature;

    public AiBackgroundTouchClickListener(AiBackgroundFeature feature) {
        this.feature = feature;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.feature.onCreditsClick();
    }
}
