package com.caldebex.fotorsdk.editor.album;

import com.caldebex.fotorsdk.widget.FOTipsGuideView;

/**
 * When the multi-select tips guide is dismissed, removes the guide view from the captured
 * activity's root.
 */
public final class TipsGuideClickListener implements FOTipsGuideView.DismissListener {
    public final MultiFeatureImagePickerAct activity;
    public final FOTipsGuideView guideView;

    public TipsGuideClickListener(MultiFeatureImagePickerAct activity, FOTipsGuideView guideView) {
        this.activity = activity;
        this.guideView = guideView;
    }

    @Override
    public final void onDismiss(String from) {
        this.activity.getBinding().getRoot().removeView(this.guideView);
    }
}
