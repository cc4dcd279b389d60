package com.caldebex.fotorsdk.editor.album;

import com.caldebex.fotorsdk.widget.FOTipsGuideView;

/**
 * Forwards the tips action string together with the captured activity and guide view.
 */
public final class TipsGuideClickListener implements FOTipsGuideView.DismissListener {
    public final MultiFeatureImagePickerAct activity;
    public final FOTipsGuideView guideView;

    public TipsGuideClickListener(MultiFeatureImagePickerAct activity, FOTipsGuideView guideView) {
        this.activity = activity;
        this.guideView = guideView;
    }

    @Override
    public final void onTipsAction(String str) {
        MultiFeatureImagePickerAct$initMultiButton$1.dismissTips(this.activity, this.guideView, str);
    }
}
