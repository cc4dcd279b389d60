/*
 * Animator update listener that holds the layout params, views and target height for one tab
 * animation. On every frame it hands them, together with the running ValueAnimator, to
 * FotorFeaturesContainer.applyTabAnimation.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

public final class FeatureAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final FotorFeaturesContainer container;
    public final LinearLayout.LayoutParams startParams;
    public final View targetView;
    public final LinearLayout.LayoutParams endParams;
    public final int targetHeight;
    public final View contentView;

    public FeatureAnimationListener(FotorFeaturesContainer featuresContainer, LinearLayout.LayoutParams startParams, View targetView, LinearLayout.LayoutParams endParams, int targetHeight, View contentView) {
        this.container = featuresContainer;
        this.startParams = startParams;
        this.targetView = targetView;
        this.endParams = endParams;
        this.targetHeight = targetHeight;
        this.contentView = contentView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The same captured objects are passed on every frame; only the animator's current value
        // changes between calls.
        this.container.applyTabAnimation(this.startParams, this.targetView, this.endParams, this.targetHeight, this.contentView, valueAnimator);
    }
}
