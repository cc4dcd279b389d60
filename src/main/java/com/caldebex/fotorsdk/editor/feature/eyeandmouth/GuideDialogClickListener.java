/*
 * Click handler that captures a guide flag, the feature and a FaceDanceGuideDialog when created
 * and passes all three, plus the clicked view, to the static EyeOrMouthFeature.onDanceGuideClick;
 * the captured values never change afterwards.
 */
package com.caldebex.fotorsdk.editor.feature.eyeandmouth;

import android.view.View;

import com.caldebex.fotorsdk.dialog.FaceDanceGuideDialog;

public final class GuideDialogClickListener implements View.OnClickListener {

    public final EyeOrMouthFeature feature;
    public final FaceDanceGuideDialog guideDialog;
    public final boolean showGuide;

    public GuideDialogClickListener(boolean showGuide, EyeOrMouthFeature feature, FaceDanceGuideDialog guideDialog) {
        this.showGuide = showGuide;
        this.feature = feature;
        this.guideDialog = guideDialog;
    }

    @Override
    public final void onClick(View view) {
        EyeOrMouthFeature.onDanceGuideClick(this.showGuide, this.feature, this.guideDialog, view);
    }
}
