/*
 * Click handler for the hair-change guide dialog; it holds the dialog and the feature and hands
 * both, with the clicked view, to the static ChangeHairFeature.onGuideDialogClick.
 */
package com.caldebex.fotorsdk.editor.feature.changehair;

import android.view.View;

import com.caldebex.fotorsdk.dialog.FaceDanceGuideDialog;

public final class ChangeHairGuideClickListener implements View.OnClickListener {
    public final FaceDanceGuideDialog dialog;
    public final ChangeHairFeature feature;

    public ChangeHairGuideClickListener(FaceDanceGuideDialog dialog, ChangeHairFeature feature) {
        this.dialog = dialog;
        this.feature = feature;
    }

    @Override
    public final void onClick(View view) { ChangeHairFeature.onGuideDialogClick(this.dialog, this.feature, view); }
}
