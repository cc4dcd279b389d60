package com.caldebex.fotorsdk.editor.feature.cutout;

import android.view.ViewGroup;

import com.caldebex.fotorsdk.widget.NoInterceptTipsGuideView;

/**
 * Captures the guide view, the feature and the container, then passes the guide view and the
 * container to the feature's dismissTips once the tip is touched.
 */
public final class AiBackgroundTipsGuideListener implements NoInterceptTipsGuideView.OnTouchedListener {
    public final ViewGroup container;
    public final AiBackgroundFeature feature;
    public final NoInterceptTipsGuideView guideView;

    @Override // com.caldebex.fotorsdk.widget.NoInterceptTipsGuideView.OnTouchedListener
    public final void onTouched() {
        this.feature.dismissTips(this.guideView, this.container);
    }

    public AiBackgroundTipsGuideListener(NoInterceptTipsGuideView noInterceptTipsGuideView, AiBackgroundFeature aiBackgroundFeature, ViewGroup viewGroup) {
        this.guideView = noInterceptTipsGuideView;
        this.feature = aiBackgroundFeature;
        this.container = viewGroup;
    }
}
