package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.ViewGroup;

import com.caldebex.fotorsdk.widget.NoInterceptTipsGuideView;

/**
 * Captures the guide view, the feature and the container, then passes them to dispatchTipsDismiss
 * in that order once the tip is dismissed.
 */
public final class AiBackgroundTipsGuideListener implements NoInterceptTipsGuideView.TipsGuideDismissListener {
    public final ViewGroup container;
    public final AiBackgroundFeature feature;
    public final NoInterceptTipsGuideView guideView;

    @Override // com.caldebex.fotorsdk.widget.NoInterceptTipsGuideView.TipsGuideDismissListener
    public final void onTipDismissed() {
        AiBackgroundFeature.dispatchTipsDismiss(this.guideView, this.feature, this.container);
    }

    public AiBackgroundTipsGuideListener(NoInterceptTipsGuideView noInterceptTipsGuideView, AiBackgroundFeature aiBackgroundFeature, ViewGroup viewGroup) {
        this.guideView = noInterceptTipsGuideView;
        this.feature = aiBackgroundFeature;
        this.container = viewGroup;
    }
}
